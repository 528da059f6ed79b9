/*
 * Loads an order in delivery, sending the stored token with an order id read from preferences
 * under "orderps". parseNetDate forwards a code-0 OrderDistributionBean to the activity's
 * getNetDate and drops other replies without a message.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.OrderDistributionBean;
import com.dravevio.buyer.mvp.model.protocol.OrderDistributionProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 配送中订单
 */
public class OrderDistributionPresenter extends InteractivePresenter {
    public OrderDistributionPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new OrderDistributionProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        OrderDistributionBean orderDistributionBean = (OrderDistributionBean) bean;
        if (orderDistributionBean.getState().getCode() == 0) {
            activity.getNetDate(bean);
        }
    }

    @Override
    public void transmitData() {
        String token = (String) SPUtils.get(activity, "token", "");
        // The id is not a constructor argument: it must already be stored under "orderID" as an
        // Integer before transmitData runs, or the cast throws. 0 is the default handed to
        // SPUtils.get.
        int orderID = (int) SPUtils.get(activity, "orderID", 0);
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("orderId", "" + orderID);
        baseNet.postNet("orderps", map);
    }
}
