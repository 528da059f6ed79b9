/*
 * Fetches the bulletin: getChildUrl names the getBulletin endpoint for BaseNet, and childParse
 * hands the presenter a BulletinBean built from the reply.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.BulletinBean;

public class BulletinProtocol extends BaseNet<BulletinBean> {
    public BulletinProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/getBulletin";
    }

    /**
     * Nothing here catches a parse error, so a malformed body stops before parseNetDate runs.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        BulletinBean bulletinBean = new Gson().fromJson(json, BulletinBean.class);
        //把数据回传给p层
        presenter.parseNetDate(bulletinBean);
    }
}
