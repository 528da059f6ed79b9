/*
 * Requests the category endpoint and returns the parsed CategoryBean to the presenter.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.CategoryBean;

public class CategoryProtocol extends BaseNet<CategoryBean> {
    public CategoryProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/category";
    }

    /**
     * The bean type here must match the cast in the receiving presenter's parseNetDate, or that
     * cast fails at run time; a malformed body throws out of fromJson first.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        CategoryBean categoryBean = new Gson().fromJson(json, CategoryBean.class);
        //把数据回传给p层
        presenter.parseNetDate(categoryBean);
    }
}
