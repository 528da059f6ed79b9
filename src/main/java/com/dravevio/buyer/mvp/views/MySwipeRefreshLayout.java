/*
 * Lets sideways swipes pass to child pagers such as a banner or category pager instead of starting
 * a refresh. Once a move in the current gesture is judged horizontal, this layout declines to
 * intercept for the rest of that gesture. Every other event falls through to the normal refresh
 * handling.
 */
package com.dravevio.buyer.mvp.views;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 横向滑动不拦截，交给轮播图和分类 ViewPager
 */
public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * Where the current gesture started; reset on every ACTION_DOWN.
     */
    private float startX;
    private float startY;
    /**
     * Sticky for the whole gesture: once set, every later move returns false until the next down.
     */
    private boolean dragHorizontal;
    private int touchSlop;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                dragHorizontal = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragHorizontal) {
                    return false;
                }
                float dx = Math.abs(ev.getX() - startX);
                // A move counts as horizontal only when the x distance passes the system touch
                // slop and also exceeds the y distance. With slop 8, dx 20 and dy 5 is horizontal,
                // but dx 20 and dy 25 still goes to the refresh layout.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - startY)) {
                    dragHorizontal = true;
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
