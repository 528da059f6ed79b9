/*
 * All screen transitions pass through here. Every open goes through start, which pairs
 * startActivity with the leftin enter and activity_open_exit exit animations. leftInAnimClose also
 * finishes the caller, so Back skips it. The overloads add one int or String extra under key.
 */
package com.dravevio.buyer.utils;

import android.app.Activity;
import android.content.Intent;

import com.dravevio.buyer.R;

/**
 * 页面跳转动画：打开时新页面从右侧滑入，返回时关闭当前页
 */
public class PageAnim {

    public static void leftInAnim(Activity activity, Class<?> cls) {
        start(activity, new Intent(activity, cls));
    }

    public static void leftInAnim(Activity activity, Class<?> cls, int value, String key) {
        start(activity, new Intent(activity, cls).putExtra(key, value));
    }

    public static void leftInAnimClose(Activity activity, Class<?> cls) {
        leftInAnim(activity, cls);
        activity.finish();
    }

    public static void leftInAnimClose(Activity activity, Class<?> cls, String value, String key) {
        start(activity, new Intent(activity, cls).putExtra(key, value));
        activity.finish();
    }

    public static void leftOutAnim(Activity activity) {
        activity.finish();
        // This call must follow finish directly. The 0 means the closing screen has no exit
        // animation of its own.
        activity.overridePendingTransition(R.anim.rightin, 0);
    }

    private static void start(Activity activity, Intent intent) {
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.leftin, R.anim.activity_open_exit);
    }
}
