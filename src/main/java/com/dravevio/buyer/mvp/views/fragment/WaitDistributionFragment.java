/*
 * Lists orders for one order tab inside HomeActivity, registered at slot 2, and rebuilds the list
 * whenever the host pushes OrderBean data through notifyFragmentUpdateData. A row click saves the
 * order id under "orderID" and opens OrderDistributionActivity with the left-in animation. The
 * tv_wait_pay child view saves the same id and then calls refundPresenter.transmitData. data stays
 * null until the first update, so the click handlers depend on an update having arrived.
 */
package com.dravevio.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.OrderBean;
import com.dravevio.buyer.mvp.precenter.RefundPresenter;
import com.dravevio.buyer.mvp.views.activity.HomeActivity;
import com.dravevio.buyer.mvp.views.activity.OrderDistributionActivity;
import com.dravevio.buyer.mvp.views.adapter.ChildFragmentAdapter;
import com.dravevio.buyer.mvp.views.base.BaseChildFragment;
import com.dravevio.buyer.utils.PageAnim;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.List;

@SuppressLint("ValidFragment")
public class WaitDistributionFragment extends BaseChildFragment {

    private RecyclerView rvWaitDis;
    private RefundPresenter refundPresenter;
    private List<OrderBean.DataBean> data;


    public WaitDistributionFragment(HomeActivity homeActivity) {
        super(homeActivity);
    }

    @Override
    public void initDate() {

        // Registers this fragment under slot 2 in the host. rvWaitDis must already be set by
        // initView, because the next line uses it.
        homeActivity.addFragment(this, 2);
        rvWaitDis.setLayoutManager(new LinearLayoutManager(homeActivity));
        refundPresenter = new RefundPresenter(homeActivity);
    }

    @Override
    public void initListener() {

        rvWaitDis.addOnItemTouchListener(itemClickListener);
        rvWaitDis.addOnItemTouchListener(childClickListener);
    }

    /**
     * 控件点击监听
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            // The id goes into shared preferences under "orderID" rather than into an Intent
            // extra.
            SPUtils.put(homeActivity, "orderID", data.get(position).getId());
            PageAnim.leftInAnim(homeActivity, OrderDistributionActivity.class);
        }
    };

    private OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            switch (view.getId()) {

                case R.id.tv_wait_pay:

                    // The put runs before transmitData, so the stored "orderID" already holds this
                    // row's id when the presenter is called.
                    SPUtils.put(homeActivity, "orderID", data.get(position).getId());
                    refundPresenter.transmitData();
                    break;

                case R.id.tv_wait_cancel:

                    // This branch only shows a toast and sends no request.
                    Toast.makeText(homeActivity, "取消订单", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void initView() {
        rvWaitDis = (RecyclerView) view.findViewById(R.id.rv_wait_distribution);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_distribution_wait;
    }

    @Override
    public void notifyFragmentUpdateData(Serializable data) {

        // The cast assumes the host sends only OrderBean here; any other Serializable throws
        // ClassCastException.
        OrderBean orderBean = (OrderBean)data;
        this.data = orderBean.getData();
        rvWaitDis.setLayoutManager(new LinearLayoutManager(homeActivity));
        // Every update builds a fresh adapter over the new list. Because isFirstOnly is false, the
        // ALPHAIN animation plays each time a row is bound, not only on its first appearance.
        ChildFragmentAdapter fragmentAdapter = new ChildFragmentAdapter(R.layout.item_pay_wait, orderBean.getData(), 3, homeActivity);
        fragmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        fragmentAdapter.isFirstOnly(false);
        rvWaitDis.setAdapter(fragmentAdapter);
    }
}
