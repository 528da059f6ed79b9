/*
 * Sends the shop search request and decodes the reply into a SearchShopBean. childParse hands that
 * bean to the inherited presenter.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.SearchShopBean;

public class SearchShopProtocol extends BaseNet<SearchShopBean> {
    public SearchShopProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/searchShop";
    }

    @Override
    public void childParse(String json) {
        // This Gson local is used for the single parse only; there is no try around it, so invalid
        // JSON throws from childParse.
        Gson g = new Gson();


            //解析数据
            SearchShopBean bean = g.fromJson(json, SearchShopBean.class);
            //把数据回传给p层
            presenter.parseNetDate(bean);

    }
}
