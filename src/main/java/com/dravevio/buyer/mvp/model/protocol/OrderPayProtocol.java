/*
 * Sends the orderPay request and decodes the reply into an OrderPayBean. childParse passes that
 * bean to the inherited presenter without checking it.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.OrderPayBean;

public class OrderPayProtocol extends BaseNet<OrderPayBean> {
    public OrderPayProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/orderPay";
    }

    /**
     * A null bean, which Gson gives for an empty body, is forwarded unchanged.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        OrderPayBean orderPayBean=new Gson().fromJson(json,OrderPayBean.class);
        //把数据回传给p层
        presenter.parseNetDate(orderPayBean);
    }
}
