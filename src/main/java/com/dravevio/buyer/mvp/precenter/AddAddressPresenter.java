/*
 * Submits an address built by the caller. transmitData completes the constructor's map with the
 * stored uid and token and posts it as "address". The AddAddressProtocol from getBaseNet parses
 * the reply into parseNetDate, which passes codes 0 and 402 to the activity and shows the server
 * message as a toast for any other code.
 */
package com.dravevio.buyer.mvp.precenter;

import android.widget.Toast;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.AddAddressBean;
import com.dravevio.buyer.mvp.model.protocol.AddAddressProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

public class AddAddressPresenter extends InteractivePresenter {
    /**
     * The caller's map is changed in place: each transmitData call overwrites its "uid" and
     * "token" entries.
     */
    private HashMap<String,String> map;
    public AddAddressPresenter(BaseActivity activity,HashMap<String,String> map) {
        super(activity);
        this.map=map;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new AddAddressProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        AddAddressBean addAddressBean= (AddAddressBean) bean;
        int code=addAddressBean.getState().getCode();

        if(code==0||code==402){
            activity.getNetDate(bean);
        }else{
            Toast.makeText(BuyerApplaction.getContext(),addAddressBean.getState().getMsg(),Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void transmitData() {
        int uid= (int) SPUtils.get(activity,"uid",0);
        String token=(String)SPUtils.get(activity,"token","");
        // The uid is sent as decimal text, so a stored 17 becomes "17".
        map.put("uid",""+uid);
        map.put("token",token);
        baseNet.postNet("address",map);
    }
}
