/*
 * Binds each shop in an IntShopBean list to a shop card showing its name, minimum order price,
 * delivery fee, monthly sales, star score and logo. BaseQuickAdapter calls convert for each shown
 * row, with that row's item.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.IntShopBean;

import java.util.List;

/**
 * 店铺集合适配器
 */
public class IntShopAdapter extends BaseQuickAdapter<IntShopBean.DataBean, BaseViewHolder> {
    public IntShopAdapter(int layoutResId, List<IntShopBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, IntShopBean.DataBean dataBean) {
        // For example, start_price 20 shows 起送价：¥20, and order_month_number 35 shows 月售35份.
        baseViewHolder.setText(R.id.tv_listname, dataBean.getTitle())
                .setText(R.id.qisongjia, "起送价：¥" + dataBean.getStart_price())
                .setText(R.id.peisongjia, "配送费：¥" + dataBean.getPs_price())
                .setText(R.id.tv_shou, "月售" + dataBean.getOrder_month_number() + "份")
                .setRating(R.id.xing1, Float.valueOf(dataBean.getScore()).floatValue());

        // The logo loads through the application context, and no fallback drawable is set for a
        // failed load.
        Glide.with(BuyerApplaction.getContext()).load(dataBean.getHeadsmall())
                .into((ImageView) baseViewHolder.getView(R.id.iv_shangjia));
    }
}
