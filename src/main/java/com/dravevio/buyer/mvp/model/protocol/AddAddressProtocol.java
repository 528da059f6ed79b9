/*
 * Ties the address endpoint to AddAddressBean: BaseNet takes the address from getChildUrl, and
 * childParse maps the reply onto an AddAddressBean for the presenter.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.AddAddressBean;

public class AddAddressProtocol extends BaseNet<AddAddressBean> {
    public AddAddressProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/address";
    }

    /**
     * A new Gson is built per call; malformed JSON makes fromJson throw, so the presenter is never
     * reached.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        AddAddressBean addAddressBean = new Gson().fromJson(json, AddAddressBean.class);
        //把数据回传给p层
        presenter.parseNetDate(addAddressBean);
    }
}
