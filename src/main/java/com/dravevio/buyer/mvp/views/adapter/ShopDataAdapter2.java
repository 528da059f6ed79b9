/*
 * Renders the per-shop product lists for an order detail confirmation. Each row shows the shop
 * name and a container of inflated product lines, with the voucher label hidden. Before calling
 * addView for each product, convert stores the row's container and context in fields, so those
 * fields always describe the row being bound.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.OrderDetailConfirmBean;

import java.util.List;

public class ShopDataAdapter2 extends BaseQuickAdapter<OrderDetailConfirmBean.DataBean.ProductBeanX, BaseViewHolder> {


    /**
     * convert overwrites these fields on every call, and addView reads them.
     */
    private LinearLayout shopLayout;
    private TextView tvQuan;

    private Context context;

    public ShopDataAdapter2(int layoutResId, List<OrderDetailConfirmBean.DataBean.ProductBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderDetailConfirmBean.DataBean.ProductBeanX productBean) {
        // The context is taken from the row's view, so the product lines are inflated with the
        // same context as the row.
        context = baseViewHolder.getConvertView().getContext();
        baseViewHolder.setText(R.id.tv_item_confim_shop_name, "店铺：" + productBean.getShop_name());
        shopLayout = baseViewHolder.getView(R.id.ll_item_confim_shop);
        tvQuan = baseViewHolder.getView(R.id.tv_item_confim_shop_youhui);
        // The label is hidden on every bind, so no row of this adapter shows a voucher label.
        tvQuan.setVisibility(View.GONE);

        // Old lines are removed first so a recycled row does not show the previous shop's
        // products; an empty product list yields an empty container.
        shopLayout.removeAllViews();
        for (int i = 0; i < productBean.getProduct().size(); i++) {
            addView(productBean.getProduct().get(i));
        }

    }

    /**
     * Relies on the shopLayout and context set by the current convert call; the price shows as "¥ "
     * followed by the value.
     */
    private void addView(OrderDetailConfirmBean.DataBean.ProductBeanX.ProductBean bean) {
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
}
