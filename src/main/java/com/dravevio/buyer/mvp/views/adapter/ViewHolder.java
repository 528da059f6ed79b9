/*
 * Bare RecyclerView holder that only wraps an item view and adds no fields or view lookups.
 */
package com.dravevio.buyer.mvp.views.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ItemViewDelegate 所用的行 ViewHolder
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
