/*
 * Fills each voucher row with its discount amount, a line giving the spending threshold and phone
 * restriction, and its deadline.
 */
package com.dravevio.buyer.mvp.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.VouvherBean;

import java.util.List;

public class VouvherAdapter extends BaseQuickAdapter<VouvherBean.DataBean,BaseViewHolder>{
    public VouvherAdapter(int layoutResId, List<VouvherBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VouvherBean.DataBean dataBean) {
        // The condition text is built by string concatenation, so a null money or phone value
        // prints as the word null.
        baseViewHolder.setText(R.id.tv_jiner,dataBean.getDecmoney())
                        .setText(R.id.tv_voucher_tiaojian,"满"+dataBean.getMoney()+"可用，仅限"+dataBean.getPhone()+"可用")
                        .setText(R.id.tv_voucher_time,"截止"+dataBean.getDeadline());
    }
}
