/*
 * Posts a cart-settlement request whose map is built entirely by the caller, and hands a
 * successful reply to an IDealCartPresenter callback rather than to the activity. The caller
 * supplies the map at construction, and transmitData posts it under "dealcart". parseNetDate then
 * routes the response: code 0 goes to the callback, and any other code only shows the server
 * message through ToastUtil.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.DealCartBean;
import com.dravevio.buyer.mvp.model.protocol.DealCartProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.ToastUtil;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 菜篮子结算
 */
public class DealCartPresenter extends InteractivePresenter {

    private IDealCartPresenter iDealCartPresenter;
    /**
     * Stored by reference and not copied, so entries the caller adds before transmitData runs are
     * still sent.
     */
    private HashMap<String, String> dealCartMap;

    public DealCartPresenter(BaseActivity activity, IDealCartPresenter iDealCartPresenter, HashMap<String, String> dealCartMap) {
        super(activity);
        this.iDealCartPresenter = iDealCartPresenter;
        this.dealCartMap = dealCartMap;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new DealCartProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        DealCartBean dealCartBean = (DealCartBean) bean;
        if (dealCartBean.getState().getCode() == 0) {
            iDealCartPresenter.sendDealCartBean(dealCartBean);
        } else {
            ToastUtil.show(dealCartBean.getState().getMsg());
        }
    }

    @Override
    public void transmitData() {
        baseNet.postNet("dealcart", dealCartMap);
    }
}
