/*
 * Fetches the saved addresses from the getMyAddress endpoint. childParse converts the reply into a
 * MyAddressBean and hands it to the inherited presenter.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.MyAddressBean;

public class MyAddressProtocol extends BaseNet<MyAddressBean> {
    public MyAddressProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/getMyAddress";
    }

    /**
     * There is no fallback parse here, so only a body Gson accepts reaches the presenter.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        MyAddressBean myAddressBean=new Gson().fromJson(json,MyAddressBean.class);
        //把数据回传给p层
        presenter.parseNetDate(myAddressBean);
    }
}
