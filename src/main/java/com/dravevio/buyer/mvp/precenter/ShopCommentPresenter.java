/*
 * Loads the comments of one shop, filtered by a type and an optional status, and forwards them to
 * an IShopCommentPresenter callback. All filter values are fixed in the constructor. transmitData
 * turns them into a map for "shopcomment", and parseNetDate calls sendShopCommentBean only for
 * state code 0.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.ShopCommentBean;
import com.dravevio.buyer.mvp.model.protocol.ShopCommentProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 商铺评论Presenter
 */

public class ShopCommentPresenter extends InteractivePresenter {
    private IShopCommentPresenter iShopCommentPresenter;
    private int shopid;
    private int typeid;
    private String status;

    public ShopCommentPresenter(BaseActivity activity, IShopCommentPresenter iShopCommentPresenter, int shopid, int typeid,String status) {
        super(activity);
        this.iShopCommentPresenter = iShopCommentPresenter;
        this.shopid = shopid;
        this.typeid = typeid;
        this.status = status;

    }

    @Override
    protected BaseNet getBaseNet() {
        return new ShopCommentProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        ShopCommentBean shopCommentBean = (ShopCommentBean) bean;
        int code = shopCommentBean.getState().getCode();
        String msg = shopCommentBean.getState().getMsg();
        if (code == 0) {
            iShopCommentPresenter.sendShopCommentBean(shopCommentBean);

        }
    }

    @Override
    public void transmitData() {
        // A null status omits the status key. For example, shopid 12, typeid 2 and status null
        // send {shopId=12, type=2}, and status "1" adds status=1.
        if(this.status == null){
            HashMap<String, String> shopCommentMap = new HashMap<>();
            // shopid + "" and Integer.toString give the same text, so both keys carry plain
            // decimal numbers.
            shopCommentMap.put("shopId", shopid + "");
            shopCommentMap.put("type", Integer.toString(typeid));
            baseNet.postNet("shopcomment", shopCommentMap);
        }else
        {
            HashMap<String, String> shopCommentMap = new HashMap<>();
            shopCommentMap.put("shopId", shopid + "");
            shopCommentMap.put("type", Integer.toString(typeid));
            shopCommentMap.put("status",status);
            baseNet.postNet("shopcomment", shopCommentMap);
        }
    }





}
