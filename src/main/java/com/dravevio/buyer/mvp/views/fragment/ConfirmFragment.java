/*
 * Lists orders in a RecyclerView and sends taps on them to other screens. initDate registers the
 * fragment with HomeActivity under index 3; order data arrives later through
 * notifyFragmentUpdateData, which keeps the list for click handling and builds the adapter. A row
 * tap opens the order details, the tv_wait_pay child opens evaluation and the tv_wait_cancel child
 * opens order confirmation, each given the order id and shop id as strings. Returning from
 * evaluation posts a CommentBean on EventBus.
 */
package com.dravevio.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.CommentBean;
import com.dravevio.buyer.mvp.model.bean.OrderBean;
import com.dravevio.buyer.mvp.views.activity.ConfirmOrderActivity;
import com.dravevio.buyer.mvp.views.activity.EvaluateActivity;
import com.dravevio.buyer.mvp.views.activity.HomeActivity;
import com.dravevio.buyer.mvp.views.activity.OrderDetailsConfirmActivity;
import com.dravevio.buyer.mvp.views.adapter.ChildFragmentAdapter;
import com.dravevio.buyer.mvp.views.base.BaseChildFragment;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Suppresses Android lint's warning for fragments without a public no-argument constructor; the
 * only constructor takes the HomeActivity.
 */
@SuppressLint("ValidFragment")

public class ConfirmFragment extends BaseChildFragment implements BaseQuickAdapter.OnItemChildClickListener {


    private RecyclerView rvConfirm;
    private ChildFragmentAdapter fragmentAdapter;
    /**
     * Orders last delivered to notifyFragmentUpdateData; click handlers index it by adapter
     * position, so it must be the list the adapter shows.
     */
    private List<OrderBean.DataBean> data;

    public ConfirmFragment(HomeActivity homeActivity) {
        super(homeActivity);
    }

    @Override
    public void initDate() {
        homeActivity.addFragment(this, 3);
    }

    @Override
    public void initListener() {
        // itemClickListener is a field initialiser, so it already exists when this runs.
        rvConfirm.addOnItemTouchListener(itemClickListener);
    }

    @Override
    public void initView() {
        rvConfirm = view.findViewById(R.id.rv_confirm);
    }


    @Override
    public int initLayout() {
        return R.layout.fragment_confirm;
    }


    @Override
    public void notifyFragmentUpdateData(Serializable serializable) {
        // The payload must be an OrderBean, or the cast throws ClassCastException.
        OrderBean bean = (OrderBean) serializable;
        data = bean.getData();
        rvConfirm.setLayoutManager(new LinearLayoutManager(homeActivity));
        // A new adapter per delivery, using the item_pay_wait row layout and type value 4.
        fragmentAdapter = new ChildFragmentAdapter(R.layout.item_pay_wait, bean.getData(), 4,homeActivity);
        fragmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        // Rows play the alpha fade-in each time they appear, not only the first time.
        fragmentAdapter.isFirstOnly(false);
        rvConfirm.setAdapter(fragmentAdapter);
        fragmentAdapter.setOnItemChildClickListener(this);
    }




    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_wait_pay:
                Intent intent = new Intent(getActivity(), EvaluateActivity.class);
                intent.putExtra("orderId", "" + data.get(position).getId());
                intent.putExtra("shop_id", "" + data.get(position).getShop_id());
                // Request code 1111 makes onActivityResult post a CommentBean when evaluation
                // returns.
                startActivityForResult(intent, 1111);
                break;
            case R.id.tv_wait_cancel:
                Intent intent1 = new Intent(homeActivity, ConfirmOrderActivity.class);
                intent1.putExtra("orderId", "" + data.get(position).getId());
                intent1.putExtra("shop_id", "" + data.get(position).getShop_id());
                startActivity(intent1);
                homeActivity.overridePendingTransition(R.anim.rightin, R.anim.activity_open_exit);
                break;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Posts on any result code, including a cancelled evaluation.
        if (requestCode == 1111) {
            CommentBean bean = new CommentBean();
            EventBus.getDefault().post(bean);
        }
    }

    /**
     * A row tap opens that order's details screen with the same slide transition as the
     * tv_wait_cancel path.
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            Intent intent = new Intent(homeActivity, OrderDetailsConfirmActivity.class);
            intent.putExtra("orderId", "" + data.get(position).getId());
            intent.putExtra("shop_id", "" + data.get(position).getShop_id());
            startActivity(intent);
            homeActivity.overridePendingTransition(R.anim.rightin, R.anim.activity_open_exit);
        }
    };

}
