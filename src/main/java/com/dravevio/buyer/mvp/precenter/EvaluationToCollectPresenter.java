/*
 * Fetches the current user's collection list through the same protocol and "mecollect" key as
 * MeCollectPresenter, but delivers it to an IEvaluationToCollectPresenter callback instead of the
 * activity. transmitData sends the stored token and uid, and parseNetDate forwards the bean only
 * when the code is 0 and its data is present.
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
 * 商铺页：读取收藏列表，判断本店是否已收藏
 */
public class EvaluationToCollectPresenter extends InteractivePresenter {

    private IEvaluationToCollectPresenter iEvaluationToCollectPresenter;

    public EvaluationToCollectPresenter(BaseActivity activity, IEvaluationToCollectPresenter iEvaluationToCollectPresenter) {
        super(activity);
        this.iEvaluationToCollectPresenter = iEvaluationToCollectPresenter;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new MeCollectProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        MeCollectBean meCollectBean = (MeCollectBean) bean;
        // The receiver loops over the list without a null check.
        if (meCollectBean.getState().getCode() == 0 && meCollectBean.getData() != null) {
            // Failures and a missing list are dropped silently: the callback is not called and no
            // message is shown.
            iEvaluationToCollectPresenter.sendMeCollectBean(meCollectBean);
        }
    }

    @Override
    public void transmitData() {
        int uid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        // The uid is sent as its decimal text, so 42 becomes "42".
        map.put("uid", "" + uid);
        baseNet.postNet("mecollect", map);
    }
}
