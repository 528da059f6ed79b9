/*
 * Submits an order payment using a request map built entirely by the caller and posted unchanged
 * under "orderpay". parseNetDate forwards every reply to the activity: a non-zero code first shows
 * the server message as a toast, and then the bean is still passed on. The activity must therefore
 * check the code itself.
 */
package com.dravevio.buyer.mvp.precenter;

import android.widget.Toast;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.OrderPayBean;
import com.dravevio.buyer.mvp.model.protocol.OrderPayProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 提交订单支付
 */
public class OrderPayPresenter extends InteractivePresenter {

    private HashMap<String, String> orderPayMap;

    public OrderPayPresenter(BaseActivity activity, HashMap<String, String> orderPayMap) {
        super(activity);
        this.orderPayMap = orderPayMap;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new OrderPayProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        OrderPayBean orderPayBean = (OrderPayBean) bean;
        if (orderPayBean.getState().getCode() != 0) {
            Toast.makeText(activity, orderPayBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
        }
        activity.getNetDate(bean);
    }

    @Override
    public void transmitData() {
        baseNet.postNet("orderpay", orderPayMap);
    }
}
