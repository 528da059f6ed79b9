/*
 * Posts the login request and decodes the reply into a LoginBean. If the first Gson parse throws
 * JsonSyntaxException, the body is run through JsonExceptionUtil.changeException and parsed once
 * more, so the presenter gets a bean on either path.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.LoginBean;
import com.dravevio.buyer.utils.JsonExceptionUtil;

public class LoginProtocol extends BaseNet<LoginBean> {

    public LoginProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/login";
    }

    @Override
    public void childParse(String json) {

        // One Gson serves both the first parse and the retry.
        Gson g = new Gson();
        try {
            //解析数据
            LoginBean loginBean = g.fromJson(json, LoginBean.class);
            //把数据回传给p层
            presenter.parseNetDate(loginBean);

        }catch (JsonSyntaxException e){
           // The retry is outside the try, so if the rewritten text still fails to parse, the
           // exception leaves childParse.
           LoginBean loginBean= g.fromJson(JsonExceptionUtil.changeException(json),LoginBean.class);
            presenter.parseNetDate(loginBean);
        }

    }
}
