/*
 * Fills one row per collected shop: the title, and monthly sales, minimum order price and delivery
 * fee as labelled text. A star rating comes from the score, and the shop's small head image is
 * loaded through Glide.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.MeCollectBean;

import java.util.List;

public class MeCollectAdapter extends BaseQuickAdapter<MeCollectBean.DataBean, BaseViewHolder> {
    public MeCollectAdapter(int layoutResId, List<MeCollectBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MeCollectBean.DataBean dataBean) {
        // Labels are built by concatenation; for example, sales 12 becomes "月售12份" and start price
        // 20 becomes "起送价：¥20". The score passes through Float.valueOf before setRating.
        baseViewHolder.setText(R.id.tv_listname, dataBean.getTitle())
                .setText(R.id.tv_shou, "月售" + dataBean.getSales() + "份")
                .setText(R.id.qisongjia, "起送价：¥" + dataBean.getStart_price())
                .setText(R.id.peisongjia, "配送费：¥" + dataBean.getPs_price())
                .setRating(R.id.xing1, Float.valueOf(dataBean.getScore()));

        // Glide is bound to the application context, so the load follows the application's
        // lifecycle rather than a screen's.
        Glide.with(BuyerApplaction.getContext()).load(dataBean.getHeadsmall()).into((ImageView) baseViewHolder.getView(R.id.iv_shangjia));
    }
}
