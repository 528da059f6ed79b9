/*
 * Drives the app's activities under Robolectric against a local ShopServer, whose address server()
 * publishes in the okgo.server system property. open() and next() build activities, and click(),
 * touch() and tap() send input. Each of these ends in settle(), which drains the main looper and
 * waits for OkGo's HTTP calls, so a caller can assert on the screen at once. texts() and png()
 * then read what the screen shows.
 */
package com.dravevio.buyer;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.content.Intent;

import com.dravevio.buyer.mvp.views.activity.LoginActivity;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import shopserver.ShopServer;

import static org.robolectric.Shadows.shadowOf;

/** Test and start helper: the shop server stand-in, the main looper, the texts and the pixels of a screen. */
public final class AppRun {
    private AppRun() {
    }

    /** Starts the shop server stand-in on a free port (once) and points OkGo at it. */
    private static int port;

    public static int server() {
        if (port == 0) {
            port = ShopServer.start(0);
            System.setProperty("okgo.server", "http://127.0.0.1:" + port);
        }
        return port;
    }

    /** Creates, starts and resumes an activity with the intent a caller built, then lets its requests finish. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) {
        try {
            // The intent must name its component explicitly, because getComponent() is null for an
            // implicit intent and this line then throws.
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Delivers the responses to requests sent while the activity was starting, before the
            // caller reads its views.
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity that from has just started, as the system would. */
    public static <T extends Activity> T next(Activity from) {
        // Each call removes one pending start from the shadow's queue, so a given start can be
        // opened only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        return open(intent);
    }

    /** Taps a view and lets what it starts finish. */
    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** A finger's tap on row i of a list (lists that listen to touches, not clicks). */
    public static void tap(RecyclerView rv, int i) {
        // getChildAt counts laid-out children, not adapter positions. An index past them gives
        // null, and the next line then fails.
        View row = rv.getChildAt(i);
        // Row bounds are relative to rv, so a row with top 120 and height 80 is touched at y 160,
        // its centre.
        touch(rv, row.getLeft() + row.getWidth() / 2f, row.getTop() + row.getHeight() / 2f);
    }

    /** Down and up at x, y of v, then lets what it starts finish. */
    public static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Both events share down time t, and the up is stamped 50 ms later. x and y are in v's own
        // coordinates because the events go to v directly.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Logs in through LoginActivity in password mode, as a person does. */
    public static LoginActivity login(String phone, String password) {
        server();
        LoginActivity login = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity.class));
        login.etPhone.setText(phone);
        login.etpass.setText(password);
        click(login.findViewById(R.id.tv_login));
        return login;
    }

    /** Runs the main looper until no task is queued and no request to the server is in flight. */
    public static void settle() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long start = System.currentTimeMillis();
        long quiet = start;
        // The loop ends once 50 ms pass with an idle looper and no call running on OkGo's client,
        // or after 15 s in all. Looper work or a running call moves quiet forward. For example, a
        // response posted at 120 ms is run, quiet moves to that time, and the loop ends about 50
        // ms later. The 5 ms sleep gives network threads time to post their results, and the final
        // idle runs whatever arrived during the last sleep.
        while (System.currentTimeMillis() - quiet < 50 && System.currentTimeMillis() - start < 15000) {
            if (!looper.isIdle()) {
                looper.idle();
                quiet = System.currentTimeMillis();
            } else if (OkGo.getOkHttpClient().dispatcher().runningCallsCount() > 0) {
                quiet = System.currentTimeMillis();
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
        looper.idle();
    }

    /** The texts of the TextViews that are shown under root, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view, or one with a hidden ancestor, is skipped together with its whole
        // subtree. Texts come in depth-first child order, and empty ones are left out.
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's decor view into a PNG. */
    public static void png(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current size, so the activity must already be laid
        // out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path must have a parent directory, such as target in target/start.png, or
        // getParentFile() returns null.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
