/*
 * Callback that refreshes a category view with its bean, category id and list position.
 */
package com.dravevio.buyer.mvp.views.base;

import com.dravevio.buyer.mvp.model.bean.CategoryBean;

public interface IUpDataClassify {
    void refresh(CategoryBean categoryBean, int categoryId, int position);
}
