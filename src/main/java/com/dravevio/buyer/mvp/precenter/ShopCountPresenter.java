/*
 * Requests statistics for one shop and hands them to an IShopCountPresenter callback. transmitData
 * posts the shop id as "shop_id" to "shopcount". parseNetDate casts the reply to ShopCountBean and
 * calls sendShopCountBean only when the state code is 0, ignoring other replies.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.ShopCountBean;
import com.dravevio.buyer.mvp.model.protocol.ShopCountProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 商铺数据统计Presenter
 */

public class ShopCountPresenter extends InteractivePresenter {
    private IShopCountPresenter iShopCountPresenter;
    private int shopid;


    public ShopCountPresenter(BaseActivity activity, IShopCountPresenter iShopCountPresenter, int shopid) {
        super(activity);
        this.iShopCountPresenter = iShopCountPresenter;
        this.shopid = shopid;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new ShopCountProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        ShopCountBean shopCountBean = (ShopCountBean) bean;
        int code = shopCountBean.getState().getCode();
        String msg = shopCountBean.getState().getMsg();
        if (code == 0) {
            iShopCountPresenter.sendShopCountBean(shopCountBean);

        }
    }

    @Override
    public void transmitData() {
        HashMap<String, String> shopCountMap = new HashMap<>();
        // The key here is "shop_id", unlike the "shopId" used by the comment request. Shop id 7 is
        // sent as "7".
        shopCountMap.put("shop_id", Integer.toString(shopid));
        baseNet.postNet("shopcount", shopCountMap);
    }
}
