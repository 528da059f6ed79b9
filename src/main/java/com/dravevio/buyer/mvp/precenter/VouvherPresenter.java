/*
 * Loads the vouchers for the shop shown on the voucher screen and hands a successful reply to that
 * screen. transmitData reads uid and token from shared preferences and the shop id from the
 * activity, then posts all three to "voucher". parseNetDate receives the reply.
 */
package com.dravevio.buyer.mvp.precenter;

import android.widget.Toast;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.VouvherBean;
import com.dravevio.buyer.mvp.model.protocol.VouvherProtocol;
import com.dravevio.buyer.mvp.views.activity.VouvherActivity;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/*
 *@用途 获取优惠券
 */
public class VouvherPresenter extends InteractivePresenter {
    public VouvherPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new VouvherProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable result) {
        VouvherBean vouvherBean = (VouvherBean) result;
        int code = vouvherBean.getState().getCode();
        String msg = vouvherBean.getState().getMsg();
        // Only code 0 is forwarded to the activity; other codes show their message.
        if (code==0) {
            activity.getNetDate(result);
        } else {
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void transmitData() {
        // A missing uid falls back to 0 and is sent as "0"; a missing token is sent as an empty
        // string.
        int uid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");
        // The cast requires that the presenter was built with a VouvherActivity; any other
        // activity throws ClassCastException here.
        VouvherActivity vouvherActivity=(VouvherActivity) activity;
        HashMap<String, String> vouvherMap = new HashMap<>();
        vouvherMap.put("uid", "" + uid);
        vouvherMap.put("token", token);
        vouvherMap.put("shop_id",""+vouvherActivity.shopId);
        baseNet.postNet("voucher",vouvherMap);
    }
}
