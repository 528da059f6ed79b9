/*
 * Fetches order status data from the orderStatus endpoint. The body is logged and parsed into an
 * OrderStatusBean. On JsonSyntaxException the error is logged under tag "gy", and the body is
 * rewritten by JsonExceptionUtil.changeException and parsed once more for the presenter.
 */
package com.dravevio.buyer.mvp.model.protocol;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.OrderStatusBean;
import com.dravevio.buyer.utils.JsonExceptionUtil;
import com.dravevio.buyer.utils.LogUtils;

public class OrderStatusProtocol extends BaseNet<OrderStatusBean> {
    public OrderStatusProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/orderStatus";
    }

    @Override
    public void childParse(String json) {
        // The log sits outside the try, so it runs before any parse attempt.
        LogUtils.i("orderstaus....."+json);
        //解析数据
        try {
            OrderStatusBean orderStatusBean=new Gson().fromJson(json,OrderStatusBean.class);
            //把数据回传给p层
            presenter.parseNetDate(orderStatusBean);
        }catch (JsonSyntaxException e){
            Log.e("gy", "已付款订单详情:"+e.toString());
            // A second parse failure is not caught here and leaves childParse.
            presenter.parseNetDate(new Gson().fromJson(JsonExceptionUtil.changeException(json), OrderStatusBean.class));
        }

    }
}
