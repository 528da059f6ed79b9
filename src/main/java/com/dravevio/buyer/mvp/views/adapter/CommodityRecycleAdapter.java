/*
 * Drives a shop's category side list and keeps it in step with the fragment's product list. The
 * row at selectedPosition is drawn white with red text, and the other rows use the background
 * color with black text. A click selects the row and scrolls commodityFragment's headersListView
 * to that category's first product. It then rebinds so that the highlight moves.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.model.bean.ShopProductListBean;
import com.dravevio.buyer.mvp.views.fragment.CommodityFragment;
import com.dravevio.buyer.mvp.views.holder.CommodityRecycleHolder;

public class CommodityRecycleAdapter extends RecyclerView.Adapter {
    private Context context;
    private ShopProductListBean shopProductListBean;
    /**
     * Starts at 0, so the first category is highlighted before any click.
     */
    private int selectedPosition = 0;
    /**
     * Row clicks scroll its headersListView directly.
     */
    private CommodityFragment commodityFragment;

    public CommodityRecycleAdapter(Context context, ShopProductListBean data, final CommodityFragment commodityFragment) {
        this.context = context;
        shopProductListBean = data;
        this.commodityFragment = commodityFragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_commodity_sortlist, parent, false);
        return new CommodityRecycleHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CommodityRecycleHolder) {
            String title = shopProductListBean.getData().get(position).getTitle();
            ((CommodityRecycleHolder) holder).fenlei.setText(title);
            if (position == selectedPosition) {
                holder.itemView.setBackgroundColor(Color.WHITE);
                ((CommodityRecycleHolder) holder).fenlei.setTextColor(Color.RED);
            } else {
                holder.itemView.setBackgroundResource(R.color.background);
                ((CommodityRecycleHolder) holder).fenlei.setTextColor(Color.BLACK);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedPosition = position;
                    // The product list is flat, so the category starts after the products of the
                    // categories before it.
                    int first = 0;
                    // With categories holding 3, 2 and 4 products, clicking position 2 gives first
                    // = 3 + 2 = 5.
                    for (int i = 0; i < position; i++) first += shopProductListBean.getData().get(i).getList().size();
                    // Scrolls before the rebind. The index counts products only, in getData()
                    // order.
                    commodityFragment.headersListView.setSelection(first);
                    notifyDataSetChanged();
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // One row per category. An empty list gives 0.
        return (shopProductListBean.getData().size() == 0 ? 0 : shopProductListBean.getData().size());
    }


}
