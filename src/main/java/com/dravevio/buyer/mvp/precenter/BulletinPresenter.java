/*
 * Fetches bulletins and hands a successful BulletinBean to the IBulletinPresenter listener rather
 * than to the activity. transmitData posts "bulletin" with BuyerApplaction.token instead of the
 * SPUtils token that other presenters read. The BulletinProtocol from getBaseNet parses the reply
 * and calls parseNetDate.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.BulletinBean;
import com.dravevio.buyer.mvp.model.protocol.BulletinProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.LogUtils;

import java.io.Serializable;
import java.util.HashMap;

public class BulletinPresenter extends InteractivePresenter {
    /**
     * Receives the bean on success, so it must be non-null by the time a code 0 reply arrives.
     */
    private IBulletinPresenter iBulletinPresenter;
    public BulletinPresenter(BaseActivity activity,IBulletinPresenter iBulletinPresenter) {
        super(activity);
        this.iBulletinPresenter=iBulletinPresenter;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new BulletinProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        LogUtils.e("走到这里");
        BulletinBean bulletinBean= (BulletinBean) bean;
        int code=bulletinBean.getState().getCode();
        // Non-zero codes are ignored silently: neither the listener nor the activity hears about
        // them.
        if(code==0){
            iBulletinPresenter.sendBulletinBean(bulletinBean);
        }
    }

    @Override
    public void transmitData() {

        HashMap<String,String> bulletinMap=new HashMap<>();
        bulletinMap.put("token", BuyerApplaction.token);
        baseNet.postNet("bulletin",bulletinMap);
    }
}
