/*
 * Fetches the user's collection list from the getMyCollect endpoint. childParse decodes the reply
 * into a MeCollectBean and hands it to the inherited presenter.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.MeCollectBean;

public class MeCollectProtocol extends BaseNet<MeCollectBean> {
    public MeCollectProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/getMyCollect";
    }

    /**
     * There is no try here; a malformed body throws from fromJson before the presenter is reached.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        MeCollectBean meCollectBean=new Gson().fromJson(json,MeCollectBean.class);
        //把数据回传给p层
        presenter.parseNetDate(meCollectBean);
    }
}
