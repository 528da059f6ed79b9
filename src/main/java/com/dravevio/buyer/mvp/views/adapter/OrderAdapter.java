/*
 * Renders order rows from a list of Serializable items, each of which convert treats as a
 * TestBean.
 */
package com.dravevio.buyer.mvp.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.TestBean;

import java.io.Serializable;
import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<Serializable, BaseViewHolder> {
    public OrderAdapter(int layoutResId, List<Serializable> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final Serializable serializable) {
        // This cast throws ClassCastException for any element that is not a TestBean, so the list
        // must hold only that type.
        TestBean bean = (TestBean) serializable;
        // The reorder, evaluate and image views are child click targets, which go to whatever
        // item-child click listener the adapter has.
        baseViewHolder.setText(R.id.tv_itemorder_name, bean.getName())
                .setText(R.id.tv_itemorder_time, bean.getTime())
                .setText(R.id.tv_itemorder_sum, bean.getPrice())
                .addOnClickListener(R.id.tv_itemorder_again)
                .addOnClickListener(R.id.tv_itemorder_evaluate)
                .addOnClickListener(R.id.iv_item_order);
    }

}
