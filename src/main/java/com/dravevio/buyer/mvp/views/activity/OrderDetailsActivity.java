/*
 * Shows one paid order. initData starts OrderStatusPresenter, and its reply fills the status,
 * order number, creation time and total labels. The same reply also fills a dish list through
 * OrderDetailsAdapter with the item_confirm_shop row layout. Only the back button has a listener.
 */
package com.dravevio.buyer.mvp.views.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.OrderStatusBean;
import com.dravevio.buyer.mvp.precenter.OrderStatusPresenter;
import com.dravevio.buyer.mvp.views.adapter.OrderDetailsAdapter;
import com.dravevio.buyer.mvp.views.base.BaseActivity;
import com.dravevio.buyer.utils.PageAnim;

import java.io.Serializable;

/**
 * function: 已付款订单详情（订单 id 在 SPUtils "orderid"）
 */
public class OrderDetailsActivity extends BaseActivity {

    private ImageButton ibPre;
    private TextView tvTitle, tvStatus, tvNum, tvDate, tvPrice;
    private RecyclerView rvDish;

    @Override
    protected int initLayout() {
        return R.layout.activity_order_details;
    }

    @Override
    protected void initData() {
        tvTitle.setText("订单详情");
        // The layout manager is set here, before the adapter arrives in getNetDate, because a
        // RecyclerView with no layout manager lays out nothing.
        rvDish.setLayoutManager(new LinearLayoutManager(this));
        new OrderStatusPresenter(this).transmitData();
    }

    @Override
    protected void initListener() {
        ibPre.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        ibPre = (ImageButton) findViewById(R.id.ib_title_view);
        tvTitle = (TextView) findViewById(R.id.tv_title_view);
        tvStatus = (TextView) findViewById(R.id.tv_orderdetails_status);
        tvNum = (TextView) findViewById(R.id.tv_orderdetails_num);
        tvDate = (TextView) findViewById(R.id.tv_orderdetails_date);
        tvPrice = (TextView) findViewById(R.id.tv_orderdetails_price);
        rvDish = (RecyclerView) findViewById(R.id.rv_orderdetails_dish);
    }

    @Override
    public void getNetDate(Serializable serializable) {
        // Assumes every reply is an OrderStatusBean; any other type would throw ClassCastException
        // at this cast.
        OrderStatusBean.DataBean data = ((OrderStatusBean) serializable).getData();
        tvStatus.setText("订单状态：" + data.getStatus());
        tvNum.setText("订单号：" + data.getOrder_no());
        tvDate.setText("下单时间：" + data.getCreatetime());
        // The price is shown as received, after the yuan sign, with no formatting.
        tvPrice.setText("合计：¥ " + data.getPrice());
        // A new adapter is built for each reply, so a repeated reply replaces the dish list
        // instead of adding to it.
        rvDish.setAdapter(new OrderDetailsAdapter(R.layout.item_confirm_shop, data.getProduct()));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_title_view) {
            PageAnim.leftOutAnim(this);
        }
    }
}
