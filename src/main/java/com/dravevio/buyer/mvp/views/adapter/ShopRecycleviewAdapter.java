/*
 * Binds each home-list shop entry to a row. The row shows a star rating from the score, the
 * minimum order price and the delivery fee with a yuan sign, the monthly order count and the
 * title. It also loads the shop's small head image through Glide, cropped to a circle.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.app.Activity;
import android.widget.RatingBar;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.HomeShopBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class ShopRecycleviewAdapter extends BaseQuickAdapter<HomeShopBean.DataBean,BaseViewHolder> {

    /**
     * Used both for the Glide request and for building the circle transformation, instead of the
     * adapter's own context.
     */
    private Activity activity;

    public ShopRecycleviewAdapter(int layoutResId, List<HomeShopBean.DataBean> data,Activity activity) {
        super(layoutResId, data);
        this.activity=activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final HomeShopBean.DataBean shopListBeen) {
        RatingBar ratingBar = baseViewHolder.getView(R.id.xing1);
        ratingBar.setRating(Float.valueOf(shopListBeen.getScore()));
        baseViewHolder.setText(R.id.qisongjia,"起送价："+"¥"+shopListBeen.getStart_price())
                .setText(R.id.peisongjia,"配送费："+"¥"+shopListBeen.getPs_price())
                .setText(R.id.tv_shou,"月售"+shopListBeen.getOrder_month_number()+"单")
                .setText(R.id.tv_listname,shopListBeen.getTitle());
        // Glide.with(activity) ties the load to the activity's lifecycle, and the crop makes the
        // image round before it reaches the CircleImageView.
        Glide.with(activity).load(shopListBeen.getHeadsmall())
                .bitmapTransform(new CropCircleTransformation(activity))
                .into((CircleImageView)baseViewHolder.getView(R.id.iv_shangjia));
    }
}
