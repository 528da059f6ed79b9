/*
 * Fetches the user's counts from getMyCount and decodes them into a MeBean. When the first parse
 * throws JsonSyntaxException, the body is rewritten by JsonExceptionUtil.changeException and
 * parsed again, so the presenter is called from either branch.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.MeBean;
import com.dravevio.buyer.utils.JsonExceptionUtil;

public class Meprotocol extends BaseNet<MeBean> {
    public Meprotocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/getMyCount";
    }

    @Override
    public void childParse(String json) {
        // The same Gson instance is reused for the retry.
        Gson g = new Gson();

        try {
            //解析数据
            MeBean meBean = g.fromJson(json, MeBean.class);
            //把数据回传给p层
            presenter.parseNetDate(meBean);
        } catch (JsonSyntaxException e) {
            // This second parse is not guarded; a further JsonSyntaxException propagates out of
            // childParse.
            MeBean meBean = g.fromJson(JsonExceptionUtil.changeException(json), MeBean.class);
            presenter.parseNetDate(meBean);
        }

    }
}
