/*
 * Keeps process-wide state: at startup it stores the application context, loads the saved token,
 * sets the image picker's loader and listens to activity lifecycle events. The listener keeps
 * mActivity on the most recently created or resumed activity and drops destroyed activities from
 * the list that addActivity fills.
 */
package com.dravevio.buyer.mvp.model.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.dravevio.buyer.utils.GlideImageLoader;
import com.dravevio.buyer.utils.SPUtils;
import com.lzy.imagepicker.ImagePicker;

import java.util.ArrayList;
import java.util.List;

public class BuyerApplaction extends Application {

    /**
     * Read from preferences only in onCreate; a later change to the stored value shows up here
     * only if this field is assigned directly.
     */
    public static String token;
    public static String shareUrl;
    //定位经纬度，未定位时为 0
    public static double lng;
    public static double lat;
    //当前（最近创建或显示的）activity
    public static Activity mActivity;

    private static Context context;
    private static List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // The cast requires the stored value to be a String; the third argument is what is
        // returned when nothing is stored.
        token = (String) SPUtils.get(this, "token", "");
        ImagePicker.getInstance().setImageLoader(new GlideImageLoader());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Not cleared on destroy, so after the last activity goes this still refers to it.
                mActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                mActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing an activity that was never added does nothing; one added twice keeps
                // one entry after this.
                activities.remove(activity);
            }
        });
    }

    /**
     * Null until onCreate has run.
     */
    public static Context getContext() {
        return context;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }
}
