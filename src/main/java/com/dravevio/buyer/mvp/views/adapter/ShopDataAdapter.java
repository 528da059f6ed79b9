/*
 * Builds the per-shop sections of the order confirmation screen. Each row shows the shop name, a
 * container holding one inflated line per product, and a voucher label. Tapping that label stores
 * it in tvQuan and asks ConfirmOrderActivity to open voucher selection with that shop's subtotal
 * and id. When the activity later calls setVouvher, the amount is written into the stored label.
 * convert resets shopLayout and context on every call, and addView uses them within that call.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.FirmorderBean;
import com.dravevio.buyer.mvp.views.activity.ConfirmOrderActivity;

import java.util.List;

public class ShopDataAdapter extends BaseQuickAdapter<FirmorderBean.DataBean.ProductBeanX, BaseViewHolder> {


    /**
     * These fields hold views of the row being bound; tvQuan may instead hold the voucher label
     * tapped last.
     */
    private LinearLayout shopLayout;
    private TextView tvQuan;
    private float totalPrice;
    private Context context;
    /**
     * The activity receives the voucher requests; it is set once in the constructor.
     */
    private ConfirmOrderActivity activity;

    public ShopDataAdapter(ConfirmOrderActivity activity, int layoutResId, List<FirmorderBean.DataBean.ProductBeanX> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final FirmorderBean.DataBean.ProductBeanX productBean) {
        // The context is stored for addView, which inflates the product lines with it.
        context = baseViewHolder.getConvertView().getContext();

        baseViewHolder.setText(R.id.tv_item_confim_shop_name, "店铺：" + productBean.getShop_name());
        shopLayout = baseViewHolder.getView(R.id.ll_item_confim_shop);

        tvQuan = baseViewHolder.getView(R.id.tv_item_confim_shop_youhui);
        // This clears lines that a recycled row kept from a previously bound shop, before this
        // shop's products are added.
        shopLayout.removeAllViews();
        for (int i = 0; i < productBean.getProduct().size(); i++) {
            addView(productBean.getProduct().get(i));
        }
        // Opens voucher selection for this shop's subtotal
        tvQuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this shop's subtotal, and its id as a string; setVouvher then writes to this label.
                tvQuan = (TextView) v;
                activity.toVouvherActivity(productBean.getShoptotal_price(), productBean.getShop_id() + "");
            }
        });
    }

    /**
     * Inflates item_shopdata for one product and appends it to the current row's container; for
     * example, quantity 3 and price 9.5 show "x3" and "¥ 9.5".
     */
    private void addView(FirmorderBean.DataBean.ProductBeanX.ProductBean bean) {
        View view = View.inflate(context, R.layout.item_shopdata, null);
        TextView tvGoodsName, tvGoodsPrice, tvGoodsNum;
        tvGoodsName = view.findViewById(R.id.goodsname);
        tvGoodsPrice = view.findViewById(R.id.tv_jiage);
        tvGoodsNum = view.findViewById(R.id.goodsnum);

        tvGoodsName.setText(bean.getProduct_title());
        tvGoodsNum.setText("x" + bean.getQuantity());
        tvGoodsPrice.setText("¥ " + bean.getPrice());
        shopLayout.addView(view);
    }

    /**
     * Shows the chosen amount, e.g. "10" becomes "10元代金券"; it writes to the label of the shop whose
     * voucher selection was opened last.
     */
    public void setVouvher(String price) {
        // If no label has been tapped yet, tvQuan still points at the voucher label of the row
        // bound last.
        tvQuan.setText(price + "元代金券");
    }
}
