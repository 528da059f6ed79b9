/*
 * Lists saved delivery addresses, one row each, with the full address, a recipient line and a
 * checkbox that reflects whether the address is the default. Tapping the checkbox builds a
 * DefaultPresenter with AddressActivity's static instance and that address's id, then calls
 * transmitData to send the request.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.MyAddressBean;
import com.dravevio.buyer.mvp.precenter.DefaultPresenter;
import com.dravevio.buyer.mvp.views.activity.AddressActivity;

import java.util.List;

public class MyAddressAdapter extends BaseQuickAdapter<MyAddressBean.DataBean, BaseViewHolder> {
    /**
     * These scratch values are recomputed at the start of every convert call, so they only ever
     * describe the row being bound.
     */
    private String sex;
    private boolean isDefault;
    public MyAddressAdapter(int layoutResId, List<MyAddressBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final MyAddressBean.DataBean dataBean) {
        // Any nonzero is_default counts as default; for example, 1 or 2 both tick the box.
        if(dataBean.getIs_default()==0){
            isDefault=false;
        }else {
            isDefault=true;
        }
        // Only sex 1 reads 男士; every other value, including 0, reads 女士.
        if(dataBean.getSex()==1){
            sex="男士";
        }else {
            sex="女士";
        }
        // The parts are joined with single spaces in the order province, city, area, street.
        baseViewHolder.setText(R.id.tv_address, dataBean.getProvince() + " " + dataBean.getCity() + " " + dataBean.getArea() + " " + dataBean.getAddress())
                .setText(R.id.tv_shouhuoren, dataBean.getConsignee() + " " + sex + " " + dataBean.getMobile())
                .setChecked(R.id.cb_address,isDefault);
        // Tapping the checkbox makes this address the default one
        baseViewHolder.getView(R.id.cb_address).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter gets whatever AddressActivity.instance holds at tap time, and the
                // id as text.
                DefaultPresenter defaultPresenter = new DefaultPresenter(AddressActivity.instance, dataBean.getId() + "");
                defaultPresenter.transmitData();
            }
        });

    }
}
