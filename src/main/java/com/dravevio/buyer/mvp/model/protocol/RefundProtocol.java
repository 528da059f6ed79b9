/*
 * Sends the refund request, logs the raw reply and parses it into a RefundBean for the presenter.
 * The class extends BaseNet without a type argument.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.RefundBean;
import com.dravevio.buyer.utils.LogUtils;

public class RefundProtocol extends BaseNet {
    public RefundProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/refund";
    }

    @Override
    public void childParse(String json) {
        //解析数据
        LogUtils.i("refund"+json);
        // This parse has no try, so a JsonSyntaxException leaves childParse after the body has
        // been logged.
        RefundBean refundBean=new Gson().fromJson(json,RefundBean.class);
        //把数据回传给p层
        presenter.parseNetDate(refundBean);
    }
}
