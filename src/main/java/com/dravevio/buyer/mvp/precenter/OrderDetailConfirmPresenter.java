/*
 * Loads the details of one order, identified by the id string given at construction, and sends it
 * with the stored token under "orderdetail". parseNetDate passes a code-0 OrderDetailConfirmBean
 * to the activity's getNetDate and ignores any other reply without a message.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.OrderDetailConfirmBean;
import com.dravevio.buyer.mvp.model.protocol.OrderDetailConfirmProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 订单详情
 */
public class OrderDetailConfirmPresenter extends InteractivePresenter {

    private String orderId;

    public OrderDetailConfirmPresenter(BaseActivity activity, String orderId) {
        super(activity);
        this.orderId = orderId;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new OrderDetailConfirmProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        OrderDetailConfirmBean orderDetailConfirmBean = (OrderDetailConfirmBean) bean;
        if (orderDetailConfirmBean.getState().getCode() == 0) {
            activity.getNetDate(bean);
        }
    }

    @Override
    public void transmitData() {
        // This request carries only the token and the order id, with no uid.
        String token = (String) SPUtils.get(activity, "token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        // The id string is sent as given, with no parsing or check.
        map.put("orderId", orderId);
        baseNet.postNet("orderdetail", map);
    }
}
