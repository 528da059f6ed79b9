/*
 * Sends a collect request for one shop. transmitData posts the stored token and uid together with
 * the int shop id under "keepshop". parseNetDate forwards the reply bean to the activity without
 * casting it.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.protocol.KeepShopProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 收藏/取消收藏商铺
 */
public class KeepShopPresenter extends InteractivePresenter {

    private int shopId;

    public KeepShopPresenter(BaseActivity activity, int shopId) {
        super(activity);
        this.shopId = shopId;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new KeepShopProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        // The activity shows the server's message whatever the code.
        activity.getNetDate(bean);
    }

    @Override
    public void transmitData() {
        int uid = (int) SPUtils.get(activity, "uid", 0);
        String token = (String) SPUtils.get(activity, "token", "");
        HashMap<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("uid", "" + uid);
        // The int id is turned into its decimal text, so 17 becomes "17"; the uid above is
        // converted the same way.
        map.put("shop_id", "" + shopId);
        baseNet.postNet("keepshop", map);
    }
}
