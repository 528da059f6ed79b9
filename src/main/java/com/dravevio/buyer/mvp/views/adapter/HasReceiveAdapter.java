/*
 * Binds each HasReceiveBean entry to a row showing its money amount and its expiry time, prefixed
 * with 到期时间：.
 */
package com.dravevio.buyer.mvp.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.HasReceiveBean;

import java.util.List;

public class HasReceiveAdapter extends BaseQuickAdapter<HasReceiveBean.DataBean, BaseViewHolder> {
    public HasReceiveAdapter(int layoutResId, List<HasReceiveBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HasReceiveBean.DataBean item) {
        // Both values are shown exactly as the bean holds them, with no formatting.
        helper.setText(R.id.tv_has_receive_money,item.getMoney())
                .setText(R.id.tv_ps_time,"到期时间："+item.getExpiretime());
    }
}
