/*
 * Sends the keepShop request and decodes its reply into a KeepShopBean. childParse passes that
 * bean to the inherited presenter unchanged.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.KeepShopBean;

public class KeepShopProtocol extends BaseNet<KeepShopBean> {
    public KeepShopProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/keepShop";
    }

    @Override
    public void childParse(String json) {
        //解析数据
        KeepShopBean bean=new Gson().fromJson(json, KeepShopBean.class);
        // The bean is null if the body was empty, and no check is made before the presenter gets
        // it.
        presenter.parseNetDate(bean);
    }
}
