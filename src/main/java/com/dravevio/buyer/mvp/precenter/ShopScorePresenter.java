/*
 * Requests the score of one shop and hands a successful reply to a callback. The base class gets
 * baseNet through getBaseNet, transmitData posts the shop id to "shopscore", and the reply comes
 * back through parseNetDate, which passes the bean on only when its state code is 0.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.ShopScoreBean;
import com.dravevio.buyer.mvp.model.protocol.ShopScoreProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

/*
 *@用途 获取店铺评分
 */
public class ShopScorePresenter extends InteractivePresenter {
    /**
     * Receives the parsed bean on success; a reply with a nonzero code reaches no callback and
     * shows no message.
     */
    private IShopScorePresenter iShopScorePresenter;
    private int shopid;

    public ShopScorePresenter(BaseActivity activity, IShopScorePresenter iShopScorePresenter, int shopid) {
        super(activity);
        this.iShopScorePresenter = iShopScorePresenter;
        this.shopid = shopid;
    }

    @Override
    protected BaseNet getBaseNet() {
        return new ShopScoreProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable result) {
        ShopScoreBean shopScoreBean = (ShopScoreBean) result;
        int code = shopScoreBean.getState().getCode();
        String msg = shopScoreBean.getState().getMsg();
        if (code == 0) {
            iShopScorePresenter.sendShopScoreBean(shopScoreBean);
        }
    }

    @Override
    public void transmitData() {
        HashMap<String, String> shopScoreHashMap = new HashMap<>();
        // The id is sent as its decimal string, for example 12 becomes "12".
        shopScoreHashMap.put("shop_id", Integer.toString(shopid));
        baseNet.postNet("shopscore", shopScoreHashMap);
    }
}
