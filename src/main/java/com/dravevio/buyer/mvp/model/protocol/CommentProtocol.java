/*
 * Carries a new review to the comment endpoint; CommentPresenter builds the form data and reads
 * the parsed CommentBean back.
 */
package com.dravevio.buyer.mvp.model.protocol;

import com.google.gson.Gson;
import com.dravevio.buyer.mvp.model.base.BaseNet;
import com.dravevio.buyer.mvp.model.base.InteractivePresenter;
import com.dravevio.buyer.mvp.model.bean.CommentBean;

public class CommentProtocol extends BaseNet<CommentBean> {
    public CommentProtocol(InteractivePresenter interactivePresenter) {
        super(interactivePresenter);
    }

    @Override
    public String getChildUrl() {
        return "https://www.market-api.example/userapi/user/comment";
    }

    /**
     * The bean passed on is cast to CommentBean in CommentPresenter.parseNetDate, which then reads
     * its state code.
     */
    @Override
    public void childParse(String json) {
        //解析数据
        CommentBean commentBean = new Gson().fromJson(json, CommentBean.class);
        //把数据回传给p层
        presenter.parseNetDate(commentBean);
    }
}
