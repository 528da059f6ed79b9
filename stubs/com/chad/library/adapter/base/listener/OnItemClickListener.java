// Stand-in for BaseRecyclerViewAdapterHelper 2.x listener.OnItemClickListener: an item-touch
// listener reporting a tap on a row (not on a view registered with addOnClickListener).
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleTapListener {
    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onTap(BaseQuickAdapter adapter, View child, View row, int position) {
        if (child == null) onSimpleItemClick(adapter, row, position);
    }
}
