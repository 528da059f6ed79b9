/*
 * Binds a shop's customer comments into rows of a BaseQuickAdapter list. Each
 * ShopCommentBean.DataBean supplies a nickname, a creation time, the comment text, a star score
 * and an avatar. The library calls convert once per shown row, with the item at that row's
 * position.
 */
package com.dravevio.buyer.mvp.views.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.ShopCommentBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class EvaluationListAdapter extends BaseQuickAdapter<ShopCommentBean.DataBean, BaseViewHolder> {
    public EvaluationListAdapter(int layoutResId, List<ShopCommentBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShopCommentBean.DataBean dataBean) {
        // The setText calls chain on the holder, and the shop score is passed straight to the
        // rb_Score rating bar.
        baseViewHolder.setText(R.id.tv_nicheng, dataBean.getNickname())
                .setText(R.id.tv_scoreTime, dataBean.getCreatetime())
                .setText(R.id.tv_pinglun, dataBean.getShop_content())
                .setRating(R.id.rb_Score, dataBean.getShop_score());

        // The avatar loads through the application context into the round image view, and the qq
        // drawable is used when loading fails.
        Glide.with(BuyerApplaction.getContext()).load(dataBean.getHeadsmall())
                .error(R.mipmap.qq)
                .into((CircleImageView) baseViewHolder.getView(R.id.iv_touxiang));
    }

}
