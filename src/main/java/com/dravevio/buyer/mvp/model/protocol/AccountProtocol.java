/*
 * Ties the getPartInfo endpoint to AccountBean: getChildUrl supplies the address to the BaseNet
 * superclass, and childParse turns the returned JSON into an AccountBean with a new Gson and hands
 * it to the presenter given at construction.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.AccountBean;

public class AccountProtocol extends BaseNet<AccountBean> {
    public AccountProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/getPartInfo";
    }

    @Override
    public void childParse(String json) {
        //解析数据
        AccountBean accountBean = new Gson().fromJson(json, AccountBean.class);
        //把数据回传给p层
        presenter.parseNetDate(accountBean);
    }
}
