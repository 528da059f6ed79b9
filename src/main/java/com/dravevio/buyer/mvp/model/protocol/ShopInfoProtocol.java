/*
 * Pairs the shop-info endpoint with ShopInfoBean: getChildUrl gives the address, and childParse
 * turns the JSON reply into a bean for the presenter passed to the constructor.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.ShopInfoBean;
import com.dravevio.buyer.utils.JsonExceptionUtil;

public class ShopInfoProtocol extends BaseNet<ShopInfoBean> {
    public ShopInfoProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-backend.example/userapi/user/getShopInfo";
    }

    @Override
    public void childParse(String json) {
        // If Gson rejects the text, JsonExceptionUtil.changeException rewrites it and it is parsed
        // once more. A second JsonSyntaxException escapes the catch block, so the presenter gets
        // at most one bean per call.
        try {
            ShopInfoBean shopInfoBean=new Gson().fromJson(json,ShopInfoBean.class);
            presenter.parseNetDate(shopInfoBean);
        }catch (JsonSyntaxException e){
            ShopInfoBean shopInfoBean=new Gson().fromJson(JsonExceptionUtil.changeException(json),ShopInfoBean.class);
            presenter.parseNetDate(shopInfoBean);
        }
    }
}
