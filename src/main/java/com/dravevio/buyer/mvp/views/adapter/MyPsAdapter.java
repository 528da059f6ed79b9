/*
 * Binds each received delivery voucher to a row that shows its amount and its expiry time.
 */
package com.dravevio.buyer.mvp.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.HasReceiveBean;

import java.util.List;

public class MyPsAdapter extends BaseQuickAdapter<HasReceiveBean.DataBean, BaseViewHolder> {
    public MyPsAdapter(int layoutResId, List<HasReceiveBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HasReceiveBean.DataBean item) {
        // The state image is registered as a child click target, so taps on it reach the adapter's
        // item-child click listener instead of the row click.
        helper.setText(R.id.tv_my_ps_money, item.getMoney())
                .setText(R.id.tv_ps_time, "到期时间：" + item.getExpiretime())
                .addOnClickListener(R.id.img_my_ps_state);
    }
}
