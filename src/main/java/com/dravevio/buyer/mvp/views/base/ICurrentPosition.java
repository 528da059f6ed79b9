/*
 * Callback that hands over a location result plus a number telling which kind of position it is.
 */
package com.dravevio.buyer.mvp.views.base;

import com.dravevio.buyer.mvp.model.bean.MapBean;

/**
 * 获取地区位置的接口
 */

public interface ICurrentPosition {
    void sendMapBean(MapBean position,int positionType);
}
