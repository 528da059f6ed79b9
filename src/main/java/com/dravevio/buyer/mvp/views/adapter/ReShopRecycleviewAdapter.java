/*
 * Fills shop rows with a star rating from the score, minimum order price, delivery fee, monthly
 * order count and title. The shop's small head image is loaded through Glide.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.OrderingBean;

import java.util.List;

public class ReShopRecycleviewAdapter extends BaseQuickAdapter<OrderingBean.DataBean, BaseViewHolder> {
    public ReShopRecycleviewAdapter(int layoutResId, List<OrderingBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderingBean.DataBean dataBean) {
        // Prices get a "¥" after the label; for example, start price 20 reads "起送价：¥20". A month
        // count of 8 reads "月售8单".
        baseViewHolder.setRating(R.id.xing1,Float.valueOf(dataBean.getScore()))
                .setText(R.id.qisongjia,"起送价："+"¥"+dataBean.getStart_price())
                .setText(R.id.peisongjia,"配送费："+"¥"+dataBean.getPs_price())
                .setText(R.id.tv_shou,"月售"+dataBean.getOrder_month_number()+"单")
                .setText(R.id.tv_listname,dataBean.getTitle());
        // Glide uses the application context rather than the row's context.
        Glide.with(BuyerApplaction.getContext()).load(dataBean.getHeadsmall()).into((ImageView) baseViewHolder.getView(R.id.iv_shangjia));
    }
}
