/*
 * Shared by the Robolectric tests to drive a fake clock, reach the default preferences, read
 * on-screen text and tap views or dialog buttons. click and press both run the looper for 50 ms
 * afterwards, so handlers and posted work have taken effect when the caller asserts.
 */
package com.ralnetix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.widget.TextView;
import java.time.Duration;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

/** Test helpers: the clock, the app's settings, texts on screen and dialog buttons. */
final class Ui {
    private Ui() {
    }

    /**
     * Runs the main looper for ms of clock time. Each task runs a millisecond after it falls due,
     * as on a device, so that a countdown's first tick reads just under its start.
     */
    static void run(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        while (true) {
            long due = looper.getNextScheduledTaskTime().toMillis();
            // A zero due time with an idle looper means nothing is queued, so the loop stops
            // early.
            if (due == 0 && looper.isIdle()) {
                break;
            }
            // Never moves the clock back: a task that is already overdue runs at the current time.
            // For example, with now at 1000 ms and a task due at 1000, the task runs at 1001.
            long at = Math.max(due + 1, SystemClock.uptimeMillis());
            // A task due exactly at the window's end, say due 1000 with end 1000, would run at
            // 1001, so it stays queued for the next call.
            if (at > end) {
                break;
            }
            ShadowSystemClock.advanceBy(Duration.ofMillis(at - SystemClock.uptimeMillis()));
            looper.runOneTask();
        }
        // The clock always ends exactly ms later, even if the queue emptied first, so consecutive
        // calls add up.
        ShadowSystemClock.advanceBy(Duration.ofMillis(Math.max(0, end - SystemClock.uptimeMillis())));
    }

    static SharedPreferences.Editor prefs() {
        // Returns an editor only. Callers must commit before the activity under test reads the
        // value.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        run(50);
    }

    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        run(50);
    }
}
