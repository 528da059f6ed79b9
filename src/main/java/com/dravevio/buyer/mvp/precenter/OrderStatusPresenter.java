/*
 * Loads the status of a paid order, sending the stored token with an order id read from
 * preferences under "orderstatus". parseNetDate forwards a code-0 OrderStatusBean to the
 * activity's getNetDate and ignores other replies without a message.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.OrderStatusBean;
import com.dravevio.buyer.mvp.model.protocol.OrderStatusProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 已付款订单详情
 */
public class OrderStatusPresenter extends InteractivePresenter {
    public OrderStatusPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new OrderStatusProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        OrderStatusBean orderStatusBean = (OrderStatusBean) bean;
        if (orderStatusBean.getState().getCode() == 0) {
            activity.getNetDate(bean);
        }
    }

    @Override
    public void transmitData() {
        String token = (String) SPUtils.get(activity, "token", "");
        // Reads the key "orderid" in exactly this spelling. The stored value must be an Integer,
        // or the cast throws, and it is sent as decimal text.
        int orderid = (int) SPUtils.get(activity, "orderid", 0);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("orderId", "" + orderid);
        baseNet.postNet("orderstatus", map);
    }
}
