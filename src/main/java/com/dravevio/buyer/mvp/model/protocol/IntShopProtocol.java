/*
 * Requests the intShop endpoint and delivers the decoded IntShopBean to the presenter. The class
 * only overrides the two BaseNet hooks: the address and the parse step.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.IntShopBean;

public class IntShopProtocol extends BaseNet<IntShopBean> {
    public IntShopProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/intShop";
    }

    /**
     * The bean is forwarded as Gson returns it, which is null when the response body is empty.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        IntShopBean intShopBean=new Gson().fromJson(json,IntShopBean.class);
        //把数据回传给p层
        presenter.parseNetDate(intShopBean);
    }
}
