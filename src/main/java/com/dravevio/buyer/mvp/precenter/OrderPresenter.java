/*
 * Loads the current user's order list for the tab currently selected in HomeActivity, posting the
 * stored token and uid with a type value under "order". parseNetDate passes a code-0 OrderBean to
 * the activity's getNetDate and drops other replies. The presenter only works with a HomeActivity,
 * whose position field is read each time transmitData runs.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.OrderBean;
import com.dravevio.buyer.mvp.model.protocol.OrderProtocol;
import com.dravevio.buyer.mvp.views.activity.HomeActivity;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 订单列表
 */
public class OrderPresenter extends InteractivePresenter {

    public OrderPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new OrderProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        OrderBean orderBean = (OrderBean) bean;
        if (orderBean.getState().getCode() == 0) {
            activity.getNetDate(bean);
        }
    }

    @Override
    public void transmitData() {
        int uid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");
        // Tab 0..3 is sent as type 1..4, the codes ChildFragmentAdapter uses.
        int position = ((HomeActivity) activity).position;
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("uid", "" + uid);
        // The parentheses matter: without them "" + position + 1 would concatenate, so position 2
        // would become "21" instead of "3".
        map.put("type", "" + (position + 1));
        baseNet.postNet("order", map);
    }
}
