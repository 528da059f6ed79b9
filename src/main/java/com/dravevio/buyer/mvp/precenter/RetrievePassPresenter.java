/*
 * Sends a new password for a phone number and reports failures with a toast. transmitData reads
 * phone from the RetrievePassActivity field and both password entries from its edit texts, so the
 * presenter must be created with that activity type. Nothing is checked locally before the post to
 * "retrieve". parseNetDate toasts the server message on a non-zero code and otherwise hands the
 * bean to activity.getNetDate.
 */
package com.dravevio.buyer.mvp.precenter;

import android.widget.Toast;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.RetrievePassBean;
import com.dravevio.buyer.mvp.model.protocol.RetrievePassProtocol;
import com.dravevio.buyer.mvp.views.activity.RetrievePassActivity;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码
 */

public class RetrievePassPresenter extends InteractivePresenter {
    public RetrievePassPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new RetrievePassProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        RetrievePassBean retrievePassBean = (RetrievePassBean) bean;
        int code = retrievePassBean.getState().getCode();
        if (code != 0) {
            Toast.makeText(activity, retrievePassBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            activity.getNetDate(bean);
        }

    }

    @Override
    public void transmitData() {
        RetrievePassActivity retrievePassActivity = (RetrievePassActivity) activity;
        String ensure = retrievePassActivity.etEnsure.getText().toString();
        String pass = retrievePassActivity.etPass.getText().toString();
        Map<String, String> map = new HashMap<>();
        // phone is taken from the activity as it is at submit time. If that field is null, the map
        // holds a null value, which HashMap accepts.
        map.put("phone", retrievePassActivity.phone);
        map.put("password", pass);
        map.put("repassword", ensure);
        baseNet.postNet("retrieve", map);
    }
}
