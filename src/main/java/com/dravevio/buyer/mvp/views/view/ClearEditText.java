/*
 * Edit text with a clear icon in its right compound-drawable slot. The icon is shown whenever the
 * text is non-empty and removed when the text is empty. A touch released over the right padding
 * area while the icon shows empties the text and consumes the event.
 */
package com.dravevio.buyer.mvp.views.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dravevio.buyer.mvp.views.base.BaseTextWatcher;

/**
 * 有内容时右侧显示清除图标，点击图标清空
 */
public class ClearEditText extends EditText {
    private Drawable clear;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 2 is the right drawable. One set in XML is reused; otherwise the platform
        // clear-cancel icon is used.
        clear = getCompoundDrawables()[2];
        if (clear == null) {
            clear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        }
        // The icon is 1.2 times the text size, truncated: 14px text gives 16.8, so a 16px square.
        int size = (int) (getTextSize() * 1.2f);
        clear.setBounds(0, 0, size, size);
        // Hidden at first even if XML set a right drawable, because the text watcher only reacts
        // to later changes.
        showClear(false);
        addTextChangedListener(new BaseTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showClear(s.length() > 0);
            }
        });
    }

    private void showClear(boolean show) {
        Drawable[] d = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right one.
        setCompoundDrawables(d[0], d[1], show ? clear : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
