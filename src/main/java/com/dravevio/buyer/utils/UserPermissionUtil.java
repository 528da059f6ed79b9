/*
 * Asks for location, storage and camera permissions at runtime and offers a way to the app
 * settings page. requestPermissions acts only from Android 6.0 on and requests only the
 * permissions not yet granted, under request code 321, so the answer reaches the activity's
 * onRequestPermissionsResult. The settings dialog opens the app's detail page with
 * startActivityForResult and code 123, whose return reaches onActivityResult.
 */
package com.dravevio.buyer.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 6.0 以上运行时权限：申请未授予的权限；被拒后引导用户去应用设置（请求码 123）
 */
public class UserPermissionUtil {
    /**
     * The array is public and read at call time, so a caller can change the list before calling
     * requestPermissions.
     */
    public String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private Activity activity;

    public UserPermissionUtil(Activity activity) {
        this.activity = activity;
    }

    public void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> need = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    need.add(permission);
                }
            }
            // When everything is already granted, no request is made and no callback follows.
            if (!need.isEmpty()) {
                ActivityCompat.requestPermissions(activity, need.toArray(new String[need.size()]), 321);
            }
        }
    }

    public void showDialogTipUserGoToAppSettting() {
        new AlertDialog.Builder(activity)
                .setTitle("权限不可用")
                .setMessage("请在-应用设置-权限-中，允许应用使用相关权限")
                .setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI selects this app's detail page rather than the general
                        // settings list.
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, 123);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
