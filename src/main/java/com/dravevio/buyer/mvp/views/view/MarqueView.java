/*
 * Single-line TextView whose text scrolls as a marquee forever (repeat limit -1). It always
 * reports itself as focused, because the platform runs a marquee only on a focused or selected
 * view.
 */
package com.dravevio.buyer.mvp.views.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 始终跑马灯滚动的单行文本
 */
public class MarqueView extends TextView {
    public MarqueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
