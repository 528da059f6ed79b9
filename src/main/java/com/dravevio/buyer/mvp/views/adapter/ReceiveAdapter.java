/*
 * Lists delivery vouchers that can be claimed, one row each, showing the amount and a claim image.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.PsVoucherBean;

import java.util.List;

public class ReceiveAdapter extends BaseQuickAdapter<PsVoucherBean.DataBean, BaseViewHolder> {
    private Context context;

    public ReceiveAdapter(Context context, int layoutResId, List<PsVoucherBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PsVoucherBean.DataBean dataBean) {
        baseViewHolder.setText(R.id.tv_receive_money, dataBean.getMoney());
        ImageView img = baseViewHolder.getView(R.id.img_receive_state);
        // The image is reset to the claim picture on every bind, so a recycled row never keeps
        // another item's picture.
        img.setImageResource(R.mipmap.lijilingqu);
        // A tap on the claim image goes to the adapter's item-child click listener, not the row
        // click.
        baseViewHolder.addOnClickListener(R.id.img_receive_state);
    }
}
