/*
 * Fetches delivery data from the orderPs endpoint and decodes it into an OrderDistributionBean. A
 * JsonSyntaxException triggers a second parse of the body after JsonExceptionUtil.changeException.
 * The class extends BaseNet without a type argument.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.OrderDistributionBean;
import com.dravevio.buyer.utils.JsonExceptionUtil;
import com.dravevio.buyer.utils.LogUtils;

public class OrderDistributionProtocol extends BaseNet {
    public OrderDistributionProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/orderPs";
    }


    @Override
    public void childParse(String json) {
        try {
            // This call sits inside the try but before fromJson, so the body is logged whether or
            // not the first parse succeeds.
            LogUtils.i("orderdistribution"+json);
            //解析数据
            OrderDistributionBean orderDistributionBean = new Gson().fromJson(json, OrderDistributionBean.class);
            //把数据回传给p层
            presenter.parseNetDate(orderDistributionBean);
        }catch (JsonSyntaxException e){
            // The retry is unguarded; a failure here propagates to the caller of childParse.
            OrderDistributionBean orderDistributionBean = new Gson().fromJson(JsonExceptionUtil.changeException(json), OrderDistributionBean.class);
            //把数据回传给p层
            presenter.parseNetDate(orderDistributionBean);
        }

    }
}
