package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.protocol.PayPassProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 设置支付密码
 */

public class PayPassPresenter extends InteractivePresenter {

    private HashMap<String, String> payPassMap;

    public PayPassPresenter(BaseActivity activity, HashMap<String, String> payPassMap) {
        super(activity);
        this.payPassMap = payPassMap;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new PayPassProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        // Every response goes to the activity whatever its state code, so the activity must check
        // success itself.
        activity.getNetDate(bean);
    }


    @Override
    public void transmitData() {
        // The token comes from stored preferences. It is written into the map passed to the
        // constructor, so the caller's map is changed in place.
        String token = (String) SPUtils.get(activity, "token", "");
        payPassMap.put("token", token);
        baseNet.postNet("paypass", payPassMap);
    }
}
