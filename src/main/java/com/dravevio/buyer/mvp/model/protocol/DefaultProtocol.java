/*
 * Calls the setDefault endpoint and returns the reply as a Common bean, the generic reply type
 * shared with FindPassProtocol.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.Common;

public class DefaultProtocol extends BaseNet<Common> {
    public DefaultProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/setDefault";
    }

    /**
     * The presenter receives the bean as Serializable and must cast it to Common.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        Common common = new Gson().fromJson(json, Common.class);
        //把数据回传给p层
        presenter.parseNetDate(common);
    }
}
