package com.dravevio.buyer.mvp.precenter;

import android.content.Intent;
import android.os.Bundle;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.protocol.PayPassProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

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
    public void parseNetDate(Serializable gsonDate) {
        // Every response goes to the activity whatever its state code, so the activity must check
        // success itself.
        activity.getNetDate(gsonDate);
    }


    @Override
    public void transmitData() {
        // The token comes from the launching intent's extras, not from stored preferences. It is
        // written into the map passed to the constructor, so the caller's map is changed in place.
        Intent intent = activity.getIntent();
        Bundle extras = intent.getExtras();
        String token = (String) extras.get("token");
        payPassMap.put("token", token);
        baseNet.postNet("paypass", payPassMap);
    }
}
