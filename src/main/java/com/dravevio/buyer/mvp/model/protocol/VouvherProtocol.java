/*
 * Binds the getMyCoupon endpoint to VouvherBean: getChildUrl gives the address, and childParse
 * decodes the JSON reply with Gson and forwards the bean to the presenter from construction.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.VouvherBean;

public class VouvherProtocol extends BaseNet<VouvherBean> {
    public VouvherProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-backend.example/userapi/user/getMyCoupon";
    }

    @Override
    public void childParse(String json) {
        // A parse failure is not caught, so the presenter sees nothing for that reply.
        VouvherBean vouvherBean=new Gson().fromJson(json,VouvherBean.class);
        presenter.parseNetDate(vouvherBean);
    }
}
