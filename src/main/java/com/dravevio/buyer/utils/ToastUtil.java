/*
 * Shows a short toast through the application context, so no activity is needed.
 */
package com.dravevio.buyer.utils;

import android.widget.Toast;

import com.dravevio.buyer.mvp.model.base.BuyerApplaction;

public class ToastUtil {
    public static void show(String msg) {
        Toast.makeText(BuyerApplaction.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
