/*
 * Binds the upload endpoint to UpLoadBean: getChildUrl gives the address, and childParse decodes
 * the JSON reply and forwards the bean to the presenter passed to the constructor.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.UpLoadBean;

public class UpLoadProtocol extends BaseNet<UpLoadBean> {
    public UpLoadProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-backend.example/userapi/user/upload";
    }

    @Override
    public void childParse(String json) {
        // Malformed JSON throws before the presenter is reached, because nothing catches it.
        UpLoadBean upLoadBean=new Gson().fromJson(json,UpLoadBean.class);
        presenter.parseNetDate(upLoadBean);
    }
}
