/*
 * Shows a login prompt dialog built from the given layout, which must contain bt_dialog_login and
 * bt_dialog_cancel. Both buttons dismiss the dialog first. The login button then starts
 * LoginActivity from the calling activity, which stays open underneath.
 */
package com.dravevio.buyer.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.dravevio.buyer.R;
import com.dravevio.buyer.mvp.views.activity.LoginActivity;

/**
 * 未登录提示框：去登录 / 取消
 */
public class OpenDialogSwitchUtil {

    public static void openDialog(@LayoutRes int layout, final Activity activity) {
        final DialogUtil dialog = new DialogUtil(activity, layout);
        dialog.getView().findViewById(R.id.bt_dialog_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // No PageAnim transition is applied here, so the login screen opens with the
                // default animation.
                activity.startActivity(new Intent(activity, LoginActivity.class));
            }
        });
        dialog.getView().findViewById(R.id.bt_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
