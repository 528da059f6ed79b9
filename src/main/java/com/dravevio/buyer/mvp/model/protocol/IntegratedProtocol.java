/*
 * Fetches the integrated data from the getIntegrated endpoint. childParse turns the reply into an
 * IntegratedBean and hands it to the inherited presenter, with no extra checks on the way.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.IntegratedBean;

public class IntegratedProtocol extends BaseNet<IntegratedBean> {
    public IntegratedProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/getIntegrated";
    }

    /**
     * A new Gson is built on each call, and an empty body reaches the presenter as a null bean.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        IntegratedBean integratedBean=new Gson().fromJson(json,IntegratedBean.class);
        //把数据回传给p层
        presenter.parseNetDate(integratedBean);
    }
}
