/*
 * Calls the findStep2 endpoint, logs the raw reply and decodes it into a RetrievePassBean for the
 * presenter.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.RetrievePassBean;
import com.dravevio.buyer.utils.LogUtils;

public class RetrievePassProtocol extends BaseNet<RetrievePassBean> {
    public RetrievePassProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/findStep2";
    }

    @Override
    public void childParse(String json) {
        //解析数据
        LogUtils.i("retrievepass"+json);
        // This parse is unguarded, so invalid JSON throws after the log line has already run, and
        // the presenter is not reached.
        RetrievePassBean retrievePassBean = new Gson().fromJson(json, RetrievePassBean.class);
        //把数据回传给p层
        presenter.parseNetDate(retrievePassBean);
    }
}
