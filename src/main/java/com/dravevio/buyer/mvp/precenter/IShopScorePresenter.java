/*
 * Callback through which a presenter hands a loaded ShopScoreBean to its view.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.bean.ShopScoreBean;

public interface IShopScorePresenter {
    void sendShopScoreBean(ShopScoreBean shopScoreBean);
}
