/*
 * Lists orders that the host activity pushes to it and offers three actions per row. initDate
 * registers this fragment with HomeActivity, which later calls notifyFragmentUpdateData with an
 * OrderBean. That call rebuilds the list and replaces the data field. The two touch listeners
 * index data by row position: a row tap opens order details and one child button starts a refund.
 * The other child button posts a hurry-order request. Each action first hands the order id over
 * through SPUtils.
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
import com.google.gson.Gson;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.CommentBean;
import com.dravevio.buyer.mvp.model.bean.OrderBean;
import com.dravevio.buyer.mvp.precenter.RefundPresenter;
import com.dravevio.buyer.mvp.views.activity.HomeActivity;
import com.dravevio.buyer.mvp.views.activity.OrderDetailsActivity;
import com.dravevio.buyer.mvp.views.adapter.ChildFragmentAdapter;
import com.dravevio.buyer.mvp.views.base.BaseChildFragment;
import com.dravevio.buyer.utils.PageAnim;
import com.dravevio.buyer.utils.SPUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("ValidFragment")
public class FinishPayFragment extends BaseChildFragment {

    private RecyclerView rvFinish;

    @Override
    public void initDate() {
        // Registers under index 1 with the host so it can deliver order data to this fragment.
        homeActivity.addFragment(this, 1);
        refundPresenter = new RefundPresenter(homeActivity);
    }

    @Override
    public void initListener() {
        // Both listeners are item touch listeners and read data, so they rely on
        // notifyFragmentUpdateData having run.
        rvFinish.addOnItemTouchListener(itemClickListener);
        rvFinish.addOnItemTouchListener(childClickListener);
    }

    @Override
    public void initView() {
        rvFinish = (RecyclerView) view.findViewById(R.id.rv_confirm_pay);
    }

    public FinishPayFragment(HomeActivity homeActivity) {
        super(homeActivity);
    }

    /**
     * Taken from the same bean that feeds the adapter, so a row position indexes the matching
     * order.
     */
    private List<OrderBean.DataBean> data;

    /**
     * transmitData takes no order argument, so the id is stored under "orderID" just before it is
     * called.
     */
    private RefundPresenter refundPresenter;

    @Override
    public int initLayout() {
        return R.layout.fragment_pay_confirm;
    }

    @Override
    public void notifyFragmentUpdateData(Serializable serializable) {
        // The host must send an OrderBean; any other Serializable throws ClassCastException here.
        OrderBean bean = (OrderBean) serializable;
        data = bean.getData();
        // The layout manager and adapter are rebuilt on each update, replacing the old rows.
        rvFinish.setLayoutManager(new LinearLayoutManager(homeActivity));
        ChildFragmentAdapter adapter = new ChildFragmentAdapter(R.layout.item_pay_wait, bean.getData(), 2,
                homeActivity);
        // Rows fade in, and isFirstOnly(false) replays the fade every time a row scrolls back into
        // view, not only the first time.
        adapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
        adapter.isFirstOnly(false);
        rvFinish.setAdapter(adapter);
    }

    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The details screen is opened only after the id is stored under "orderid".
            SPUtils.put(FinishPayFragment.this.getActivity(), "orderid", data.get(position).getId());
            PageAnim.leftInAnim(homeActivity, OrderDetailsActivity.class);
        }
    };
    private OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            switch (view.getId()) {
                case R.id.tv_wait_pay:
                    // Stored under "orderID" before the presenter runs.
                    SPUtils.put(homeActivity, "orderID", data.get(position).getId());
                    refundPresenter.transmitData();
                    break;
                case R.id.tv_wait_cancel:
                    hurryOrder(position);
                    break;
                default:
                    break;
            }
        }
    };

    /** Sends a reminder to hurry the order at the given position. */
    private void hurryOrder(int position) {
        // Empty string when no token has been saved.
        String token = (String) SPUtils.get(getActivity(), "token", "");
        final String url = "https://www.buyer-api.example/userapi/user/cui";
        OkGo.<String>post(url)
                .params("orderId", data.get(position).getId())
                .params("token", token)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        CommentBean bean = new Gson().fromJson(s, CommentBean.class);
                        // Code 0 shows the success toast; any other code shows the server's own
                        // message.
                        if (bean.getState().getCode() == 0) {
                            Toast.makeText(homeActivity, "催单成功", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(homeActivity,bean.getState().getMsg(),Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


}
