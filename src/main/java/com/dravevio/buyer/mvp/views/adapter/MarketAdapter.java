/*
 * Binds each market entry to a list row. The market name and address go into two labels, and the
 * picture at the item's image address is loaded by Glide.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.MarkListBean;

import java.util.List;

public class MarketAdapter extends BaseQuickAdapter<MarkListBean.DataBean, BaseViewHolder> {
    public MarketAdapter(int layoutResId, List<MarkListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarkListBean.DataBean item) {
        helper.setText(R.id.tv_item_market_name, item.getMarket_name())
                .setText(R.id.tv_item_market_adress, item.getAddress());
        ImageView img = helper.getView(R.id.img_item_market);
        // If the image fails to load, the bundled default image is shown instead; Glide is bound
        // to the context of the row's own view.
        Glide.with(helper.getConvertView().getContext()).load(item.getImg_url()).error(R.mipmap.default_image).into(img);
    }
}
