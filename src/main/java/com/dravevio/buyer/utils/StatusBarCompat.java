/*
 * Colors the status bar with a darkened copy of color. Each channel is scaled by 1 - alpha/255 and
 * rounded, so alpha 0 keeps the color and alpha 255 gives black. For (76, 175, 80) with alpha 112
 * the factor is about 0.561, which gives (43, 98, 45). Lollipop and later set the window's bar
 * color, KitKat covers the bar with a colored view, and older versions are left unchanged.
 */
package com.dravevio.buyer.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.dravevio.buyer.mvp.views.view.StatusBarView;

/**
 * 状态栏着色：alpha(0~255) 越大颜色越深
 */
public class StatusBarCompat {

    public static void setColor(Activity activity, int color, int alpha) {
        float a = 1 - alpha / 255f;
        int dark = Color.rgb((int) (Color.red(color) * a + 0.5), (int) (Color.green(color) * a + 0.5),
                (int) (Color.blue(color) * a + 0.5));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor takes effect only when system bar backgrounds are drawn and the
            // translucent flag is off.
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(dark);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            StatusBarView bar = new StatusBarView(activity);
            bar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0));
            bar.setBackgroundColor(dark);
            ((ViewGroup) activity.getWindow().getDecorView()).addView(bar);
            // With the translucent bar, the content would slide under the added view. Setting
            // fitsSystemWindows on the layout's root pads it below the bar.
            ViewGroup content = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            if (content != null) {
                content.setFitsSystemWindows(true);
            }
        }
    }
}
