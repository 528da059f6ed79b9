/*
 * Sends a help-and-feedback message: transmitData reads the content and phone fields from
 * HelpActivity, adds the stored token and posts under "help". Every reply is passed on to the
 * activity without filtering, and this class shows no toast.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.protocol.HelpProtocol;
import com.dravevio.buyer.mvp.views.activity.HelpActivity;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 帮助与反馈
 */
public class HelpPresenter extends InteractivePresenter {

    public HelpPresenter(BaseActivity activity) {
        super(activity);
    }

    @Override
    protected BaseNet getBaseNet() {
        return new HelpProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        // The activity checks the code itself.
        activity.getNetDate(bean);
    }

    @Override
    public void transmitData() {
        // Only works when the presenter was created with a HelpActivity; otherwise this cast
        // throws before anything is sent.
        HelpActivity helpActivity = (HelpActivity) activity;
        String token = (String) SPUtils.get(activity, "token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("content", helpActivity.content.getText().toString());
        map.put("phone", helpActivity.phoneNum.getText().toString());
        baseNet.postNet("help", map);
    }
}
