/*
 * Callback whose single send method receives a loaded TopCategoryBean from a presenter.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.bean.TopCategoryBean;

public interface ITopCategoryPrecenter {
    void send(TopCategoryBean topCategoryBean);
}
