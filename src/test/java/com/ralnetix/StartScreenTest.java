/*
 * Launches MainActivity as a home-screen tap would and checks what the start screen shows and
 * where each control leads, reading started intents and shown dialogs from Robolectric's shadows.
 * The Ui helpers click or press and then run the main looper for 50 ms, so posted work settles
 * before each assertion. Started intents are popped one at a time, so each check reads the intent
 * its own click produced. Preferences and the list of shown dialogs carry over between launches
 * inside one test, and the rate-prompt test counts launches on that basis.
 */
package com.ralnetix;

import static com.ralnetix.Ui.click;
import static com.ralnetix.Ui.dialog;
import static com.ralnetix.Ui.press;
import static com.ralnetix.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start screen and what it offers at launch. */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /**
     * Store link for the paid edition. Both the remove-ads dialog and the rate prompt are checked
     * against it.
     */
    private static final String PRO = "market://details?id=com.ralnetix.pro";

    private static MainActivity launch() {
        // Uses the intent a home-screen tap sends. setup() drives the activity through create,
        // start and resume, so anything shown at launch, such as the rate prompt, is already up on
        // return.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralnetix");
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static String startedClass(Activity activity) {
        // Pops the next started intent, so each call consumes one. With none queued,
        // getNextStartedActivity gives null and this line throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherOpensTheStartScreen() {
        MainActivity activity = launch();
        assertEquals("Start", text(activity, R.id.start_button));
        assertEquals("Instructions", text(activity, R.id.instruction_button));
        assertEquals("Workout Log", text(activity, R.id.log_button));
        assertEquals("Settings", text(activity, R.id.settings_button));
        assertEquals("The Science", text(activity, R.id.science_button));
        assertEquals("Breaks last 5 seconds.", text(activity, R.id.menu_text));
        assertEquals("A short breath between exercises.", text(activity, R.id.menu_text2));
        // Alpha 0 means the workout's progress bar stays hidden until a workout starts.
        assertEquals(0f, activity.findViewById(R.id.overall_workout_prog).getAlpha(), 0f);
    }

    @Test
    public void logSettingsAndScienceButtonsOpenTheirPages() {
        MainActivity activity = launch();
        // Each click is checked right away, so every startedClass call pops the intent of the
        // click just before it.
        click(activity, R.id.log_button);
        assertEquals("com.ralnetix.workoutlog.WorkoutLogActivity", startedClass(activity));
        click(activity, R.id.settings_button);
        assertEquals("com.ralnetix.SettingsActivity", startedClass(activity));
        click(activity, R.id.science_button);
        assertEquals("com.ralnetix.ScienceActivity", startedClass(activity));
    }

    @Test
    public void sciencePageOpensBothArticles() {
        ScienceActivity science = Robolectric.buildActivity(ScienceActivity.class).setup().get();
        assertEquals("The Science", text(science, R.id.science_title));
        click(science, R.id.journal_button);
        assertEquals("http://journals.lww.com/acsm-healthfitness/Fulltext/2013/05000/HIGH_INTENSITY_CIRCUIT_TRAINING_USING_BODY_WEIGHT_.5.aspx",
                shadowOf(science).getNextStartedActivity().getDataString());
        click(science, R.id.journal_button2);
        assertEquals("http://well.blogs.nytimes.com/2013/05/09/the-scientific-7-minute-workout/",
                shadowOf(science).getNextStartedActivity().getDataString());
    }

    @Test
    public void removeAdsDialogOpensTheProPageOrCloses() {
        MainActivity activity = launch();
        shadowOf(activity).clickMenuItem(R.id.menu_removeAdd);
        AlertDialog box = dialog();
        assertEquals("Remove ads", shadowOf(box).getTitle().toString());
        press(box, AlertDialog.BUTTON_POSITIVE);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(Uri.parse(PRO), page.getData());

        // Opens the dialog a second time. The earlier intent was already popped by the check
        // above, so the null at the end shows that Cancel started nothing.
        shadowOf(activity).clickMenuItem(R.id.menu_removeAdd);
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(dialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void ratePromptShowsOnTheFourthLaunchAndEveryThirdUntilRated() {
        MainActivity activity = null;
        for (int n = 1; n <= 7; n++) {
            // Counted before each launch so the check sees only what that launch added: one dialog
            // on launches 4 and 7, none on the others.
            int shown = ShadowDialog.getShownDialogs().size();
            activity = launch();
            boolean prompt = n == 4 || n == 7;
            assertEquals("launch " + n, prompt ? shown + 1 : shown, ShadowDialog.getShownDialogs().size());
        }
        AlertDialog prompt = dialog();
        assertEquals("Rate this app", shadowOf(prompt).getTitle().toString());
        // Accepting opens the store page and stores rated = true, which stops the prompt for good.
        press(prompt, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Uri.parse(PRO), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getBoolean("rated", false));

        // Launch 10 would be the next prompt in the 4, 7, 10 pattern. Running through it shows
        // that rating ends the prompts.
        for (int n = 8; n <= 10; n++) {
            int shown = ShadowDialog.getShownDialogs().size();
            launch();
            assertEquals("launch " + n, shown, ShadowDialog.getShownDialogs().size());
        }
    }
}
