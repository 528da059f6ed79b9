/*
 * Loads one points-shop item by the id given at construction, sending that id with the static
 * BuyerApplaction.token under "intshop". parseNetDate passes a code-0 IntShopBean to the
 * activity's getNetDate and drops any other reply without a message.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.IntShopBean;
import com.dravevio.buyer.mvp.model.protocol.IntShopProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 积分商品
 */
public class IntShopPresenter extends InteractivePresenter {

    private String id;

    public IntShopPresenter(BaseActivity activity, String id) {
        super(activity);
        this.id = id;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new IntShopProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        IntShopBean intShopBean = (IntShopBean) bean;
        if (intShopBean.getState().getCode() == 0) {
            activity.getNetDate(bean);
        }
    }

    @Override
    public void transmitData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", BuyerApplaction.token);
        // The id is sent as given; a null id still goes into the map, because HashMap accepts null
        // values.
        map.put("id", id);
        baseNet.postNet("intshop", map);
    }
}
