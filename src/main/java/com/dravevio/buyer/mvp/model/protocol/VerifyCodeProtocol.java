/*
 * Binds the sendMsg endpoint to VerifyCodeBean: getChildUrl supplies the address, and childParse
 * decodes the reply and hands the bean to the presenter given at construction.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.VerifyCodeBean;
import com.dravevio.buyer.utils.JsonExceptionUtil;

public class VerifyCodeProtocol extends BaseNet<VerifyCodeBean> {
    public VerifyCodeProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-backend.example/api/api/sendMsg";
    }

    @Override
    public void childParse(String json) {
        // The first attempt parses the raw text. If Gson throws JsonSyntaxException, the text
        // passed through JsonExceptionUtil.changeException is parsed instead. A failure on that
        // second try is not caught, so the presenter receives a bean only from a successful parse.
        try {
            VerifyCodeBean verifyCodeBean=new Gson().fromJson(json,VerifyCodeBean.class);
            presenter.parseNetDate(verifyCodeBean);
        }catch (JsonSyntaxException e){
            VerifyCodeBean verifyCodeBean=new Gson().fromJson(JsonExceptionUtil.changeException(json),VerifyCodeBean.class);
            presenter.parseNetDate(verifyCodeBean);
        }
    }
}
