/*
 * Shows an order's products grouped by shop. Each row gets the shop name and a container into
 * which convert inflates one item_shopdata line per product, and its voucher label is hidden.
 * convert overwrites shopLayout and context on every call and addView reads them, so addView is
 * only valid while that same convert call is running.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.OrderStatusBean;

import java.util.List;

public class OrderDetailsAdapter extends BaseQuickAdapter<OrderStatusBean.DataBean.ProductBeanX, BaseViewHolder> {


    /**
     * These fields point at the views of the row being bound and change with every convert call.
     */
    private LinearLayout shopLayout;
    private TextView tvQuan;

    private Context context;

    public OrderDetailsAdapter(int layoutResId, List<OrderStatusBean.DataBean.ProductBeanX> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderStatusBean.DataBean.ProductBeanX productBean) {
        // The context is captured for addView, which has no holder to take it from.
        context = baseViewHolder.getConvertView().getContext();
        baseViewHolder.setText(R.id.tv_item_confim_shop_name, "店铺：" + productBean.getShop_name());
        shopLayout = baseViewHolder.getView(R.id.ll_item_confim_shop);
        tvQuan = baseViewHolder.getView(R.id.tv_item_confim_shop_youhui);
        tvQuan.setVisibility(View.GONE);

        // A recycled row still holds the previous shop's product lines, so it is cleared before
        // adding new ones; an empty product list leaves the container empty.
        shopLayout.removeAllViews();
        for (int i = 0; i < productBean.getProduct().size(); i++) {
            addView(productBean.getProduct().get(i));
        }

    }

    /**
     * Inflates one product line into the shopLayout that convert set just before; e.g. quantity 2
     * shows "x2".
     */
    private void addView(OrderStatusBean.DataBean.ProductBeanX.ProductBean bean) {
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
