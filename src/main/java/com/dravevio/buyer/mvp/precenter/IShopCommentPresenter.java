/*
 * Callback through which a presenter hands a loaded ShopCommentBean to its view.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.bean.ShopCommentBean;

public interface IShopCommentPresenter {
    void sendShopCommentBean(ShopCommentBean shopCommentBean);
}
