/*
 * Fetches categories using the stored token and forwards a successful reply to a callback.
 * transmitData posts a single token field through the protocol object that getBaseNet supplies.
 * parseNetDate casts the reply and calls send only when the state code is 0, so a failure produces
 * neither a callback nor a message.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.TopCategoryBean;
import com.dravevio.buyer.mvp.model.protocol.TopCategoryProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

/*
 *@用途 获取店铺分类
 */
public class TopCategoryPresenter extends InteractivePresenter {

    public ITopCategoryPrecenter iTopCategoryPrecenter;

    public TopCategoryPresenter(BaseActivity activity, ITopCategoryPrecenter iTopCategoryPrecenter) {
        super(activity);
        this.iTopCategoryPrecenter = iTopCategoryPrecenter;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new TopCategoryProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable result) {
        TopCategoryBean topCategoryBean = (TopCategoryBean) result;
        int code = topCategoryBean.getState().getCode();
        String msg = topCategoryBean.getState().getMsg();
        if (code == 0) {
            iTopCategoryPrecenter.send(topCategoryBean);
        }
    }

    @Override
    public void transmitData() {
        HashMap<String, String> topCategoryMap = new HashMap<>();
        // The token is read from a static field on the application class at call time, so the
        // request carries whatever value that field holds when it is sent.
        topCategoryMap.put("token", BuyerApplaction.token);
        baseNet.postNet("", topCategoryMap);
    }
}
