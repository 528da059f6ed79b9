/*
 * Submits a phone number and verification code for password recovery, reading both from
 * FindPassActivity's input fields at the moment transmitData runs. The reply is a Common bean:
 * code 0 is passed to the activity's getNetDate, and any other code only raises a short toast with
 * the server message.
 */
package com.dravevio.buyer.mvp.precenter;

import android.widget.Toast;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.Common;
import com.dravevio.buyer.mvp.model.protocol.FindPassProtocol;
import com.dravevio.buyer.mvp.views.activity.FindPassActivity;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 找回密码：验证手机号和验证码
 */
public class FindPassPresenter extends InteractivePresenter {

    public FindPassPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new FindPassProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        Common common = (Common) bean;
        if (common.getState().getCode() == 0) {
            activity.getNetDate(bean);
        } else {
            Toast.makeText(activity, common.getState().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void transmitData() {
        // Requires that the presenter was built with a FindPassActivity; any other BaseActivity
        // makes this cast throw.
        FindPassActivity findPassActivity = (FindPassActivity) activity;
        HashMap<String, String> map = new HashMap<>();
        // The text is sent exactly as typed, with no trimming.
        map.put("phone", findPassActivity.etPhone.getText().toString());
        map.put("verifyCode", findPassActivity.etCode.getText().toString());
        baseNet.postNet("findpass", map);
    }
}
