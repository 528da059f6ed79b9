/*
 * Base for presenters: it keeps the view activity and obtains its model once, at construction,
 * from getBaseNet.
 */
package com.dravevio.buyer.mvp.model.base;

import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;

/**
 * P层基类：持有 V 层的 activity 和 M 层的 baseNet
 */
public abstract class InteractivePresenter {

    protected BaseActivity activity;
    protected BaseNet baseNet;

    public InteractivePresenter(BaseActivity activity) {
        this.activity = activity;
        // Runs before the subclass constructor body and its field initializers, so getBaseNet must
        // not read subclass fields; they are still null or zero here.
        this.baseNet = getBaseNet();
    }

    protected abstract BaseNet getBaseNet();

    //M 层解析后的数据
    public abstract void parseNetDate(Serializable bean);

    //发起请求
    public abstract void transmitData();
}
