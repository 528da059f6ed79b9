/*
 * Receives the banner bean that HomeBannerPresenter forwards when the reply code is 0.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.bean.HomeBannerBean;

public interface IHomeBannerPresenter {
    void sendHomeBannerBean(HomeBannerBean homeBannerBean);
}
