/*
 * Shows search result shops with a title, a rating from the score, the monthly order count and the
 * minimum order price. The head image is cropped to a circle by Glide.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.SearchShopBean;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class SearchShopAdapter extends BaseQuickAdapter<SearchShopBean.DataBean, BaseViewHolder> {
    public SearchShopAdapter(int layoutResId, List<SearchShopBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, SearchShopBean.DataBean dataBean) {
        // The minimum price label uses a full-width yen sign; for example, 15 reads "起送价￥15". This
        // adapter sets no delivery fee text.
        baseViewHolder.setText(R.id.tv_listname, dataBean.getTitle())
                .setRating(R.id.xing1,Float.valueOf(dataBean.getScore()))
                .setText(R.id.tv_shou,"月售"+dataBean.getOrder_month_number()+"单")
                   .setText(R.id.qisongjia,"起送价￥"+dataBean.getStart_price())
                 .setText(R.id.qisongjia,"起送价￥"+dataBean.getStart_price())

        ;

        // CropCircleTransformation crops the loaded bitmap to a circle before it is shown, so a
        // plain ImageView is enough.
        Glide.with(BuyerApplaction.getContext())
                .load(dataBean.getHeadsmall())
                .bitmapTransform(new CropCircleTransformation(BuyerApplaction.getContext()))
                .into((ImageView) baseViewHolder.getView(R.id.iv_shangjia));
    }
}
