/*
 * Callback that passes a chosen commodity type id to whatever updates the type data.
 */
package com.dravevio.buyer.mvp.views.base;

/**
 //更新商品类型数据接口
 */

public interface IUpDataCommodityType {
    void sendTypeId(int typeId);

}
