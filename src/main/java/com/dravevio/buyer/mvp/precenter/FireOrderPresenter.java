/*
 * Requests the confirmation details of one order for one shop, sending the stored token with the
 * order and shop ids fixed at construction. transmitData posts them under "firmorder".
 * parseNetDate hands a code-0 FirmorderBean to the activity and toasts the server message
 * otherwise, so the activity only ever receives successful replies.
 */
package com.dravevio.buyer.mvp.precenter;

import android.widget.Toast;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.FirmorderBean;
import com.dravevio.buyer.mvp.model.protocol.FireOrderProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 确认订单信息
 */
public class FireOrderPresenter extends InteractivePresenter {

    private String orderId;
    private String shopId;

    public FireOrderPresenter(BaseActivity activity, String orderId, String shopId) {
        super(activity);
        this.orderId = orderId;
        this.shopId = shopId;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new FireOrderProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        FirmorderBean firmorderBean = (FirmorderBean) bean;
        if (firmorderBean.getState().getCode() == 0) {
            activity.getNetDate(bean);
        } else {
            Toast.makeText(activity, firmorderBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void transmitData() {
        // Only the token comes from preferences here; no uid is sent with this request.
        String token = (String) SPUtils.get(activity, "token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("orderId", orderId);
        // The keys mix styles ("orderId", "shop_id") and are sent exactly as written.
        map.put("shop_id", shopId);
        baseNet.postNet("firmorder", map);
    }
}
