/*
 * Fetches the home banner data. The getChildUrl override names the getHomeBanner endpoint, and
 * childParse maps the response text onto a HomeBannerBean and hands it to the presenter inherited
 * from BaseNet.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.HomeBannerBean;

public class HomeBannerProtocol extends BaseNet<HomeBannerBean> {
    public HomeBannerProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/getHomeBanner";
    }

    /**
     * Gson returns null for an empty body, so in that case the presenter receives null.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        HomeBannerBean homeBannerBean=new Gson().fromJson(json,HomeBannerBean.class);
        //把数据回传给p层
        presenter.parseNetDate(homeBannerBean);
    }
}
