/*
 * Callback through which a presenter hands a loaded ShopPSBean to its view.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.bean.ShopPSBean;

public interface IShopPSPresenter {
    void sendShopPSBean(ShopPSBean shopPSBean);
}
