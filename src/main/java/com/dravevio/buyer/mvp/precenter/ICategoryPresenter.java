/*
 * Callback through which a presenter hands a loaded CategoryBean to its view.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.bean.CategoryBean;

public interface ICategoryPresenter {
    void sendCategoryBean(CategoryBean categoryBean);
}
