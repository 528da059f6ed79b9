/*
 * Requests a delivery-filtered listing and passes a successful reply to an IShopPSPresenter.
 * transmitData posts the self flag, category and order type to "shopps". parseNetDate forwards the
 * ShopPSBean only when the state code is 0.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.ShopPSBean;
import com.dravevio.buyer.mvp.model.protocol.ShopPSProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 配送Presenter
 */

public class ShopPSPresenter extends InteractivePresenter {
    private IShopPSPresenter iShopPSPresenter;
    /**
     * Sent as the "self" parameter in decimal, so 1 becomes "1".
     */
    private int state;
    private String categoryid;
    private String typeid;


    public ShopPSPresenter(BaseActivity activity, IShopPSPresenter iShopPSPresenter, int state, String categoryid, String typeid) {
        super(activity);
        this.iShopPSPresenter = iShopPSPresenter;
        this.state = state;
        this.categoryid = categoryid;
        this.typeid = typeid;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new ShopPSProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        ShopPSBean shopPSBean = (ShopPSBean) bean;
        int code = shopPSBean.getState().getCode();
        if (code == 0) {
            iShopPSPresenter.sendShopPSBean(shopPSBean);

        }
    }

    @Override
    public void transmitData() {
        HashMap<String, String> shopPSMap = new HashMap<>();

        shopPSMap.put("self", state + "");
        // Unlike the ordering request, a null category or type is not left out. Both keys are
        // always present, possibly with null values.
        shopPSMap.put("category", categoryid);
        shopPSMap.put("ordertype", typeid);

        baseNet.postNet("shopps", shopPSMap);

    }

}
