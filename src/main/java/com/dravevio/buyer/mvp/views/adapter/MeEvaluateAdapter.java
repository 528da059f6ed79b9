/*
 * Shows one review per row: the review text, a delivery time in minutes, the title, a service
 * rating, the creation time and a round avatar loaded through Glide.
 */
package com.dravevio.buyer.mvp.views.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.MeEvaluateBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MeEvaluateAdapter extends BaseQuickAdapter<MeEvaluateBean.DataBean, BaseViewHolder> {
    public MeEvaluateAdapter(int layoutResId, List<MeEvaluateBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MeEvaluateBean.DataBean dataBean) {
        // The time value is read as minutes; for example, 30 shows "30分钟送达". The shop_server value
        // feeds the rating bar as it is.
        baseViewHolder.setText(R.id.tv_evaluateTitle, dataBean.getShop_content())
                .setText(R.id.tv_evaluateTime, dataBean.getTime() + "分钟送达")
                .setText(R.id.tv_meaccountName, dataBean.getTitle())
                .setRating(R.id.rb_pingfen, dataBean.getShop_server())
                .setText(R.id.tv_evaluateCreateTime, dataBean.getCreatetime());
        // mContext is the context held by the adapter base class. crossFade animates the avatar in
        // once it has loaded.
        Glide.with(mContext)
                .load(dataBean.getHeadsmall())
                .crossFade()
                .into((CircleImageView) baseViewHolder.getView(R.id.iv_meaccountImage));


    }
}
