/*
 * A bare View subclass with only the constructor used when inflating from XML, adding no drawing
 * or behavior of its own.
 */
package com.dravevio.buyer.mvp.views.view.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 地址滚轮，OnWheel* 监听器回调的控件类型
 */
public class WheelView extends View {
    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
