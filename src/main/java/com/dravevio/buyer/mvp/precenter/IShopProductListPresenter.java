/*
 * Callback through which a presenter hands a loaded ShopProductListBean to its view.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.bean.ShopProductListBean;

public interface IShopProductListPresenter {
    void sendShopProductListBean(ShopProductListBean shopProductListBean);
}
