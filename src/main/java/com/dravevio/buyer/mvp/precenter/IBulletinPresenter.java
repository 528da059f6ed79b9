/*
 * Callback through which a presenter hands a loaded BulletinBean to its view.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.bean.BulletinBean;

public interface IBulletinPresenter {
    void sendBulletinBean(BulletinBean bulletinBean);
}
