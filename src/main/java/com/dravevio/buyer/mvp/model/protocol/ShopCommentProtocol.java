/*
 * Fetches shop comments from the getShopComment endpoint. childParse decodes the reply into a
 * ShopCommentBean and hands it to the inherited presenter.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.ShopCommentBean;

public class ShopCommentProtocol extends BaseNet<ShopCommentBean> {
    public ShopCommentProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/getShopComment";
    }

    /**
     * Gson yields null for an empty body, and that null is forwarded as is.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        ShopCommentBean shopCommentBean=new Gson().fromJson(json,ShopCommentBean.class);
        //把数据回传给p层
        presenter.parseNetDate(shopCommentBean);

    }
}
