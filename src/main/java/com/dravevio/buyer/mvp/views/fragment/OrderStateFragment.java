/*
 * Shows a scrolling list of ten sample order rows. initView finds the RecyclerView, and initData
 * fills it with fixed TestBean items through an OrderStateAdapter with a load animation. The rows
 * are the same as in OrderDetailsFragment, but this list keeps normal vertical scrolling.
 */
package com.dravevio.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.TestBean;
import com.dravevio.buyer.mvp.views.adapter.OrderStateAdapter;
import com.dravevio.buyer.mvp.views.base.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class OrderStateFragment extends BaseFragment {
    private RecyclerView rvOrder;

    public OrderStateFragment(Activity activity) {
        super(activity);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_order_state;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void initView() {
        rvOrder=view.findViewById(R.id.rv_forderstate);

    }

    @Override
    public void initData() {
        List<Serializable> list=new ArrayList<>();
        for (int i=0;i<10;i++){
            // The rows differ only in the name suffix 0–9, with the same date and amount on each.
            TestBean testBean=new TestBean("zhangsan1"+i,"2016.15.14","15");
            list.add(testBean);
        }
        // A plain LinearLayoutManager lets this list scroll vertically.
        rvOrder.setLayoutManager(new LinearLayoutManager(activity));
        OrderStateAdapter orderStateAdapter=new OrderStateAdapter(R.layout.item_orderstate,list);
        rvOrder.setAdapter(orderStateAdapter);
        // With false, the animation replays each time a row comes into view.
        orderStateAdapter.isFirstOnly(false);
        // The animation is chosen by the integer passed here and not by one of the adapter's named
        // constants.
        orderStateAdapter.openLoadAnimation(819);
    }

    @Override
    public void onClick(View view) {

    }
}
