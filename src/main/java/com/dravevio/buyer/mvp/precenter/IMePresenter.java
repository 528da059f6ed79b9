/*
 * Receives the MeBean that MePresenter forwards after a code-0 reply.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.bean.MeBean;

public interface IMePresenter {
    void sendMeBean(MeBean meBean);
}
