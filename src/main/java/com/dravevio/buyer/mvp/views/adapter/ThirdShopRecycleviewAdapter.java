/*
 * Binds delivery-shop entries to rows with the same rating, price, fee, monthly-sales and title
 * fields as the home shop list, and loads the head image without cropping. It also makes each
 * row's container clickable, so a tap opens EvaluationActivity with that shop's id.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.base.BuyerApplaction;
import com.dravevio.buyer.mvp.model.bean.ShopPSBean;
import com.dravevio.buyer.mvp.views.activity.EvaluationActivity;

import java.util.List;

public class ThirdShopRecycleviewAdapter extends BaseQuickAdapter<ShopPSBean.DataBean,BaseViewHolder>{
    public ThirdShopRecycleviewAdapter(int layoutResId, List<ShopPSBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final ShopPSBean.DataBean dataBean) {
        // The holder's setRating replaces looking up the RatingBar by hand; each chained setter
        // returns the same holder.
        baseViewHolder.setRating(R.id.xing1,Float.valueOf(dataBean.getScore()))
                        .setText(R.id.qisongjia,"起送价："+"¥"+dataBean.getStart_price())
                        .setText(R.id.peisongjia,"配送费："+"¥"+dataBean.getPs_price())
                        .setText(R.id.tv_shou,"月售"+dataBean.getOrder_month_number()+"单")
                        .setText(R.id.tv_listname,dataBean.getTitle());
        // Glide is bound to the application context here, so this load is not tied to any
        // activity's lifecycle.
        Glide.with(BuyerApplaction.getContext()).load(dataBean.getHeadsmall()).into((ImageView) baseViewHolder.getView(R.id.iv_shangjia));
        RelativeLayout rl_classify = baseViewHolder.getView(R.id.rl_classify);
        // A new listener is set on every bind, replacing the one from the row's previous item. A
        // recycled row therefore always acts on the item it currently shows, captured through the
        // final dataBean.
        rl_classify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(mContext, "哈哈哈哈", Toast.LENGTH_SHORT).show();
                int id = dataBean.getId();
                Intent intent = new Intent(mContext,EvaluationActivity.class);
                // The shop id travels under the extra key "bussnessId", so the receiving activity
                // has to read that exact spelling.
                intent.putExtra("bussnessId",id);
                mContext.startActivity(intent);
            }
        });
    }

}
