/*
 * Callback through which a presenter hands a loaded ShopInfoBean to its view.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.bean.ShopInfoBean;

public interface IShopInfoPresenter {
    void sendShopInfoBean(ShopInfoBean shopInfoBean);
}
