/*
 * Loads the data for the user's own profile page and delivers it to an IMePresenter callback
 * instead of to the activity. transmitData posts the stored token and uid under "me". parseNetDate
 * calls the callback only when the code is 0 and shows nothing otherwise.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.MeBean;
import com.dravevio.buyer.mvp.model.protocol.Meprotocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 我的：头像、昵称、红包和优惠券数
 */
public class MePresenter extends InteractivePresenter {

    private IMePresenter iMePresenter;

    public MePresenter(BaseActivity activity, IMePresenter iMePresenter) {
        super(activity);
        this.iMePresenter = iMePresenter;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new Meprotocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        MeBean meBean = (MeBean) bean;
        if (meBean.getState().getCode() == 0) {
            iMePresenter.sendMeBean(meBean);
        }
    }

    @Override
    public void transmitData() {
        // The uid and token are read from preferences on every call, so a changed login is picked
        // up the next time this runs.
        int uid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("uid", "" + uid);
        baseNet.postNet("me", map);
    }
}
