/*
 * Rotating one-line notice. Two TextViews stacked in the frame swap roles on each tick: the
 * outgoing one slides up out of view while the incoming one slides in from below. The loop
 * runnable reposts itself every INTERVAL ms. setTipList, or detaching the view from its window,
 * cancels it. A click reports curTipIndex, which always matches the tip currently moving into or
 * sitting in view.
 */
package com.dravevio.buyer.mvp.views.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 公告轮播：每 3 秒向上滚出下一条，点击回调当前显示的条目序号
 */
public class LooperTextView extends FrameLayout {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static final int INTERVAL = 3000;
    private List<String> tipList;
    /**
     * Index of the tip in tvCurrent; it advances modulo the list size.
     */
    private int curTipIndex;
    /**
     * tvCurrent and tvNext are swapped after each slide starts, so the names follow the role, not
     * a fixed view.
     */
    private TextView tvCurrent;
    private TextView tvNext;
    private OnItemClickListener onItemClickListener;

    private Runnable loop = new Runnable() {
        @Override
        public void run() {
            showNext();
            // Reposting from inside run keeps the loop going; removeCallbacks(loop) is the only
            // way it stops.
            postDelayed(this, INTERVAL);
        }
    };

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        tvCurrent = newTipView();
        tvNext = newTipView();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null && tipList != null && !tipList.isEmpty()) {
                    onItemClickListener.onItemClick(curTipIndex);
                }
            }
        });
    }

    private TextView newTipView() {
        TextView tv = new TextView(getContext());
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setTextColor(0xFF333333);
        tv.setTextSize(14);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return tv;
    }

    public void setTipList(List<String> tipList) {
        this.tipList = tipList;
        curTipIndex = 0;
        // Cancels any pending tick first, so a new list never runs two loops at once.
        removeCallbacks(loop);
        // Puts the current view back at rest in case a slide was under way, and tvNext is emptied
        // below so the parked view shows nothing.
        tvCurrent.setTranslationY(0);
        tvCurrent.setText(tipList.isEmpty() ? "" : tipList.get(0));
        tvNext.setText("");
        // With a single tip nothing rotates; an empty list shows blank text and starts no loop.
        if (tipList.size() > 1) {
            postDelayed(loop, INTERVAL);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void showNext() {
        if (tipList.isEmpty()) {
            return;
        }
        // Wraps around: with 3 tips the index goes 0, 1, 2, 0.
        curTipIndex = (curTipIndex + 1) % tipList.size();
        tvNext.setText(tipList.get(curTipIndex));
        // Places the incoming view one full height below, then animates it to 0 while the outgoing
        // view moves to minus the height; both slides take 500 ms.
        tvNext.setTranslationY(getHeight());
        tvNext.animate().translationY(0).setDuration(500);
        tvCurrent.animate().translationY(-getHeight()).setDuration(500);
        TextView tv = tvCurrent;
        tvCurrent = tvNext;
        tvNext = tv;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the self-reposting loop so it no longer runs once the view has left the window.
        removeCallbacks(loop);
    }
}
