/*
 * Requests a sorted listing from the server and passes the result to a callback instead of the
 * activity. transmitData posts the sort type to the "ordering" endpoint, adding a category when
 * one is set. parseNetDate casts the reply to OrderingBean and forwards it to the
 * IOrderingPresenter only when the state code is 0, so any other code produces no callback at all.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.OrderingBean;
import com.dravevio.buyer.mvp.model.protocol.OrderingProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 排序Presenter
 */

public class OrderingPresenter extends InteractivePresenter {
    private IOrderingPresenter iOrderingPresenter;
    private String categoryid;
    private String typeid;


    public OrderingPresenter(BaseActivity activity, IOrderingPresenter iOrderingPresenter, String categoryid, String typeid) {
        super(activity);
        this.iOrderingPresenter = iOrderingPresenter;
        this.categoryid = categoryid;
        this.typeid = typeid;

    }

    @Override
    protected BaseNet getBaseNet() {
        return new OrderingProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        OrderingBean orderingBean = (OrderingBean) bean;
        int code = orderingBean.getState().getCode();
        String msg = orderingBean.getState().getMsg();
        if (code == 0) {
            iOrderingPresenter.sendOrderingBean(orderingBean);
        }
    }

    @Override
    public void transmitData() {

        // A null categoryid leaves the category key out entirely. For example, typeid "2" with
        // categoryid null sends {type=2}, while categoryid "5" sends {type=2, category=5}.
        if (this.categoryid== null) {
            HashMap<String, String> orderMap = new HashMap<>();
            orderMap.put("type", typeid);
            baseNet.postNet("ordering", orderMap);

        } else {
            HashMap<String, String> orderMap = new HashMap<>();
            orderMap.put("type", typeid);
            orderMap.put("category", categoryid);
            baseNet.postNet("ordering", orderMap);
        }
    }


}
