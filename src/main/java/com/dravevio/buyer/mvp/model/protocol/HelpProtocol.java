/*
 * Posts to the feedback endpoint and returns the reply to the presenter as a HelpBean.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.HelpBean;

public class HelpProtocol extends BaseNet<HelpBean> {
    public HelpProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/feedback";
    }

    /**
     * Uses a fresh Gson per response; a parse failure throws before the presenter sees anything.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        HelpBean helpBean = new Gson().fromJson(json, HelpBean.class);
        //把数据回传给p层
        presenter.parseNetDate(helpBean);
    }
}
