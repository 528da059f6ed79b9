/*
 * Vertical LinearLayoutManager that refuses vertical scrolling, so a RecyclerView using it does
 * not scroll by itself.
 */
package com.dravevio.buyer.mvp.views.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 不滚动的竖直列表，高度随全部 itemCount 行展开（放在滚动布局里）
 */
public class CustomLayoutManager extends LinearLayoutManager {
    public CustomLayoutManager(Context context, int itemCount) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
