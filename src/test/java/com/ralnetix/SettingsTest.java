/*
 * Checks how MainActivity and SettingsActivity react to stored preferences: the toast when the
 * break length changes, the start screen lines for each break length, recreation and Vietnamese
 * strings and sound clips after the language changes, swapped muscle group labels, and the
 * keep-screen-on flag. Preferences are written through Ui.prefs before each activity is built, so
 * that it reads them.
 */
package com.ralnetix;

import static com.ralnetix.Ui.click;
import static com.ralnetix.Ui.dialog;
import static com.ralnetix.Ui.press;
import static com.ralnetix.Ui.prefs;
import static com.ralnetix.Ui.run;
import static com.ralnetix.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.media.SoundPool;
import android.view.WindowManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The settings the app reads, and the Vietnamese language. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void changedBreakLengthIsToldOnLeavingSettings() {
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        // The value is changed while settings are open, as a user edit would change it.
        prefs().putString("break_length", "10").commit();
        settings.get().onBackPressed();
        settings.pause();
        // Leaving settings after a change shows one toast with the new length.
        assertEquals("Breaks: 10 seconds", ShadowToast.getTextOfLatestToast());

        settings = Robolectric.buildActivity(SettingsActivity.class).setup();
        settings.get().onBackPressed();
        settings.pause();
        // The count is still 1, so leaving without a change shows no second toast.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void startScreenLinesFollowTheBreakLength() {
        // Each row gives a break_length and the two start screen lines it should give. For 20, the
        // second line is empty.
        String[][] cases = {
            {"0", "Breaks last 0 seconds.", "No breaks: each exercise follows the last."},
            {"10", "Breaks last 10 seconds.", "Time to set up for the next exercise."},
            {"15", "Breaks last 15 seconds.", "A long rest between exercises."},
            {"20", "Breaks last 20 seconds.", ""},
        };
        for (String[] c : cases) {
            prefs().putString("break_length", c[0]).commit();
            // A new MainActivity is built for each value, so each one reads the preference written
            // just before.
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(c[1], text(activity, R.id.menu_text));
            assertEquals(c[2], text(activity, R.id.menu_text2));
        }
    }

    @Test
    public void vietnameseRecreatesTheAppWithItsStringsAndClips() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // "1" selects Vietnamese, as the strings checked below show.
        prefs().putString("language", "1").commit();
        // Pausing and resuming after the change makes MainActivity finish itself and start a new
        // MainActivity.
        main.pause().resume();
        assertTrue(main.get().isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Bắt đầu", text(activity, R.id.start_button));
        // With no break_length stored, the line gives 5 seconds, in Vietnamese.
        assertEquals("Nghỉ giữa bài 5 giây.", text(activity, R.id.menu_text));
        click(activity, R.id.start_button);
        // Six seconds covers the 5-second countdown, so the first exercise is showing when the
        // title is read.
        run(6000);
        assertEquals("Bật nhảy dang tay chân", text(activity, R.id.main_workout_text));
        // soundPool is a private field read by reflection, so the shadow can report which raw
        // resources were played.
        SoundPool pool = ReflectionHelpers.getField(activity, "soundPool");
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.starting_in_5_seconds_vi));
        assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.begin_jumping_jacks_vi));
        // The English jumping jacks clip must not play once Vietnamese is selected.
        assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.begin_jumping_jacks));
    }

    @Test
    public void muscleGroupLabelsSwapWithTheLanguage() {
        // "0" is English and "1" Vietnamese. The Vietnamese pair puts its two words in the
        // opposite views from the English pair.
        String[][] cases = {{"0", "Lower", "Body"}, {"1", "Thân", "Dưới"}};
        for (String[] c : cases) {
            prefs().putString("language", c[0]).commit();
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(activity, R.id.start_button);
            run(6000);
            // b2 opens a dialog; its positive button confirms, and the muscle group labels then
            // show.
            click(activity, R.id.b2);
            press(dialog(), AlertDialog.BUTTON_POSITIVE);
            assertEquals(c[1], text(activity, R.id.muscle_group));
            assertEquals(c[2], text(activity, R.id.muscle_group2));
        }
    }

    @Test
    public void screenSettingKeepsTheScreenOnOrNot() {
        MainActivity on = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No screen preference is stored yet, and the keep-screen-on flag is set.
        assertTrue((on.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        prefs().putBoolean("screen", false).commit();
        MainActivity off = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With screen set to false, the flag bit is clear.
        assertEquals(0, off.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
