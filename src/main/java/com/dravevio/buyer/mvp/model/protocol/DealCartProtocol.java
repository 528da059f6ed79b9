/*
 * Posts a cart change to the dealCart endpoint and passes the reply to the presenter as a
 * DealCartBean.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.DealCartBean;

public class DealCartProtocol extends BaseNet<DealCartBean> {
    public DealCartProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/dealCart";
    }

    /**
     * Each call builds its own Gson; a body that fails to parse throws instead of reaching the
     * presenter.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        DealCartBean dealCartBean = new Gson().fromJson(json, DealCartBean.class);
        //把数据回传给p层
        presenter.parseNetDate(dealCartBean);
    }
}
