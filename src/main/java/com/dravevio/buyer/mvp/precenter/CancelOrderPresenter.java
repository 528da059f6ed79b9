/*
 * Cancels the order whose id is stored under "orderid" in SPUtils. transmitData posts uid, token
 * and that id as "cancel", and the CancelOrderProtocol from getBaseNet delivers the decoded
 * CancelOrderBean to parseNetDate. Success goes to HomeActivity.getNetDataToCancel, so this
 * presenter must be built with a HomeActivity.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.CancelOrderBean;
import com.dravevio.buyer.mvp.model.protocol.CancelOrderProtocol;
import com.dravevio.buyer.mvp.views.activity.HomeActivity;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class CancelOrderPresenter extends InteractivePresenter {

    public CancelOrderPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new CancelOrderProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        CancelOrderBean cancelOrderBean = (CancelOrderBean) bean;
        int code=cancelOrderBean.getState().getCode();
        // The cast throws ClassCastException for any other BaseActivity. Non-zero codes never
        // reach it.
        if(code==0){
            ((HomeActivity)activity).getNetDataToCancel(bean);
        }
    }

    @Override
    public void transmitData() {
        int uid = (Integer) SPUtils.get(activity,"uid",0);
        String token=(String) SPUtils.get(activity,"token","");
        // The order id comes from preferences, not from a parameter, so it must be saved before
        // transmitData runs. If none is saved, the default 0 is sent as "0".
        int orderid= (int) SPUtils.get(activity,"orderid",0);
        Map<String,String> map=new HashMap<>();
        map.put("token",token);
        map.put("uid",""+uid);
        map.put("orderId",""+orderid);
        baseNet.postNet("cancel",map);
    }
}
