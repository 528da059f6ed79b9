/*
 * Sends the registration request and decodes the reply into a RegisterBean. If Gson throws
 * JsonSyntaxException, the body goes through JsonExceptionUtil.changeException and is parsed
 * again, so the presenter receives a bean from either branch.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.RegisterBean;
import com.dravevio.buyer.utils.JsonExceptionUtil;
import com.dravevio.buyer.utils.LogUtils;

public class RegisterProtocol extends BaseNet<RegisterBean> {
    public RegisterProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/register";
    }

    @Override
    public void childParse(String json) {
        try {
            // The log call is inside the try before the parse, so the body is logged even when the
            // first parse fails.
            LogUtils.i("Register.......", json);
            //解析数据
            RegisterBean registerBean = new Gson().fromJson(json, RegisterBean.class);
            //把数据回传给p层
            presenter.parseNetDate(registerBean);
        }catch (JsonSyntaxException e){
           // A fresh Gson is built for the retry, and a failure here is not caught.
           RegisterBean registerBean= new Gson().fromJson(JsonExceptionUtil.changeException(json),RegisterBean.class);
            presenter.parseNetDate(registerBean);

        }

    }
}
