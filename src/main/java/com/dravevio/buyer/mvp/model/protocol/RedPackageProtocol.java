/*
 * Fetches red packet data from the getMyRedbag endpoint and decodes it into a RedpachageBean for
 * the presenter. The class extends BaseNet without a type argument.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.RedpachageBean;

public class RedPackageProtocol extends BaseNet {
    public RedPackageProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/getMyRedbag";
    }

    /**
     * A null bean, from an empty body, is passed on unchanged.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        RedpachageBean redpachageBean=new Gson().fromJson(json,RedpachageBean.class);
        //把数据回传给p层
        presenter.parseNetDate(redpachageBean);
    }
}
