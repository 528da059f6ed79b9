/*
 * Logs only when Constants.DEBUGLEVEL reaches the Android level of the call: info needs at least 4
 * and error at least 6, so a setting of 6 enables both. A null message prints as "null".
 */
package com.dravevio.buyer.utils;

import android.util.Log;

/**
 * 日志，Constants.DEBUGLEVEL 控制输出
 */
public class LogUtils {
    private static final String TAG = "buyer";

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (Constants.DEBUGLEVEL >= Log.INFO) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        if (Constants.DEBUGLEVEL >= Log.ERROR) {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
