/*
 * Drives the app as a launcher and a user would. QiDong starts the manifest's launcher Activity
 * through an ActivityController and keeps that controller in a static field. Dian sends a down and
 * up touch to the board view, CaiDan picks an options menu item by title, and DengYiMiao lets the
 * main looper run timed work. run applies these per tap entry, then reads the move record from the
 * view's Mgr and renders the decor view to a bitmap.
 */
package com.mibevo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app in Robolectric, its host here: mvn -B test -Dtest=Start -Dtaps="240,120 240,180".
 * Each entry of taps is an x,y tap on the board view or a menu title; the main looper then runs
 * for a second. Prints the move record and the toasts, and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * Static so that TorviTiaActivityTest can pause, stop and destroy the Activity started through
     * QiDong.
     */
    static ActivityController<? extends Activity> m_Controller;

    /** Starts the launcher Activity that the manifest names, as a launcher would. */
    static TorviTiaActivity QiDong() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> activityClass =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() carries the Activity through create, start and resume, so the view exists and is
        // attached before any tap.
        m_Controller = Robolectric.buildActivity(activityClass, intent).setup();
        return (TorviTiaActivity) m_Controller.get();
    }

    static void Dian(Activity activity, float x, float y) {
        // Child 0 of the content frame is the view the Activity passed to setContentView.
        View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void CaiDan(Activity activity, String title) {
        // A fresh menu each call: onCreateOptionsMenu fills it, and every item whose title matches
        // is selected, which reaches onOptionsItemSelected.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.contentEquals(item.getTitle())) {
                activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
            }
        }
    }

    static void DengYiMiao() {
        // Only tasks due within the next second run; anything scheduled later stays queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void run() throws Exception {
        TorviTiaActivity activity = QiDong();
        int toasts = 0;
        // An unset or blank property splits to a single empty string, which the check below skips.
        for (String tap : System.getProperty("taps", "").trim().split("\\s+")) {
            if (tap.isEmpty()) {
                continue;
            }
            String[] xy = tap.split(",");
            // Exactly one comma means coordinates, and a non-number there throws
            // NumberFormatException; any other entry is taken as a menu title.
            if (xy.length == 2) {
                Dian(activity, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            } else {
                CaiDan(activity, tap);
            }
            DengYiMiao();
            // Compares counts, so when one step shows several toasts only the latest is printed.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
        for (String record : activity.m_TorviTiaView.m_Mgr.m_QiPan.m_QiJue.m_sRecord_v) {
            System.out.println(record);
        }
        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
