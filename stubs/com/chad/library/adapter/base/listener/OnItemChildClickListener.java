// Stand-in for BaseRecyclerViewAdapterHelper 2.x listener.OnItemChildClickListener: an item-touch
// listener reporting a tap on a view the row registered with BaseViewHolder.addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends SimpleTapListener {
    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    void onTap(BaseQuickAdapter adapter, View child, View row, int position) {
        if (child != null) onSimpleItemChildClick(adapter, child, position);
    }
}
