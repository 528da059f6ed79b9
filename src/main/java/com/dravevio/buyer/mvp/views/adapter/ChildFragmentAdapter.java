/*
 * Renders the order rows of one order tab. convert loads the circle-cropped avatar and sets the
 * title, order time and total. It then picks the texts of the cancel, status and pay views from
 * the tab, and in tabs 2 and 4 also from the order's type or comment flag. setContent applies
 * those texts, sets visibility, registers the pay and cancel views for child clicks and writes the
 * shop names. The two methods share names: convert sets it from the current item before setContent
 * reads it, so setContent relies on running inside convert.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.OrderBean;
import com.dravevio.buyer.mvp.views.activity.HomeActivity;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * FRagment适配器
 */
public class ChildFragmentAdapter extends BaseQuickAdapter<OrderBean.DataBean, BaseViewHolder> {
    /**
     * tab is the order tab, fixed at construction: 1 pending payment, 2 in delivery, 3
     * completed, 4 to review.
     */
    private int tab;
    private HomeActivity activity;
    /**
     * Shop names of the item being bound, kept only between convert and its setContent call.
     */
    private List<String> names;

    public ChildFragmentAdapter(int layoutResId, List<OrderBean.DataBean> data, int tab, HomeActivity activity) {
        super(layoutResId, data);
        this.tab = tab;
        this.activity = activity;


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderBean.DataBean item) {
        names = item.getShop_name();
        Glide.with(activity)
                .load(item.getHeadsmall())
                .bitmapTransform(new CropCircleTransformation(activity))
                .into(((ImageView) baseViewHolder.getView(R.id.iv_wait_head)));
        baseViewHolder.setText(R.id.tv_wait_name, item.getTitle())
                .setText(R.id.tv_wait_time, "下单时间 : " + item.getTime());
        TextView tvPrice = baseViewHolder.getView(R.id.tv_wait_price);
        // Tab 1 totals use the q_price field, and every other tab uses price.
        if (tab == 1) {
            tvPrice.setText("合计：￥" + item.getQ_price());
        } else {
            tvPrice.setText("合计：￥" + item.getPrice());
        }
        switch (tab) {
            case 1://待支付

                setContent(baseViewHolder, "取消订单", "待支付", "去支付");
                break;
            case 2://配送中

                // Types 3, 7 and 6 show refund in progress, refund succeeded and refund failed,
                // with no cancel or pay text. Any other type gets the reminder, paid and refund
                // labels.
                if (item.getType() == 3) {
                    setContent(baseViewHolder, "", "退款中", "");
                } else if (item.getType() == 7) {
                    setContent(baseViewHolder, "", "退款成功", "");
                } else if (item.getType() == 6) {

                    setContent(baseViewHolder, "", "退款失败", "");
                } else {
                    setContent(baseViewHolder, "催单", "已支付", "退    款");
                }
                break;
            case 3://已完成

                setContent(baseViewHolder, "", "已支付", "");
                break;
            case 4://待评价
                String is_comment = item.getIs_comment();
                // A value other than "1" or "0" calls no setContent, so a recycled row keeps the
                // texts it showed before.
                if (is_comment.equals("1")) {
                    setContent(baseViewHolder, "再来一单", "已评价", "");
                } else if (is_comment.equals("0")) {
                    setContent(baseViewHolder, "再来一单", "待评价", "评价");
                }

                break;
        }
    }

    /**
     * Hides the cancel view when cancelText is empty and shows it otherwise, as rows are recycled.
     */
    private void setContent(BaseViewHolder baseViewHolder, String cancelText, String status, String pay) {
        TextView cancel = baseViewHolder.getView(R.id.tv_wait_cancel);
        if (TextUtils.isEmpty(cancelText)) {
            cancel.setVisibility(View.INVISIBLE);
        } else {
            cancel.setVisibility(View.VISIBLE);
        }
        // addOnClickListener hands clicks on the pay and cancel views to the adapter's child-click
        // handling.
        baseViewHolder.setText(R.id.tv_wait_cancel, cancelText)
                .setText(R.id.tv_wait_distribution, status)
                .setText(R.id.tv_wait_pay, pay)
                .addOnClickListener(R.id.tv_wait_pay)
                .addOnClickListener(R.id.tv_wait_cancel);
        if (tab == 3) {
            cancel.setVisibility(View.INVISIBLE);
        }


        //如果为空,就隐藏
        TextView tvpay = baseViewHolder.getView(R.id.tv_wait_pay);
        tvpay.setVisibility(tab == 3 ? View.INVISIBLE : View.VISIBLE);
        // Pay visibility is finally decided here by whether pay is empty, which is the case for
        // refund rows and tab 3.
        if (TextUtils.isEmpty(pay)) {
            tvpay.setVisibility(View.INVISIBLE);
        } else {
            tvpay.setVisibility(View.VISIBLE);
        }
        //商家
        TextView shopName = baseViewHolder.getView(R.id.tv_oeder_shop_name);

        StringBuffer stringBuffer = new StringBuffer();

        // Each name is followed by two spaces, so [A, B] gives "A  B  ". A null or empty list
        // leaves the view blank.
        if (names != null && names.size() > 0) {
            for (int i = 0; i < names.size(); i++) {
                stringBuffer.append(names.get(i) + "  ");

            }
        }
        shopName.setText(stringBuffer.toString());


    }


}
