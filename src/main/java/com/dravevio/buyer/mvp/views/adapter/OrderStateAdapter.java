/*
 * Binds order status rows. Each Serializable item is cast to TestBean, and its name, time and
 * price are shown.
 */
package com.dravevio.buyer.mvp.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.TestBean;

import java.io.Serializable;
import java.util.List;

public class OrderStateAdapter extends BaseQuickAdapter<Serializable, BaseViewHolder> {
    public OrderStateAdapter(int layoutResId, List<Serializable> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Serializable serializable) {
        // Any element that is not a TestBean makes this cast fail with ClassCastException.
        TestBean bean = (TestBean) serializable;
        // The values are shown as they come, with no prefix or formatting.
        baseViewHolder.setText(R.id.tv_itemostate_host, bean.getName())
                .setText(R.id.tv_itemostate_time, bean.getTime())
                .setText(R.id.tv_itemostate_sub, bean.getPrice());
    }

}
