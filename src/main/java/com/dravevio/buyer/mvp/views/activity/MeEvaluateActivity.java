/*
 * Shows the buyer's own reviews in a vertical list. initData asks MeEvaluatePresenter for them,
 * and the reply comes back through getNetDate, which fills the RecyclerView. The back button is
 * the only control and closes the screen.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.MeEvaluateBean;
import com.dravevio.buyer.mvp.precenter.MeEvaluatePresenter;
import com.dravevio.buyer.mvp.views.adapter.MeEvaluateAdapter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;

import java.io.Serializable;
import java.util.List;

/**
 * 我的评价
 */
public class MeEvaluateActivity extends BaseActivity {
    //返回事件
    private ImageButton back;
    //我的评价列表
    private RecyclerView recyclerView;


    /**
     * 布局
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_meevaluate;
    }

    /**
     * 数据
     */
    @Override
    protected void initData() {

        // The presenter is not kept in a field: it is created, asked for data once, and its result
        // arrives in getNetDate.
        MeEvaluatePresenter meEvaluatePresenter = new MeEvaluatePresenter(this);
        meEvaluatePresenter.transmitData();
    }

    /**
     * 监听
     */
    @Override
    protected void initListener() {

        back.setOnClickListener(this);
    }

    /**
     * view初始化
     */
    @Override
    protected void initView() {

        recyclerView = (RecyclerView) findViewById(R.id.rv_meevaluatelist);
        back = (ImageButton) findViewById(R.id.ib_back);

    }

    @Override
    public void getNetDate(Serializable serializable) {

        MeEvaluateBean meEvaluateBean = (MeEvaluateBean) serializable;
        List<MeEvaluateBean.DataBean> dataBeanList = meEvaluateBean.getData();
        // Each reply sets a fresh layout manager and a new adapter over the returned list,
        // replacing whatever was shown before.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MeEvaluateAdapter meEvaluateAdapter = new MeEvaluateAdapter(R.layout.item_meevaluate_list, dataBeanList);
        recyclerView.setAdapter(meEvaluateAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
        }
    }
}
