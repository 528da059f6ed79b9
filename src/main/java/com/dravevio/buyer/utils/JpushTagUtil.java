/*
 * Wraps one tag in a set and hands it to JPush for the stored context. The result arrives
 * asynchronously in the callback, which only logs the result code under the log tag jpush.
 */
package com.dravevio.buyer.utils;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * 给当前设备设置极光推送标签
 */
public class JpushTagUtil {
    private Context context;

    public JpushTagUtil(Context context) {
        this.context = context;
    }

    public void setTag(String tag) {
        Set<String> set = new HashSet<String>();
        set.add(tag);
        JPushInterface.setTags(context, set, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                LogUtils.i("jpush", "setTag " + code);
            }
        });
    }
}
