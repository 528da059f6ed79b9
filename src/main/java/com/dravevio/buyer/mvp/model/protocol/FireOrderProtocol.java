/*
 * Requests firmOrder and turns the reply into a FirmorderBean for the presenter. It first parses
 * the body as received; if Gson rejects its syntax, it rewrites the JSON through
 * JsonExceptionUtil.changeException and parses that instead.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.FirmorderBean;
import com.dravevio.buyer.utils.JsonExceptionUtil;

public class FireOrderProtocol extends BaseNet<FirmorderBean> {
    public FireOrderProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/firmOrder";
    }

    @Override
    public void childParse(String json) {
        Gson g = new Gson();
        try {
            //解析数据
            FirmorderBean firmorderBean = g.fromJson(json, FirmorderBean.class);
            //把数据回传给p层
            presenter.parseNetDate(firmorderBean);
        } catch (JsonSyntaxException e) {
            // A second JsonSyntaxException here escapes childParse; since the try also wraps
            // parseNetDate, such an exception thrown inside the presenter would trigger this retry
            // and a second call.
            FirmorderBean firmorderBean = g.fromJson(JsonExceptionUtil.changeException(json), FirmorderBean.class);
            presenter.parseNetDate(firmorderBean);
        }
    }
}
