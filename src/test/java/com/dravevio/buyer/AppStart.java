/*
 * Starts the local ShopServer and opens the manifest's launcher activity the way a device launch
 * would. It then prints the server address, the launcher's class name and each visible text of the
 * first screen, and saves a drawing of that screen through AppRun.png() under native graphics
 * mode.
 */
package com.dravevio.buyer;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start (README): the shop server stand-in, then the manifest's launcher activity on the
 * Robolectric host; prints the texts of the first screen and saves target/start.png.
 * Not part of the test suite: run with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        System.out.println("shop server: http://127.0.0.1:" + AppRun.server());
        // getLaunchIntentForPackage returns null when the manifest declares no launcher activity,
        // and the component lookup then throws.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        // Settling before the texts are read lets the data the first screen requested arrive and
        // show.
        AppRun.settle();
        System.out.println("launcher: " + cls.getSimpleName());
        for (String text : AppRun.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        // A relative path, so it is resolved against the working directory of the test run.
        File png = new File("target/start.png");
        AppRun.png(activity, png);
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
