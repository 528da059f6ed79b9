/*
 * Loads the current user's saved addresses: transmitData posts the stored uid and token under
 * "myaddress", and parseNetDate forwards a code-0 MyAddressBean to the activity's getNetDate. Any
 * other code is dropped without a toast.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.MyAddressBean;
import com.dravevio.buyer.mvp.model.protocol.MyAddressProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 我的地址
 */
public class MyAddressPresenter extends InteractivePresenter {
    public MyAddressPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new MyAddressProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        // The cast assumes the reply is a MyAddressBean.
        MyAddressBean myAddressBean = (MyAddressBean) bean;
        if (myAddressBean.getState().getCode() == 0) {
            activity.getNetDate(bean);
        }
    }

    @Override
    public void transmitData() {
        int uid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");
        HashMap<String, String> map = new HashMap<>();
        // Insertion order in a HashMap carries no meaning; uid and token go out the same way as in
        // the other presenters that read them from preferences.
        map.put("uid", "" + uid);
        map.put("token", token);
        baseNet.postNet("myaddress", map);
    }
}
