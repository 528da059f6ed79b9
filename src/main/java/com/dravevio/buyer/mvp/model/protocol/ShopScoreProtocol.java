/*
 * Binds the getShopScore endpoint to ShopScoreBean: getChildUrl gives the address, and childParse
 * decodes the JSON reply and hands the bean to the presenter passed to the constructor.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.ShopScoreBean;

public class ShopScoreProtocol extends BaseNet<ShopScoreBean> {
    public ShopScoreProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-backend.example/userapi/user/getShopScore";
    }

    @Override
    public void childParse(String json) {
        // Unlike the shop-info parser, a JsonSyntaxException here has no fallback and propagates.
        ShopScoreBean shopScoreBean=new Gson().fromJson(json,ShopScoreBean.class);
        presenter.parseNetDate(shopScoreBean);
    }
}
