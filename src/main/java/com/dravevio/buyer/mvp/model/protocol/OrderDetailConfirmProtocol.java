/*
 * Fetches order detail data from the orderDetail endpoint. The raw body is logged first, then
 * parsed into an OrderDetailConfirmBean. A JsonSyntaxException is logged under tag "gy", and the
 * body is passed through JsonExceptionUtil.changeException and parsed again before the bean
 * reaches the presenter.
 */
package com.dravevio.buyer.mvp.model.protocol;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.OrderDetailConfirmBean;
import com.dravevio.buyer.utils.JsonExceptionUtil;
import com.dravevio.buyer.utils.LogUtils;

public class OrderDetailConfirmProtocol extends BaseNet<OrderDetailConfirmBean> {
    public OrderDetailConfirmProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/orderDetail";
    }

    @Override
    public void childParse(String json) {
        // Logging comes before the try, so the body is recorded even when parsing fails later.
        LogUtils.i("orderdetail...." + json);
        //解析数据
        try {
            OrderDetailConfirmBean orderDetailConfirmBean = new Gson().fromJson(json, OrderDetailConfirmBean.class);
            //把数据回传给p层
            presenter.parseNetDate(orderDetailConfirmBean);
        }catch (JsonSyntaxException e){
            Log.e("gy", "解析问题："+e.toString());
            // The retry result goes straight to the presenter; if this parse throws too, the
            // exception leaves childParse.
            presenter.parseNetDate(new Gson().fromJson(JsonExceptionUtil.changeException(json), OrderDetailConfirmBean.class));
        }



    }
}
