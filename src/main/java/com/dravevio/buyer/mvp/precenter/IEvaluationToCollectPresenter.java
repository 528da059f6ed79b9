/*
 * Receives the collection list that EvaluationToCollectPresenter forwards on code 0 when data is
 * present.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.bean.MeCollectBean;

public interface IEvaluationToCollectPresenter {
    void sendMeCollectBean(MeCollectBean meCollectBean);
}
