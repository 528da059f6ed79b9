/*
 * Callback through which a presenter hands a loaded HomeShopBean to its view.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.bean.HomeShopBean;

public interface IHomeShopPresenter {
    void sendHomeShopBean(HomeShopBean homeShopBean);
}
