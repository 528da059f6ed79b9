/*
 * Fetches the product list of one shop and hands it to an IShopProductListPresenter. transmitData
 * logs the shop id and posts it as "shop_id" to "productlist". parseNetDate toasts on a non-zero
 * state code and forwards the ShopProductListBean on code 0.
 */
package com.dravevio.buyer.mvp.precenter;

import android.widget.Toast;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.ShopProductListBean;
import com.dravevio.buyer.mvp.model.protocol.ShopProductListProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.LogUtils;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 店铺产品列表Presenter
 */

public class ShopProductListPresenter extends InteractivePresenter {

    private IShopProductListPresenter iShopProductListPresenter;
    private int shopid;


    public ShopProductListPresenter(BaseActivity activity, int shopid, IShopProductListPresenter iShopProductListPresenter) {
        super(activity);
        this.iShopProductListPresenter = iShopProductListPresenter;
        this.shopid = shopid;

    }

    @Override
    protected BaseNet getBaseNet() {
        return new ShopProductListProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        ShopProductListBean shopProductListBean = (ShopProductListBean) bean;
        int code = shopProductListBean.getState().getCode();
        String msg = shopProductListBean.getState().getMsg();
        // Failure toasts use BuyerApplaction.getContext() rather than the activity. A null msg
        // falls back to a fixed text about failing to reach the server, while an empty string is
        // shown as is.
        if (code != 0) {
            if (msg != null) {
                Toast.makeText(BuyerApplaction.getContext(), msg, Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(BuyerApplaction.getContext(), "连接服务器失败", Toast.LENGTH_SHORT).show();

            }
        } else {
            iShopProductListPresenter.sendShopProductListBean(shopProductListBean);
        }
    }

    @Override
    public void transmitData() {

        // Logs the id under the tag "shopid" before sending, so shop 12 is logged as "12".
        LogUtils.i("shopid", shopid + "");
        HashMap<String, String> productlistMap = new HashMap<>();
        productlistMap.put("shop_id", Integer.toString(shopid));
        baseNet.postNet("productlist", productlistMap);

    }
}
