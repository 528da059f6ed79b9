/*
 * Binds the shopPs endpoint to ShopPSBean: getChildUrl supplies the address, and childParse
 * decodes the JSON reply with Gson and forwards the bean to the presenter given at construction.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.ShopPSBean;

public class ShopPSProtocol extends BaseNet<ShopPSBean> {
    public ShopPSProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-backend.example/userapi/user/shopPs";
    }

    @Override
    public void childParse(String json) {
        // There is no retry here: a JsonSyntaxException leaves childParse before the presenter is
        // called.
        ShopPSBean shopPSBean=new Gson().fromJson(json,ShopPSBean.class);
        presenter.parseNetDate(shopPSBean);
    }
}
