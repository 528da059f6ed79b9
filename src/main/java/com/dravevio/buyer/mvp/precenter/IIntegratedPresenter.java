/*
 * Receives the IntegratedBean that IntegratedPresenter forwards when the reply code is 0.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.bean.IntegratedBean;

public interface IIntegratedPresenter {
    void sendIntegratedBean(IntegratedBean integratedBean);
}
