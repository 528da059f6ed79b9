/*
 * TextView that sets the platform default bold typeface after construction, overriding any
 * typeface given in XML attributes.
 */
package com.dravevio.buyer.mvp.views.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 使用粗体字体的 TextView
 */
public class FontTextView extends TextView {
    public FontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.DEFAULT_BOLD);
    }
}
