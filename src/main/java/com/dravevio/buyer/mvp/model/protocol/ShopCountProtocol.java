/*
 * Fetches shop counts from the getShopCount endpoint. childParse maps the reply onto a
 * ShopCountBean and passes it straight to the presenter.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.ShopCountBean;

public class ShopCountProtocol extends BaseNet<ShopCountBean> {
    public ShopCountProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/getShopCount";
    }

    /**
     * There is no fallback parse here, so only JSON that Gson accepts produces a presenter
     * callback.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        ShopCountBean shopCountBean=new Gson().fromJson(json,ShopCountBean.class);
        //把数据回传给P层
        presenter.parseNetDate(shopCountBean);
    }
}
