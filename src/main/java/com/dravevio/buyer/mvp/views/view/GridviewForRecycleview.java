/*
 * GridView measured with an AT_MOST height of Integer.MAX_VALUE >> 2, the largest size that fits
 * beside the MeasureSpec mode bits. It therefore reports the full height of all rows instead of
 * scrolling.
 */
package com.dravevio.buyer.mvp.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 展开全部行、自身不滚动的 GridView（用于嵌套在滚动布局中）
 */
public class GridviewForRecycleview extends GridView {
    public GridviewForRecycleview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
