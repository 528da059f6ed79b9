/*
 * Receives the DealCartBean that DealCartPresenter forwards after a code-0 settlement reply.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.bean.DealCartBean;

public interface IDealCartPresenter {
    void sendDealCartBean(DealCartBean dealCartBean);
}
