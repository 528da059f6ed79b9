/*
 * Stores values in the private preferences file share_data, Integers as int and everything else
 * through toString, with a synchronous commit. get chooses how to read from the type of the
 * default, so the default must match how the key was written. For example, put uid 1 then get uid
 * 0 returns 1, while a Boolean put comes back only as the string "true".
 */
package com.dravevio.buyer.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取：Integer 按 int 存，其余按 String 存；get 的默认值类型决定读取方式
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else {
            editor.putString(key, object == null ? null : object.toString());
        }
        editor.commit();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        if (defaultObject instanceof Integer) {
            return sp(context).getInt(key, (Integer) defaultObject);
        }
        // A default that is neither Integer nor String fails this cast with ClassCastException.
        return sp(context).getString(key, (String) defaultObject);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).commit();
    }
}
