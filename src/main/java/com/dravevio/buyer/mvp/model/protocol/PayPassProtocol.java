/*
 * Sends the paypass request and decodes the reply into a PayPassBean. childParse forwards that
 * bean to the presenter as Gson returns it.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.PayPassBean;

public class PayPassProtocol extends BaseNet<PayPassBean> {
    public PayPassProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/paypass";
    }

    /**
     * There is no try here, so malformed JSON throws before the presenter call.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        PayPassBean bean=new Gson().fromJson(json,PayPassBean.class);
        //把数据回传给p层
        presenter.parseNetDate(bean);
    }
}
