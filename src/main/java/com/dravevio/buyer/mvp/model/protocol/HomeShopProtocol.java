/*
 * Loads the home shop data. getChildUrl supplies the getHomeShop endpoint, and childParse decodes
 * the response JSON into a HomeShopBean with a fresh Gson and passes it straight on to the
 * presenter.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.HomeShopBean;

public class HomeShopProtocol extends BaseNet<HomeShopBean> {
    public HomeShopProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/getHomeShop";
    }

    /**
     * There is no try here, so a body Gson cannot parse throws out of childParse and the presenter
     * is not called.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        HomeShopBean homeShopBean=new Gson().fromJson(json,HomeShopBean.class);
        //把数据回传给p层
        presenter.parseNetDate(homeShopBean);
    }
}
