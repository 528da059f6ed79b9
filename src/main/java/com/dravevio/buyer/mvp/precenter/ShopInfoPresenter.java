/*
 * Loads the details of one shop, sending the app-wide token with the id. A result with state code
 * 0 goes to the IShopInfoPresenter when one was given and otherwise to activity.getNetDate. Other
 * codes are dropped.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.ShopInfoBean;
import com.dravevio.buyer.mvp.model.protocol.ShopInfoProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 商铺详情Presenter
 */

public class ShopInfoPresenter extends InteractivePresenter {

    private IShopInfoPresenter iShopInfoPresenter;
    private int shopid;


    public ShopInfoPresenter(BaseActivity activity, int shopid, IShopInfoPresenter iShopInfoPresenter) {
        super(activity);
        this.iShopInfoPresenter = iShopInfoPresenter;
        this.shopid = shopid;
    }

    /**
     * This constructor leaves shopid at its default 0, so transmitData then sends shop_id "0".
     */
    public ShopInfoPresenter(BaseActivity activity, IShopInfoPresenter iShopInfoPresenter) {
        super(activity);
        this.iShopInfoPresenter = iShopInfoPresenter;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new ShopInfoProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        ShopInfoBean shopInfoBean = (ShopInfoBean) bean;
        int code = shopInfoBean.getState().getCode();
        String msg = shopInfoBean.getState().getMsg();
        if (code == 0) {
            // Passing null for the callback in either constructor routes the bean to the activity
            // instead.
            if(iShopInfoPresenter!=null){
                iShopInfoPresenter.sendShopInfoBean(shopInfoBean);
            }else{
                activity.getNetDate(shopInfoBean);
            }
        }
    }

    @Override
    public void transmitData() {
        HashMap<String, String> shopinfoMap = new HashMap<>();
        shopinfoMap.put("shop_id", Integer.toString(shopid));
        // The token is read from the static BuyerApplaction.token at send time, not from
        // preferences. A null value goes into the map as null.
        shopinfoMap.put("token", BuyerApplaction.token);

        baseNet.postNet("shopinfo", shopinfoMap);
    }


}
