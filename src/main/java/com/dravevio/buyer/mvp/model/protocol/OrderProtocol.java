/*
 * Fetches the obligations list, logs the raw body and parses it into an OrderBean for the
 * presenter. Parse failures are caught as JsonParseException, which also covers
 * JsonSyntaxException, and are only logged.
 */
package com.dravevio.buyer.mvp.model.protocol;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.OrderBean;
import com.dravevio.buyer.utils.LogUtils;

public class OrderProtocol extends BaseNet<OrderBean> {
    public OrderProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/obligations";
    }

    @Override
    public void childParse(String json) {
        LogUtils.i("order........."+json);
        //解析数据
        try {
            // The presenter call sits in the same try as the parse, so it runs only after a
            // successful parse.
            OrderBean orderBean=new Gson().fromJson(json,OrderBean.class);
            //把数据回传给p层
            presenter.parseNetDate(orderBean);
        }catch (JsonParseException e){
            // After this log line nothing else runs, so a failed parse produces no presenter
            // callback at all.
            Log.e("gy", "解析问题："+e.toString());
        }

    }
}
