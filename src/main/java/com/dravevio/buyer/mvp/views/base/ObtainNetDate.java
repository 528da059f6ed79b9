/*
 * Callback through which an activity receives a Serializable result fetched by a model over the
 * network.
 */
package com.dravevio.buyer.mvp.views.base;

import java.io.Serializable;

//使得当前活动的Activity 获取封装的Model 通过网络获取的数据 进行数据更新的通知

public interface ObtainNetDate {
    void getNetDate(Serializable serializable);
}
