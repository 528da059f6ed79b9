/*
 * Callback through which a presenter hands a loaded ShopCountBean to its view.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.bean.ShopCountBean;

public interface IShopCountPresenter {
    void sendShopCountBean(ShopCountBean shopCountBean);
}
