/*
 * Renders red packet rows: the expiry date, the discount amount, the spending threshold, the title
 * and the phone number the packet is limited to.
 */
package com.dravevio.buyer.mvp.views.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.RedpachageBean;

import java.util.List;

public class RedPackageAdapter extends BaseQuickAdapter<RedpachageBean.DataBean, BaseViewHolder> {
    public RedPackageAdapter(int layoutResId, List<RedpachageBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RedpachageBean.DataBean dataBean) {
        // getDecmoney is shown as the discount and getMoney as the threshold; for example, money
        // 30 reads "满 30元 可用".
        baseViewHolder.setText(R.id.tv_time, "有效期至" + dataBean.getDeadline())
                .setText(R.id.tv_moneynum, "¥" + dataBean.getDecmoney())
                .setText(R.id.tv_tiaojian, "满 " + dataBean.getMoney() + "元 可用")
                .setText(R.id.tv_tongyong, dataBean.getTitle())
                .setText(R.id.tv_redpackage_phone,"仅限"+dataBean.getPhone());

    }
}
