/*
 * Loads the home-page points-zone data and forwards it to an IIntegratedPresenter callback. The
 * request carries only the static BuyerApplaction.token and is posted under "integrated".
 * parseNetDate calls the callback on code 0 and otherwise does nothing, so a failure leaves the
 * view unchanged and shows no toast.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.IntegratedBean;
import com.dravevio.buyer.mvp.model.protocol.IntegratedProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

/*
 *@用途 首页积分专区
 */
public class IntegratedPresenter extends InteractivePresenter {

    private IIntegratedPresenter iIntegratedPresenter;

    public IntegratedPresenter(BaseActivity activity, IIntegratedPresenter iIntegratedPresenter) {
        super(activity);
        this.iIntegratedPresenter = iIntegratedPresenter;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new IntegratedProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable result) {
        // The cast assumes the reply is an IntegratedBean; any other Serializable makes it throw.
        IntegratedBean integratedBean = (IntegratedBean) result;
        if (integratedBean.getState().getCode() == 0) {
            iIntegratedPresenter.sendIntegratedBean(integratedBean);
        }
    }

    @Override
    public void transmitData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", BuyerApplaction.token);
        baseNet.postNet("integrated", map);
    }
}
