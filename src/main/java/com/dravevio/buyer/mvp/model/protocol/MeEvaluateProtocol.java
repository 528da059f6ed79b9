/*
 * Loads the user's comments from the getMyComment endpoint. childParse maps the reply onto a
 * MeEvaluateBean and passes it straight to the presenter.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.MeEvaluateBean;

public class MeEvaluateProtocol extends BaseNet<MeEvaluateBean> {
    public MeEvaluateProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/getMyComment";
    }

    /**
     * An empty body becomes a null bean from Gson, and that null is forwarded as is.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        MeEvaluateBean meEvaluateBean=new Gson().fromJson(json,MeEvaluateBean.class);
        //把数据回传给p层
        presenter.parseNetDate(meEvaluateBean);
    }
}
