/*
 * Binds the productList endpoint to ShopProductListBean: getChildUrl supplies the address, and
 * childParse decodes the reply with Gson and passes the bean to the presenter held from
 * construction.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.ShopProductListBean;

public class ShopProductListProtocol extends BaseNet<ShopProductListBean> {
    public ShopProductListProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-backend.example/userapi/user/productList";
    }

    @Override
    public void childParse(String json) {
        // A fresh Gson is built on every call. A parse failure throws out of childParse, and the
        // presenter is never called.
        ShopProductListBean shopProductListBean=new Gson().fromJson(json,ShopProductListBean.class);
        presenter.parseNetDate(shopProductListBean);
    }
}
