/*
 * Shows delivery progress for one order. initData starts OrderDistributionPresenter, and its
 * OrderDistributionBean reply fills the order number, courier and expected arrival labels. Only
 * the back button has a listener.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.OrderDistributionBean;
import com.dravevio.buyer.mvp.precenter.OrderDistributionPresenter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.PageAnim;

import java.io.Serializable;

/**
 * function: 配送中订单（订单 id 在 SPUtils "orderID"）
 */
public class OrderDistributionActivity extends BaseActivity {

    private ImageButton ibPre;
    private TextView tvTitle, tvNum, tvStaff, tvTime;

    @Override
    protected int initLayout() {
        return R.layout.activity_order_distribution;
    }

    @Override
    protected void initData() {
        tvTitle.setText("配送详情");
        new OrderDistributionPresenter(this).transmitData();
    }

    @Override
    protected void initListener() {
        ibPre.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        tvNum = (TextView) findViewById(R.id.tv_distribution_num);
        tvStaff = (TextView) findViewById(R.id.tv_distribution_staff);
        tvTime = (TextView) findViewById(R.id.tv_distribution_time);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        // Assumes every reply is an OrderDistributionBean. Values are shown as received, after
        // fixed Chinese labels.
        OrderDistributionBean.DataBean data = ((OrderDistributionBean) serializable).getData();
        tvNum.setText("订单号：" + data.getOrder_no());
        tvStaff.setText("配送员：" + data.getPs());
        tvTime.setText("预计送达：" + data.getWish_ps_time());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_title_view) {
            // Closes with the slide-out animation shared by the other screens.
            PageAnim.leftOutAnim(this);
        }
    }
}
