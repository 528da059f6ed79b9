/*
 * Submits a refund request for the order whose id is kept in stored preferences, and reports the
 * outcome with toasts. transmitData posts token and orderId to "refund". When the state code is
 * non-zero, parseNetDate shows the server message; on code 0 it shows a fixed notice and posts the
 * string "exit" on the default EventBus.
 */
package com.dravevio.buyer.mvp.precenter;

import android.util.Log;
import android.widget.Toast;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.RefundBean;
import com.dravevio.buyer.mvp.model.protocol.RefundProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 退款操作
 */

public class RefundPresenter extends InteractivePresenter {
    public RefundPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new RefundProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        RefundBean refundBean = (RefundBean) bean;
        int code = refundBean.getState().getCode();
        if (code != 0) {
            Toast.makeText(activity, refundBean.getState().getMsg(), Toast.LENGTH_SHORT).show();
        } else {
            //退款申请成功
            Toast.makeText(activity, "退款已经申请,请稍等...", Toast.LENGTH_SHORT).show();
            // Any subscriber registered for String events on the default bus receives "exit" here,
            // and it is posted only after a successful refund request.
            EventBus.getDefault().post("exit");
            Log.e("gy", "哈哈哈哈哈哈啊哈");
        }
    }

    @Override
    public void transmitData() {
        String token  = (String) SPUtils.get(activity, "token", "");
        // orderID defaults to 0 when nothing is stored, so the request then carries orderId "0".
        int orderID = (int) SPUtils.get(activity, "orderID", 0);
        Map<String,String> map = new HashMap<>();
        map.put("token", token);
        map.put("orderId", orderID+"");
        baseNet.postNet("refund", map);
    }
}
