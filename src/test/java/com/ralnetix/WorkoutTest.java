/*
 * Runs a whole workout on MainActivity against Robolectric's fake clock. start() builds the
 * activity and taps Start, then Ui.run moves time forward so that the countdown overlay, each
 * 30-second exercise, the breaks and the end-of-round dialog happen as they would on a device.
 * Checks read the labels, the latest dialog, and which raw clips the activity's SoundPool played.
 * Settings are committed before start() so the activity reads them when it is created. The
 * controller field lets a test pause and resume that same activity.
 */
package com.ralnetix;

import static com.ralnetix.Ui.click;
import static com.ralnetix.Ui.dialog;
import static com.ralnetix.Ui.press;
import static com.ralnetix.Ui.run;
import static com.ralnetix.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.SoundPool;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

/** A workout run from the start screen's Start button, as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.start_button);
        return controller.get();
    }

    /**
     * Reads the private field named soundPool by reflection, so renaming that field in the
     * activity breaks these checks.
     */
    private static ShadowSoundPool sounds(MainActivity activity) {
        return shadowOf((SoundPool) ReflectionHelpers.getField(activity, "soundPool"));
    }

    /**
     * The overlay is read from the latest dialog of any kind, by view id, not through the
     * alert-dialog helper.
     */
    private static String overlayText(int id) {
        return ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void wholeRoundEndsInAnotherRoundDialogAndFinishOpensTheLog() {
        MainActivity activity = start();
        // Start's click already ran 50 ms, so the overlay reads 5 at 550 ms and reads 4 a second
        // later.
        run(500);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Starting in", overlayText(R.id.dialogtext1));
        assertEquals("5", overlayText(R.id.dialogtext2));
        run(1000);
        assertEquals("4", overlayText(R.id.dialogtext2));

        run(4000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Jumping Jacks", text(activity, R.id.main_workout_text));
        assertEquals("0:30", text(activity, R.id.main_time_text));
        // Five seconds into the exercise, left shows time done and right shows time left. The top
        // pair is for this exercise and the bottom pair for the round, where 6:00 − 0:05 = 5:55.
        run(5000);
        assertEquals("0:25", text(activity, R.id.main_time_text));
        assertEquals("0:05", text(activity, R.id.left_time_text));
        assertEquals("0:25", text(activity, R.id.right_time_text));
        assertEquals("5:55", text(activity, R.id.right_bottom_time_text));
        assertEquals("0:05", text(activity, R.id.left_bottom_time_text));

        run(25000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Wall Sit in", overlayText(R.id.dialogtext1));
        assertEquals("5", overlayText(R.id.dialogtext2));
        // After the 5 s break the second exercise starts. The round clocks show 0:30 done and 6:00
        // − 0:30 = 5:30 left, so breaks do not count toward the round.
        run(5000);
        assertEquals("Wall Sit", text(activity, R.id.main_workout_text));
        assertEquals("0:30", text(activity, R.id.main_time_text));
        assertEquals("0:30", text(activity, R.id.left_bottom_time_text));
        assertEquals("5:30", text(activity, R.id.right_bottom_time_text));

        String doneMessage = "Well done! Go for round 2?";
        // Polls in 100 ms steps, for at most 400 s of clock, until the round-end message appears.
        // String.valueOf turns a missing message into "null", so the loop keeps polling.
        for (int t = 0; t < 400000 && !doneMessage.equals(String.valueOf(shadowOf(dialog()).getMessage())); t += 100) {
            run(100);
        }
        // The last exercise's name is still on screen when the dialog appears.
        assertEquals("Side Plank", text(activity, R.id.main_workout_text));
        AlertDialog done = dialog();
        assertTrue(done.isShowing());
        assertEquals(doneMessage, shadowOf(done).getMessage().toString());

        ShadowSoundPool sounds = sounds(activity);
        for (int clip : new int[] {R.raw.starting_in_5_seconds, R.raw.begin_jumping_jacks, R.raw.ten_seconds_left,
                R.raw.break5_1, R.raw.break5_11, R.raw.begin_side_planking,
                R.raw.switch_sides, R.raw.workout_complete}) {
            // The entry name is the failure message, so a failing check names the clip that never
            // played.
            assertTrue(RuntimeEnvironment.getApplication().getResources().getResourceEntryName(clip),
                    sounds.wasResourcePlayed(clip));
        }

        // Pausing and resuming while the dialog is up neither dismisses nor replaces it: five
        // seconds later the latest dialog is still the same object.
        controller.pause().resume();
        run(5000);
        assertEquals(done, dialog());
        press(done, AlertDialog.BUTTON_NEGATIVE);
        Intent log = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.ralnetix.workoutlog.WorkoutLogActivity", log.getComponent().getClassName());
        assertEquals(1, log.getIntExtra("add", 0));
        assertTrue(activity.findViewById(R.id.start_button).isShown());
    }

    @Test
    public void anotherRoundStartsOverAndCountsOn() {
        MainActivity activity = start();
        // 430 s covers a full round: twelve 30 s exercises, which make the 6:00 on the round
        // clock, plus the countdown and the breaks.
        run(430000);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        run(500);
        assertEquals("Starting in", overlayText(R.id.dialogtext1));
        assertEquals("6:00", text(activity, R.id.right_bottom_time_text));
        run(430000);
        assertEquals("Well done! Go for round 3?", shadowOf(dialog()).getMessage().toString());
    }

    @Test
    public void breakLengthZeroGoesStraightToTheNextExercise() {
        Ui.prefs().putString("break_length", "0").commit();
        MainActivity activity = start();
        // With no break, the 5 s countdown and 30 s of Jumping Jacks end about 35.5 s in. At 36.55
        // s, Wall Sit reads 0:29, and the starting overlay is the only dialog ever shown.
        run(36500);
        assertEquals("Wall Sit", text(activity, R.id.main_workout_text));
        assertEquals("0:29", text(activity, R.id.main_time_text));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void recurringRunsRoundsWithoutAsking() {
        Ui.prefs().putString("recurring", "2").commit();
        MainActivity activity = start();
        run(430500);
        // Backing out and confirming ends the first workout partway through its automatic second
        // round. The Start below begins a new workout.
        activity.onBackPressed();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        click(activity, R.id.start_button);
        // Just past the end of the new workout's first round, the second round has begun without
        // asking and is in its starting countdown.
        run(423000);
        assertEquals("Jumping Jacks", text(activity, R.id.main_workout_text));
        assertEquals("Starting in", overlayText(R.id.dialogtext1));
        run(430000);
        assertEquals("Well done! Go for round 3?", shadowOf(dialog()).getMessage().toString());
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        // Both rounds of the recurring run are credited.
        assertEquals(2, shadowOf(activity).getNextStartedActivity().getIntExtra("add", 0));
    }

    @Test
    public void jumpingAheadAsksAndSkipsTheRound() {
        MainActivity activity = start();
        run(7500);
        assertEquals("0:28", text(activity, R.id.main_time_text));

        click(activity, R.id.b5);
        assertEquals("Do you want to skip ahead to Step-ups onto a Chair? This round will not be counted in your log.",
                shadowOf(dialog()).getMessage().toString());
        // The skip dialog stops the clock: 3 s later the exercise still reads 0:28, and declining
        // resumes it from there.
        run(3000);
        assertEquals("0:28", text(activity, R.id.main_time_text));
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        run(500);
        assertEquals("Jumping Jacks", text(activity, R.id.main_workout_text));
        assertEquals("0:28", text(activity, R.id.main_time_text));

        click(activity, R.id.b5);
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        run(500);
        assertEquals("Step-ups onto a Chair", text(activity, R.id.main_workout_text));
        // Jumping ahead restarts the clock at the full 0:30 for the chosen exercise.
        assertEquals("0:30", text(activity, R.id.main_time_text));

        run(290000);
        // The skipped round is not counted, so the prompt still offers round 1 and declining opens
        // no log.
        assertEquals("Well done! Go for round 1?", shadowOf(dialog()).getMessage().toString());
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withLogOnASkippedRoundCountsToo() {
        Ui.prefs().putBoolean("log", true).commit();
        MainActivity activity = start();
        run(7500);
        click(activity, R.id.b5);
        // With logging on, the skip message drops the not-counted sentence. The skipped round is
        // then credited: the prompt offers round 2 and the log gets 1.
        assertEquals("Do you want to skip ahead to Step-ups onto a Chair?", shadowOf(dialog()).getMessage().toString());
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        run(500);
        click(activity, R.id.b3);
        assertEquals("Do you want to go back to Push-ups?", shadowOf(dialog()).getMessage().toString());
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        run(290000);
        assertEquals("Well done! Go for round 2?", shadowOf(dialog()).getMessage().toString());
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("add", 0));
    }

    @Test
    public void pauseStopsTheClockUntilResumed() {
        MainActivity activity = start();
        run(7500);
        shadowOf(activity).clickMenuItem(R.id.menu_pause);
        run(1);
        assertEquals("Paused", shadowOf(dialog()).getTitle().toString());
        // Ten seconds paused leave the time at 0:28. After resuming, it takes a further second to
        // reach 0:27.
        run(10000);
        assertEquals("0:28", text(activity, R.id.main_time_text));
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        run(500);
        assertEquals("0:28", text(activity, R.id.main_time_text));
        run(1000);
        assertEquals("0:27", text(activity, R.id.main_time_text));
    }

    @Test
    public void backAsksBeforeEndingTheWorkout() {
        MainActivity activity = start();
        run(7500);
        activity.onBackPressed();
        run(1);
        assertEquals("End workout", shadowOf(dialog()).getTitle().toString());
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        run(1500);
        // Declining resumes the count: 1.5 s later it has moved from 0:28 to 0:27.
        assertEquals("0:27", text(activity, R.id.main_time_text));

        activity.onBackPressed();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.findViewById(R.id.start_button).isShown());
        assertEquals(0f, activity.findViewById(R.id.overall_workout_prog).getAlpha(), 0f);
        // A minute later the start screen is still up and the activity is not finishing, so no
        // leftover timer restarts the workout or closes the screen.
        run(60000);
        assertTrue(activity.findViewById(R.id.start_button).isShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void voiceOffPlaysNoClip() throws Exception {
        Ui.prefs().putBoolean("voice", false).commit();
        MainActivity activity = start();
        run(430000);
        ShadowSoundPool sounds = sounds(activity);
        // Checks every clip in R.raw, found by reflection, after a whole round with voice off.
        for (Field clip : R.raw.class.getFields()) {
            assertFalse(clip.getName(), sounds.wasResourcePlayed(clip.getInt(null)));
        }
    }
}
