/*
 * Lists the products of an order confirmation as one flat run of rows. data holds entries that
 * each carry their own product list. getItemCount sums the sizes of those lists, and
 * onBindViewHolder walks the entries to turn a flat position back into an entry and an index
 * inside it. Each row shows the product title, the quantity as x followed by the number, and the
 * price.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.OrderDetailConfirmBean;

import java.util.List;

/**
 * One row per product of the entries in data. Rows are inflated with no parent, so layout_
 * attributes on the XML root are not applied.
 */
public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.InnerHolder> {

    private List<OrderDetailConfirmBean.DataBean.ProductBeanX> data;
    private Activity activity;

    public CustomAdapter(List<OrderDetailConfirmBean.DataBean.ProductBeanX> data, Activity activity) {
        this.data = data;
        this.activity = activity;
    }


    @Override
    public InnerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(activity, R.layout.item_orderconfirm, null);
        return new InnerHolder(view);
    }

    @Override
    public void onBindViewHolder(InnerHolder holder, int position) {
        // Rows run through each entry's products in turn, entry by entry.
        int entry = 0;
        // With entries holding 2 and 3 products, position 3 passes entry 0 (3 >= 2, leaving 1) and
        // stops at entry 1, binding its product at index 1; an entry with no products is always
        // stepped over, since position >= 0 holds.
        while (position >= data.get(entry).getProduct().size()) {
            position -= data.get(entry++).getProduct().size();
        }
        OrderDetailConfirmBean.DataBean.ProductBeanX.ProductBean productBean = data.get(entry).getProduct().get(position);
        holder.tvName.setText(productBean.getProduct_title());
        holder.tvNum.setText("x" + productBean.getQuantity());
        holder.tvPrice.setText("￥" + productBean.getPrice());
    }

    @Override
    public int getItemCount() {
        // Adds up every entry's product count, so the total matches the walk in onBindViewHolder.
        int count = 0;
        for (OrderDetailConfirmBean.DataBean.ProductBeanX entry : data) {
            count += entry.getProduct().size();
        }
        return count;
    }

    public class InnerHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvNum;
        private TextView tvPrice;

        public InnerHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_itemOC_name);
            tvNum = itemView.findViewById(R.id.tv_itemOC_num);
            tvPrice = itemView.findViewById(R.id.tv_itemOC_price);
        }
    }

}
