/*
 * Loads the current user's collection list: transmitData posts the stored token and uid under
 * "mecollect", and parseNetDate passes a code-0 MeCollectBean to the activity's getNetDate.
 * Replies with any other code are dropped without a message, so the screen is only updated on
 * success.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.MeCollectBean;
import com.dravevio.buyer.mvp.model.protocol.MeCollectProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 我的收藏
 */
public class MeCollectPresenter extends InteractivePresenter {

    public MeCollectPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new MeCollectProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        MeCollectBean meCollectBean = (MeCollectBean) bean;
        if (meCollectBean.getState().getCode() == 0) {
            activity.getNetDate(bean);
        }
    }

    @Override
    public void transmitData() {
        // 0 and "" are the defaults handed to SPUtils.get; whatever comes back is sent without any
        // check.
        int uid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("uid", "" + uid);
        baseNet.postNet("mecollect", map);
    }
}
