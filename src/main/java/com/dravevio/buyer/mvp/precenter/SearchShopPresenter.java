/*
 * Searches shops by a text query fixed at construction. transmitData posts the content to
 * "searchShop". parseNetDate casts the reply to SearchShopBean and delivers it to
 * activity.getNetDate only when the state code is 0, so a failed search produces no callback.
 */
package com.dravevio.buyer.mvp.precenter;

import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.SearchShopBean;
import com.dravevio.buyer.mvp.model.protocol.SearchShopProtocol;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 搜索店铺Presenter
 */

public class SearchShopPresenter extends InteractivePresenter {
    private String content;

    /**
     * content is stored once, so a new query needs a new presenter.
     */
    public SearchShopPresenter(BaseActivity activity, String content) {
        super(activity);
        this.content = content;


    }

    @Override
    protected BaseNet getBaseNet() {
        return new SearchShopProtocol(this);
    }

    @Override
    public void parseNetDate(Serializable bean) {
        SearchShopBean searchShopBean = (SearchShopBean) bean;
        int code = searchShopBean.getState().getCode();
        String msg = searchShopBean.getState().getMsg();
        if (code == 0) {

            activity.getNetDate(searchShopBean);
        }
    }

    @Override
    public void transmitData() {
        HashMap<String, String> searchShopMap = new HashMap<>();
        searchShopMap.put("content", content);

        baseNet.postNet("searchShop", searchShopMap);
    }

}
