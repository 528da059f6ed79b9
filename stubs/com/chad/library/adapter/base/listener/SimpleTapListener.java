// Part of the BaseRecyclerViewAdapterHelper 2.x stand-in: a RecyclerView.OnItemTouchListener that
// finds the row under a tap (down and up on the same row, within the touch slop) and whether the
// tap hit one of the views the row registered with BaseViewHolder.addOnClickListener.
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

abstract class SimpleTapListener implements RecyclerView.OnItemTouchListener {
    private View downRow;
    private float downX, downY;

    /** child is the registered child view hit, or null for a tap elsewhere on the row. */
    abstract void onTap(BaseQuickAdapter adapter, View child, View row, int position);

    /**
     * Only single taps are detected, and long presses report nothing, whereas the library's
     * listener package also reports long clicks on rows and their children.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRow = rv.findChildViewUnder(e.getX(), e.getY());
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_UP:
                View row = rv.findChildViewUnder(e.getX(), e.getY());
                int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
                if (row != null && row == downRow && Math.abs(e.getX() - downX) <= slop
                        && Math.abs(e.getY() - downY) <= slop && rv.getAdapter() instanceof BaseQuickAdapter) {
                    RecyclerView.ViewHolder holder = rv.getChildViewHolder(row);
                    int position = holder.getAdapterPosition();
                    if (holder instanceof BaseViewHolder && position != RecyclerView.NO_POSITION
                            && position < ((BaseQuickAdapter) rv.getAdapter()).getData().size()) {
                        onTap((BaseQuickAdapter) rv.getAdapter(), hitChild(rv, (BaseViewHolder) holder, e), row, position);
                    }
                }
                downRow = null;
                break;
            case MotionEvent.ACTION_CANCEL:
                downRow = null;
                break;
        }
        return false;
    }

    private static View hitChild(RecyclerView rv, BaseViewHolder holder, MotionEvent e) {
        for (int id : holder.getChildClickViewIds()) {
            View child = holder.itemView.findViewById(id);
            if (child == null || !child.isShown()) continue;
            Rect rect = new Rect(0, 0, child.getWidth(), child.getHeight());
            rv.offsetDescendantRectToMyCoords(child, rect);
            if (rect.contains((int) e.getX(), (int) e.getY())) return child;
        }
        return null;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
