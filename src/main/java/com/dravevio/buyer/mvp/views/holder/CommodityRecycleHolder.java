/*
 * Holds one RecyclerView row, finding the text view fenlei by id directly in its constructor for
 * an adapter to fill.
 */
package com.dravevio.buyer.mvp.views.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dravevio.buyer.R;

public class CommodityRecycleHolder extends RecyclerView.ViewHolder{

    public TextView fenlei;

    public CommodityRecycleHolder(View itemView) {
        super(itemView);
        fenlei=itemView.findViewById(R.id.tv_classification);
    }
}
