/*
 * Loads the current user's own reviews by posting the stored token and uid under "meevaluate".
 * parseNetDate hands a code-0 MeEvaluateBean to the activity's getNetDate. Other codes are
 * ignored, so the activity never sees a failed reply.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.MeEvaluateBean;
import com.dravevio.buyer.mvp.model.protocol.MeEvaluateProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 我的评价
 */
public class MeEvaluatePresenter extends InteractivePresenter {

    public MeEvaluatePresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new MeEvaluateProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        MeEvaluateBean meEvaluateBean = (MeEvaluateBean) bean;
        if (meEvaluateBean.getState().getCode() == 0) {
            activity.getNetDate(bean);
        }
    }

    @Override
    public void transmitData() {
        // The stored uid must be an Integer, or this cast throws; it is then sent as decimal text,
        // so 42 becomes "42".
        int uid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("uid", "" + uid);
        baseNet.postNet("meevaluate", map);
    }
}
