/*
 * Sends the ordering request and decodes its reply into an OrderingBean. childParse hands that
 * bean to the inherited presenter with no fallback parse.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.OrderingBean;

public class OrderingProtocol extends BaseNet<OrderingBean> {
    public OrderingProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/ordering";
    }

    /**
     * An empty response body reaches the presenter as null.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        OrderingBean orderingBean=new Gson().fromJson(json,OrderingBean.class);
        //把数据回传给p层
        presenter.parseNetDate(orderingBean);
    }
}
