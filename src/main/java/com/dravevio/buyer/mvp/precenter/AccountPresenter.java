/*
 * Requests account data and passes a successful reply to the activity. transmitData calls postNet
 * with "account" and a map holding the token. getBaseNet supplies an AccountProtocol bound to this
 * presenter, and that protocol decodes the reply and calls parseNetDate with the AccountBean.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.AccountBean;
import com.dravevio.buyer.mvp.model.protocol.AccountProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

public class AccountPresenter extends InteractivePresenter {
    public AccountPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new AccountProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        AccountBean accountBean= (AccountBean) bean;
        int code=accountBean.getState().getCode();
        // Only code 0 reaches the activity. Every other code is dropped without a message, so the
        // view gets no callback on failure.
        if(code==0){
            activity.getNetDate(bean);
        }
    }

    @Override
    public void transmitData() {
        int uid= (int) SPUtils.get(activity,"uid",0);
        String token= (String) SPUtils.get(activity,"token","");
        HashMap<String,String> map=new HashMap<>();
        // The token read from SPUtils is the only field in the request.
        map.put("token",token);
        baseNet.postNet("account",map);
    }
}
