/*
 * Shows orders awaiting payment in HomeActivity's slot 0 and handles paying for or cancelling
 * them. notifyFragmentUpdateData takes two kinds of payload: an OrderBean rebuilds the list, and a
 * CancelOrderBean signals that a cancel succeeded. Cancelling spans several calls. The child click
 * saves the order id under "orderid" and the row index in itemPosition, then opens a confirm
 * dialog; onClick calls orderPresenter.transmitData only for the confirm button. A later
 * CancelOrderBean removes the row at itemPosition. Row clicks and pay-button clicks open the
 * detail or confirm screen, passing the order and shop ids as string extras.
 */
package com.dravevio.buyer.mvp.views.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.CancelOrderBean;
import com.dravevio.buyer.mvp.model.bean.OrderBean;
import com.dravevio.buyer.mvp.precenter.CancelOrderPresenter;
import com.dravevio.buyer.mvp.views.OrderDetails2Activity;
import com.dravevio.buyer.mvp.views.activity.ConfirmOrderActivity;
import com.dravevio.buyer.mvp.views.activity.HomeActivity;
import com.dravevio.buyer.mvp.views.adapter.ChildFragmentAdapter;
import com.dravevio.buyer.mvp.views.base.BaseChildFragment;
import com.dravevio.buyer.utils.DialogUtil;
import com.dravevio.buyer.utils.SPUtils;

import java.io.Serializable;
import java.util.List;

@SuppressLint("ValidFragment")
public class WaitPayFragemnet extends BaseChildFragment  {

    private RecyclerView rvWait;
    private DialogUtil dialogUtil;
    private CancelOrderPresenter orderPresenter;
    private Button btConfirm,btCancel;
    private ChildFragmentAdapter fragmentAdapter;
    private List<OrderBean.DataBean> data;
    /**
     * Row index of the order being cancelled. It is set when the dialog opens and read when the
     * cancel result arrives.
     */
    private int itemPosition;


    public WaitPayFragemnet(HomeActivity homeActivity) {
        super(homeActivity);
    }

    @Override
    public void initDate() {

        homeActivity.addFragment(this, 0);
        orderPresenter = new CancelOrderPresenter(homeActivity);
    }

    @Override
    public void initListener() {

        rvWait.addOnItemTouchListener(itemClickListener);
        rvWait.addOnItemTouchListener(childClickListener);
    }

    /**
     * 控件点击监听
     */
    private OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            Intent intent = new Intent(homeActivity, OrderDetails2Activity.class);
            // Concatenating with "" turns the id into a String extra whatever its declared type.
            intent.putExtra("orderId", "" + data.get(position).getId());
            intent.putExtra("shop_id", "" + data.get(position).getShop_id());
            startActivity(intent);
            homeActivity.overridePendingTransition(R.anim.rightin, R.anim.activity_open_exit);
        }
    };

    private OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
        @Override
        public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

            switch (view.getId()) {

                case R.id.tv_wait_pay:

                    Intent intent = new Intent(homeActivity, ConfirmOrderActivity.class);
                    intent.putExtra("orderId", "" + data.get(position).getId());
                    intent.putExtra("shop_id", "" + data.get(position).getShop_id());
                    startActivity(intent);
                    homeActivity.overridePendingTransition(R.anim.rightin, R.anim.activity_open_exit);
                    break;

                case R.id.tv_wait_cancel:

                    // Stored under the lowercase key "orderid", which is separate from the
                    // "orderID" key the distribution tab writes.
                    SPUtils.put(homeActivity, "orderid", data.get(position).getId());
                    itemPosition = position;
                    openDialog(R.layout.dialog_waitpay);
                    break;
            }
        }
    };

    @Override
    public void initView() {
        rvWait = (RecyclerView) view.findViewById(R.id.rv_wait_pay);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_pay_wait;
    }

    @Override
    public void notifyFragmentUpdateData(Serializable data) {

        // The runtime type of the payload decides how it is handled; any other type is ignored.
        if (data instanceof OrderBean) {
            this.data = ((OrderBean) data).getData();
            rvWait.setLayoutManager(new LinearLayoutManager(homeActivity));
            fragmentAdapter = new ChildFragmentAdapter(R.layout.item_pay_wait, this.data, 1, homeActivity);
            fragmentAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);
            fragmentAdapter.isFirstOnly(false);
            rvWait.setAdapter(fragmentAdapter);
        } else if (data instanceof CancelOrderBean) {
            Toast.makeText(homeActivity, "取消订单成功!", Toast.LENGTH_SHORT).show();
            // Removes the saved row from the same list the adapter holds, then refreshes it. This
            // needs this.data and fragmentAdapter to be set, which happens only after an OrderBean
            // update.
            this.data.remove(itemPosition);
            fragmentAdapter.notifyDataSetChanged();
        }
    }

    private void openDialog(int layout) {
        // A new dialog is created on every cancel tap and kept in dialogUtil so onClick can
        // dismiss it.
        dialogUtil = new DialogUtil(homeActivity,layout);
        View view = dialogUtil.getView();

        btConfirm = (Button) view.findViewById(R.id.bt_dialogN_confirm);
        btCancel  = (Button) view.findViewById(R.id.bt_dialogN_cancel);

        TextView title  = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView content = (TextView) view.findViewById(R.id.tv_dialog_bank);
        title.setText("取消提醒");
        content.setText("您是否取消该订单");

        // The fragment itself receives clicks from both buttons in onClick.
        btConfirm.setOnClickListener(this);
        btCancel.setOnClickListener(this);
        dialogUtil.show();
    }

    @Override
    public void onClick(View v) {

        // Only the confirm button sends the cancel request; the cancel button just closes the
        // dialog.
        switch (v.getId()) {
            case R.id.bt_dialogN_confirm:
                orderPresenter.transmitData();
                break;

        }
        // Runs for either button, so the dialog closes whether or not the cancel was requested.
        dialogUtil.dismiss();
    }
}
