/*
 * Fills each coupon row with its discount amount and spend threshold, and marks the state image as
 * a child click target that QuanActivity handles.
 */
package com.dravevio.buyer.mvp.views.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.QuanBean;

import java.util.List;

public class QuanAdapter extends BaseQuickAdapter<QuanBean.DataBean,BaseViewHolder> {

    public QuanAdapter(int layoutResId, List<QuanBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuanBean.DataBean item) {
        // Registering img_quan_state makes taps on it reach the activity's item child click
        // listener. A money value of 100 shows as "满100使用".
        helper.setText(R.id.tv_quan_money,item.getDecmoney())
                .setText(R.id.tv_quan_mj,"满"+item.getMoney()+"使用")
                .addOnClickListener(R.id.img_quan_state);
    }
}
