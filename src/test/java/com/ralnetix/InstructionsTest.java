/*
 * Drives the start screen's instructions flow in Robolectric through the Ui helpers. It opens the
 * instructions, moves to another exercise, opens its video screen, switches to a second exercise's
 * video, and then backs out. Each step checks the workout title, and the video steps check the
 * text the player container shows for the cued video.
 */
package com.ralnetix;

import static com.ralnetix.Ui.click;
import static com.ralnetix.Ui.run;
import static com.ralnetix.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each exercise's instructions and its video, from the start screen. */
@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {

    /**
     * Depends on the player container's first child being a TextView whose text is "Video: "
     * followed by the cued id.
     */
    private static String playerText(MainActivity activity) {
        ViewGroup player = (ViewGroup) activity.findViewById(R.id.youtube_player);
        return ((TextView) player.getChildAt(0)).getText().toString();
    }

    @Test
    public void instructionsLeadToEachExerciseAndItsVideo() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.instruction_button);
        assertEquals("Jumping Jacks", text(activity, R.id.main_workout_text));
        // The instructions open on the first exercise, with its 30-second time.
        assertEquals("0:30", text(activity, R.id.main_time_text));

        // b5 selects step-ups; the title is checked after Ui.run advances the test.
        click(activity, R.id.b5);
        run(500);
        assertEquals("Step-ups onto a Chair", text(activity, R.id.main_workout_text));

        ArrayList<View> image = new ArrayList<>();
        activity.findViewById(R.id.fragment_container)
                .findViewsWithText(image, "Watch the video", View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view whose text or content description contains "Watch the video";
        // get(0) throws if no such view exists.
        image.get(0).performClick();
        run(500);
        assertEquals("Step-ups onto a Chair", text(activity, R.id.main_workout_text));
        // The step-ups video screen cues this id, as the player text shows.
        assertEquals("Video: YOUR_YOUTUBE_VIDEO_ID", playerText(activity));

        // From a video screen, b10 switches straight to the lunges video, which cues a different
        // id.
        click(activity, R.id.b10);
        run(500);
        assertEquals("Lunges", text(activity, R.id.main_workout_text));
        assertEquals("Video: uFpURPfXO_g", playerText(activity));

        // One back press returns to the start screen, and a second finishes the activity.
        activity.onBackPressed();
        run(500);
        assertTrue(activity.findViewById(R.id.start_button).isShown());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
