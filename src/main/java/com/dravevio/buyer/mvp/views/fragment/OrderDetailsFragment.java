/*
 * Shows a fixed, non-scrolling list of ten sample order rows. initView finds the RecyclerView, and
 * initData builds TestBean items, then attaches the layout manager and an OrderStateAdapter with a
 * fade-in animation.
 */
package com.dravevio.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.TestBean;
import com.dravevio.buyer.mvp.views.adapter.OrderStateAdapter;
import com.dravevio.buyer.mvp.views.base.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class OrderDetailsFragment extends BaseFragment {
    private RecyclerView rvOrder;
    /**
     * This layout manager turns off vertical scrolling, so the list does not scroll by itself.
     */
    private LinearLayoutManager manager=new LinearLayoutManager(activity){
        @Override
        public boolean canScrollVertically() {
            return false;
        }
    };


    public OrderDetailsFragment(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_details;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        rvOrder=view.findViewById(R.id.rv_orderinfo_dish);
    }

    @Override
    public void initData() {
        List<Serializable> list=new ArrayList<>();
        for (int i=0;i<10;i++){
            // The ten rows differ only in the name suffix 0–9; the date and amount strings are the
            // same on every row.
            TestBean testBean=new TestBean("zhangsan1"+i,"2016.15.14","15");
            list.add(testBean);
        }
        rvOrder.setLayoutManager(manager);
        OrderStateAdapter orderStateAdapter=new OrderStateAdapter(R.layout.item_orderstate,list);
        rvOrder.setAdapter(orderStateAdapter);
        // With false, the load animation plays each time a row comes into view, not only the first
        // time it is bound.
        orderStateAdapter.isFirstOnly(false);
        orderStateAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);

    }

    @Override
    public void onClick(View view) {

    }
}
