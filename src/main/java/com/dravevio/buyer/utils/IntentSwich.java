/*
 * Opens a screen with PageAnim's slide-in transition by delegating to leftInAnim.
 */
package com.dravevio.buyer.utils;

import android.app.Activity;

public class IntentSwich {
    public static void switchPage(Activity activity, Class<?> cls) {
        PageAnim.leftInAnim(activity, cls);
    }
}
