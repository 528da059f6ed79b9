/*
 * Asks the server to make one saved address the default, using the stored user id and token plus
 * the address id given at construction. transmitData builds the request and posts it under
 * "default". parseNetDate passes a code-0 Common reply to the activity's getNetDate and shows a
 * short toast with the server message for any other code.
 */
package com.dravevio.buyer.mvp.precenter;

import android.widget.Toast;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.Common;
import com.dravevio.buyer.mvp.model.protocol.DefaultProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 设置默认地址
 */
public class DefaultPresenter extends InteractivePresenter {

    private String id;

    public DefaultPresenter(BaseActivity activity, String id) {
        super(activity);
        this.id = id;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new DefaultProtocol(this);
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
        // The stored value must be an Integer, or this cast throws; 0 is the default handed to
        // SPUtils.get.
        int uid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("uid", "" + uid);
        map.put("id", id);
        baseNet.postNet("default", map);
    }
}
