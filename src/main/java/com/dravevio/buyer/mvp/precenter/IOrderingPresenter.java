/*
 * Callback through which a presenter hands a loaded OrderingBean to its view.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.bean.OrderingBean;

public interface IOrderingPresenter {
    void sendOrderingBean(OrderingBean orderingBean);
}
