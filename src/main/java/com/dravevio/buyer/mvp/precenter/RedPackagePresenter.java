/*
 * Fetches the current user's red packet data and hands a successful reply to the activity.
 * transmitData reads uid and token from stored preferences and posts them to "redpackage".
 * parseNetDate casts the reply to RedpachageBean and calls activity.getNetDate only for state code
 * 0, dropping other replies without notice.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.RedpachageBean;
import com.dravevio.buyer.mvp.model.protocol.RedPackageProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 红包信息
 */

public class RedPackagePresenter extends InteractivePresenter {
    public RedPackagePresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new RedPackageProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        RedpachageBean redpachageBean = (RedpachageBean) bean;
        int code = redpachageBean.getState().getCode();
        String msg = redpachageBean.getState().getMsg();
        if (code == 0) {
            activity.getNetDate(bean);
        }
    }

    @Override
    public void transmitData() {
        // Falls back to 0 when no uid is stored, so the request carries the string "0". A missing
        // token is sent as the empty string.
        int uid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");
        HashMap<String, String> redPackageMap = new HashMap<>();
        redPackageMap.put("uid",uid+"");
        redPackageMap.put("token",token);
        baseNet.postNet("redpackage", redPackageMap);
    }
}
