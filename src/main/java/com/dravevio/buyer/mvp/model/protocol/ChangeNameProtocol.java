/*
 * Sends a name change to the changeName endpoint and hands the reply to the presenter as a
 * ChangeBean.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.ChangeBean;

public class ChangeNameProtocol extends BaseNet<ChangeBean> {
    public ChangeNameProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/changeName";
    }

    /**
     * ChangeBean is also the reply type of ChangePassProtocol, so one presenter cast serves both.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        ChangeBean changeBean = new Gson().fromJson(json, ChangeBean.class);
        //把数据回传给p层
        presenter.parseNetDate(changeBean);
    }
}
