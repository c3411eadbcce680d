/*
 * Opens WorkoutLogActivity with the extras a finished workout sends: "add" for how many rounds to
 * credit and "ab" for the kind of workout. It then checks both the rows the list shows and the log
 * the activity serializes to a file. Helpers seed that file with a serialized list before opening,
 * build LogObjects dated a number of days back, render each adapter row as date plus count, and
 * read the file back afterwards. Because setup() runs the activity through resume, the file has
 * already been read, updated and written by the time a helper returns.
 */
package com.ralnetix;

import static com.ralnetix.Ui.dialog;
import static com.ralnetix.Ui.press;
import static com.ralnetix.Ui.prefs;
import static com.ralnetix.Ui.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.ralnetix.workoutlog.LogObject;
import com.ralnetix.workoutlog.RateActivity;
import com.ralnetix.workoutlog.WorkoutLogActivity;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The workout log, its reset, its export and its rating page. */
@RunWith(RobolectricTestRunner.class)
public class WorkoutLogTest {

    /**
     * This is where the tests expect the activity to keep its log. The reset test seeds a file in
     * app-private storage instead.
     */
    private static File logFile() {
        return new File(Environment.getExternalStorageDirectory(), "scientific7/storelogobjs");
    }

    private static String day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("E, MMM dd", Locale.US).format(c.getTime());
    }

    private static ActivityController<WorkoutLogActivity> controller(int add, boolean ab) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkoutLogActivity.class);
        intent.putExtra("add", add);
        intent.putExtra("ab", ab);
        return Robolectric.buildActivity(WorkoutLogActivity.class, intent).setup();
    }

    private static WorkoutLogActivity open(int add) {
        return controller(add, false).get();
    }

    /**
     * Passes Calendar's zero-based MONTH unchanged, along with the count of rounds and the ab
     * flag.
     */
    private static LogObject daysAgo(int days, int count, boolean ab) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return new LogObject(c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.YEAR), count, ab);
    }

    /**
     * Writes any object, not only a list of LogObjects, so a test can plant a file the activity
     * can read but not use.
     */
    private static void store(File file, Object log) throws Exception {
        file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(log);
        }
    }

    private static List<String> rows(WorkoutLogActivity activity) {
        ListView list = (ListView) activity.findViewById(R.id.logListView);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.log_date)).getText() + " "
                    + ((TextView) row.findViewById(R.id.log_count)).getText());
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    private static List<LogObject> stored() throws Exception {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(logFile()))) {
            // The cast is unchecked, so a wrong element type fails only when an element is used.
            return (List<LogObject>) in.readObject();
        }
    }

    @Test
    public void finishedWorkoutsAreAddedToToday() throws Exception {
        WorkoutLogActivity activity = open(2);
        assertEquals(List.of(day(0) + " 2"), rows(activity));
        assertEquals(2, stored().get(0).getCount());
        assertEquals("Today: " + day(0), text(activity, R.id.log_bottom1));

        // A further add of 1 raises today's count from 2 to 3. An add of 0 leaves it at 3 and adds
        // no row.
        assertEquals(List.of(day(0) + " 3"), rows(open(1)));
        assertEquals(List.of(day(0) + " 3"), rows(open(0)));

        // This controller's own launch adds 1, taking the count from 3 to 4. Re-creating that
        // activity with the same intent must not add it again, or the count would read 5.
        controller(1, false).recreate();
        assertEquals(4, stored().get(0).getCount());
    }

    @Test
    public void eachKindOfWorkoutGetsItsOwnRowForToday() throws Exception {
        store(logFile(), new ArrayList<>(List.of(daysAgo(1, 1, false))));
        // An ab workout gets its own row for today, first and holding the 1. A plain row for today
        // at 0 sits below it, ahead of yesterday's row.
        assertEquals(List.of(day(0) + " 1", day(0) + " 0", day(1) + " 1"), rows(controller(1, true).get()));
        assertTrue(stored().get(0).isAb());

        store(logFile(), new ArrayList<>(List.of(daysAgo(0, 1, true), daysAgo(1, 1, false))));
        // Today's ab row already exists, so the plain workout adds a new row on top instead of
        // raising the ab count.
        assertEquals(List.of(day(0) + " 1", day(0) + " 1", day(1) + " 1"), rows(open(1)));
        assertFalse(stored().get(0).isAb());
    }

    @Test
    public void unreadableLogIsKeptAsideAndANewOneStarts() throws Exception {
        File aside = new File(logFile().getPath() + ".unreadable");
        store(logFile(), new ArrayList<>(List.of(daysAgo(1, 5, false))));
        byte[] whole = Files.readAllBytes(logFile().toPath());
        // Half the bytes give a stream that cannot be deserialized. The activity keeps them byte
        // for byte under .unreadable and starts a log that holds only today.
        byte[] cut = Arrays.copyOf(whole, whole.length / 2);
        Files.write(logFile().toPath(), cut);
        assertEquals(List.of(day(0) + " 1"), rows(open(1)));
        assertArrayEquals(cut, Files.readAllBytes(aside.toPath()));

        // A list of Dates deserializes but holds no LogObjects. It is set aside too, replacing the
        // earlier copy.
        store(logFile(), new ArrayList<>(List.of(new Date())));
        byte[] dates = Files.readAllBytes(logFile().toPath());
        assertEquals(List.of(day(0) + " 1"), rows(open(1)));
        assertArrayEquals(dates, Files.readAllBytes(aside.toPath()));
    }

    @Test
    public void vietnameseLogShowsItsDateFormat() {
        // Language setting "1" switches the rows and footer to the Vietnamese pattern built below.
        prefs().putString("language", "1").commit();
        String today = new SimpleDateFormat("E, dd, MMM", new Locale("vi", "VN")).format(Calendar.getInstance().getTime());
        WorkoutLogActivity activity = open(1);
        assertEquals(List.of(today + " 1"), rows(activity));
        assertEquals("Hôm nay: " + today, text(activity, R.id.log_bottom1));
    }

    @Test
    public void missedDaysAreFilledWithZero() throws Exception {
        store(logFile(), new ArrayList<>(List.of(daysAgo(3, 4, false))));
        // The log reads, newest first: today's 1, two missed days filled with 0, then the 4 from
        // three days back. That makes four stored entries.
        assertEquals(List.of(day(0) + " 1", day(1) + " 0", day(2) + " 0", day(3) + " 4"), rows(open(1)));
        assertEquals(4, stored().size());

        // a year back falls on the same day of the month
        Calendar then = Calendar.getInstance();
        then.add(Calendar.YEAR, -1);
        // Rounding the millisecond gap absorbs a daylight-saving hour, which leaves the whole days
        // since then: 365 or 366.
        int days = Math.round((System.currentTimeMillis() - then.getTimeInMillis()) / 86400000f);
        store(logFile(), new ArrayList<>(List.of(daysAgo(days, 4, false))));
        open(1);
        // Every day from then to today gets an entry, hence days + 1. Today's entry comes first
        // and holds the new 1.
        assertEquals(days + 1, stored().size());
        assertEquals(1, stored().get(0).getCount());
    }

    @Test
    public void resetAsksThenEmptiesTheLog() throws Exception {
        // Seeded in app-private storage, not at logFile(). Yesterday's row still shows, so the
        // activity also reads this location.
        store(RuntimeEnvironment.getApplication().getFileStreamPath("storelogobjs"),
                new ArrayList<>(List.of(daysAgo(1, 2, false))));
        WorkoutLogActivity activity = open(1);
        assertEquals(List.of(day(0) + " 1", day(1) + " 2"), rows(activity));
        // The confirm dialog is read straight after the click, with no looper run between the two.
        activity.findViewById(R.id.btnReset).performClick();
        assertEquals("Reset the log", shadowOf(dialog()).getTitle().toString());
        press(dialog(), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, rows(activity).size());
        assertTrue(logFile().exists());

        activity.findViewById(R.id.btnReset).performClick();
        press(dialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, rows(activity).size());
        assertFalse(logFile().exists());
        // Reopening with nothing to add finds no rows, so neither storage location still yields
        // the old entries.
        assertEquals(0, rows(open(0)).size());
    }

    @Test
    public void exportWritesOneLinePerDay() throws Exception {
        // With the "log" setting on, the second footer is visible. Export then writes today's row
        // to a CSV named by today's date in year-month-day form.
        prefs().putBoolean("log", true).commit();
        WorkoutLogActivity activity = open(2);
        assertTrue(activity.findViewById(R.id.log_bottom2).isShown());
        shadowOf(activity).clickMenuItem(R.id.menu_export);
        String name = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
        File csv = new File(Environment.getExternalStorageDirectory(), "scientific7/" + name + ".csv");
        assertEquals(List.of(day(0) + ", 2"), Files.readAllLines(csv.toPath()));
    }

    @Test
    public void ratingMenuOpensTheRatingPage() {
        WorkoutLogActivity activity = open(0);
        shadowOf(activity).clickMenuItem(R.id.menu_rating);
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(RateActivity.class.getName(), rate.getComponent().getClassName());

        // RateActivity does all its work during setup: it opens the store page, stores rated =
        // true and finishes itself.
        RateActivity page = Robolectric.buildActivity(RateActivity.class, rate).setup().get();
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("market://details?id=com.ralnetix.pro"), view.getData());
        assertTrue(page.isFinishing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(page).getBoolean("rated", false));
    }
}
