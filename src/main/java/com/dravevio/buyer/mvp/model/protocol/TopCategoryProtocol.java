/*
 * Binds the TopCategory endpoint to TopCategoryBean: getChildUrl supplies the address, and
 * childParse decodes the reply with Gson and forwards the bean to the presenter given at
 * construction.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.TopCategoryBean;
import com.dravevio.buyer.utils.LogUtils;

public class TopCategoryProtocol extends BaseNet<TopCategoryBean> {
    public TopCategoryProtocol(InteractivePresenter presenter) {
        super(presenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.shop-backend.example/userapi/user/TopCategory";
    }

    @Override
    public void childParse(String json) {
        TopCategoryBean topCategoryBean= new Gson().fromJson(json,TopCategoryBean.class);
        presenter.parseNetDate(topCategoryBean);
        // The log line runs only after parseNetDate returns, so it is skipped if parsing or the
        // presenter throws.
        LogUtils.i("2222222222222222222222");
    }
}
