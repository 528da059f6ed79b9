/*
 * Binds order cancellation to the cancel endpoint and delivers the reply to the presenter as a
 * CancelOrderBean through parseNetDate.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.CancelOrderBean;

public class CancelOrderProtocol extends BaseNet<CancelOrderBean> {
    public CancelOrderProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/cancel";
    }

    /**
     * The presenter receives a Serializable and must cast it back to CancelOrderBean, so pairing
     * this protocol with another presenter fails at that cast.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        CancelOrderBean cancelOrderBean = new Gson().fromJson(json, CancelOrderBean.class);
        //把数据回传给p层
        presenter.parseNetDate(cancelOrderBean);
    }
}
