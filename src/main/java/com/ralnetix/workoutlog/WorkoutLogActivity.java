/*
 * Shows a workout log kept as a serialized list of LogObject entries, newest first, in a file on
 * external storage, and lets the user add today's workouts, wipe the log or export it as CSV.
 * onCreate applies the language preference and loads the log, merging in entries left in an older
 * internal file of the same name. It then adds the count passed in the launching intent and binds
 * the list to a LogAdapter. Changes reload the file with readListFromFile and rewrite it in full
 * with updateStorage, so the file is the lasting copy. An interstitial ad is requested only when
 * Util reports connections, and it is shown as soon as it loads.
 */
package com.ralnetix.workoutlog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralnetix.R;
import com.ralnetix.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.StreamCorruptedException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class WorkoutLogActivity extends Activity {

    // global variables
    public transient ArrayList<LogObject> log_data;
    Button btnReset;

    /**
     * Folder under the external storage root that holds both the log file and the CSV exports.
     */
    public static final String FILE_DIRECTORY = "scientific7";

    /**
     * Set from the language preference in onCreate, where 1 selects Vietnamese; getDateString
     * reads the preference again rather than this field.
     */
    int curLanguage;

    /**
     * Stays null when Util.hasConnections is false at creation, so it is only used inside that
     * branch and its listener.
     */
    private InterstitialAd interstitialAd;

    // called when this activity is created
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(this);

        /* Apply language settings */
        curLanguage = Integer.parseInt(sharedPrefs.getString(
                "language", "0"));
        // The preference is stored as a string and parsed here; any value other than 1 falls back
        // to US English.
        if (curLanguage == 1) {
            Util.setLocale(this, "vi");
        } else {
            Util.setLocale(this, "en_US");
        }
        /* END - Apply language settings */

        setTitle("");

        // requestWindowFeature has to run before setContentView below, or Android throws, so this
        // check comes before the layout is chosen.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.setTheme(android.R.style.Theme_Black_NoTitleBar);
        }

        boolean logAll = sharedPrefs.getBoolean(
                "log", false);

        // The 'log' preference picks one of two layouts, and one of them may lack log_bottom2,
        // which onResume allows for.
        if (logAll) {
            setContentView(R.layout.log_layout2);
        } else {
            setContentView(R.layout.log_layout);
        }

        log_data = new ArrayList<>();
        // attempt to read from the log file on external storage
        log_data = readListFromFile();

        // readListFromFile returns null both when no file exists and when the file could not be
        // read and was moved aside.
        if (log_data == null) { // if no workout log exists, create a new one

            log_data = new ArrayList<>();
        }

        // this will attempt to read from the old data object (storelogobjs) in
        // case it wasn't converted
        ArrayList<LogObject> oldData = readOldListFromFile();

        // The internal copy is deleted only after the merged list has been written and read back
        // from external storage. A failed write therefore leaves the old data to be merged again
        // on the next launch.
        if ((oldData != null) && (oldData.size() > 0)) {
            log_data.addAll(oldData);
            // convert it: save it with the log, then remove the old file once the log reads back
            updateStorage();
            if (readListFromFile() != null) {
                deleteFile("storelogobjs");
            }
        }

        // begin normal workout log functionality; a recreated activity has added its workout
        if (savedInstanceState == null && getIntent().getIntExtra("add", 0) > 0) {
            // addToWorkoutLog replaces log_data with a freshly read list, so the adapter below has
            // to be built after this call to show the new entries.
            addToWorkoutLog(getIntent().getIntExtra("add", 0));
        }

        // The adapter is given the current list object, so a later reassignment of log_data is not
        // seen unless a new adapter is set.
        LogAdapter adapter = new LogAdapter(this, R.layout.log_list_row,
                log_data);
        ListView listView = (ListView) findViewById(R.id.logListView);
        listView.setAdapter(adapter);

        // Create the interstitial.
        if (Util.hasConnections(this)) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

            // Create ad request.
            AdRequest adRequest = new AdRequest.Builder().build();

            // Begin loading your interstitial.
            interstitialAd.loadAd(adRequest);
            // The listener shows the ad the moment loading finishes, with no user action; load
            // failures are ignored and the log stays usable.
            interstitialAd.setAdListener(new AdListener() {

                @Override
                public void onAdLoaded() {
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdOpened() {
                }
            });
        }


        btnReset = (Button) findViewById(R.id.btnReset);
        btnReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // check whether user really want to really reset or not.
                removeStorageWithConfirm();
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.workout_log, menu);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.menu_rating:
                viewRating();
                return true;

            case R.id.menu_export:
                exportCsv();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    // display rating page
    private void viewRating() {
        Intent intent = new Intent(this, RateActivity.class);

        startActivity(intent);
    }

    /**
     * Adds count workouts for today, reloading the log from the file first so memory matches disk.
     * Index 0 is always the latest day. Days skipped since the newest entry are filled with
     * zero-count entries, and then the workouts are counted and the list is written back.
     */
    public void addToWorkoutLog(int count) {
        Log.d("wbbug", "addToWorkoutLog called");
        // create an LogObject from the current date
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based and is passed unchanged here and for the gap entries, so
        // both compare on the same scale; the 'ab' extra picks which kind of daily entry this is.
        LogObject nowObj = new LogObject(now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.YEAR),
                getIntent().getBooleanExtra("ab", false));

        log_data = readListFromFile();
        if (log_data == null) {
            log_data = new ArrayList<>();
        } else {
            // we want to set all of the LogObjects before this with 0, if the
            // user has missed a day or days between

            if (log_data.size() > 0) {
                // Stepping a clone leaves the calendar returned by getDate unchanged.
                Calendar tmp = (Calendar) log_data.get(0).getDate().clone();

                // Example: newest entry Monday, today Thursday. tmp becomes Tuesday, Wednesday,
                // then Thursday, and each is inserted at the front with count 0. The loop stops
                // once tmp is on today's day and year, or is not earlier than now. Comparing
                // DAY_OF_YEAR together with YEAR makes a step over New Year work. Today thus gets
                // a non-ab zero entry whenever the newest stored day was earlier.
                while (true) {
                    if (now.compareTo(tmp) > 0) {
                        if (now.get(Calendar.DAY_OF_YEAR) != tmp
                                .get(Calendar.DAY_OF_YEAR)
                                || now.get(Calendar.YEAR) != tmp.get(Calendar.YEAR)) {
                            tmp.add(Calendar.DAY_OF_MONTH, 1);

                            LogObject absentWorkout = new LogObject(
                                    tmp.get(Calendar.MONTH), // month
                                    tmp.get(Calendar.DAY_OF_MONTH), // day
                                    tmp.get(Calendar.YEAR), // year
                                    0, false); // count
                            log_data.add(0, absentWorkout);
                        } else
                            break;
                    } else
                        break;
                }
            }

        }

        // save the LogObject in the Array
        for (int i = 0; i < count; i++) {
            // Each pass adds one workout. An entry for today of the same kind is looked for at
            // index 0, then index 1, since today may hold one ab and one non-ab entry in either
            // order. A match gets addCount; otherwise nowObj goes to the front and later passes
            // find it there.
            if (log_data.size() > 0) {
                if (nowObj.isAb()) {
                    if ((log_data.get(0).getDay() == nowObj.getDay())
                            && (log_data.get(0).getMonth() == nowObj.getMonth())
                            && (log_data.get(0).getYear() == nowObj.getYear())
                            && (log_data.get(0).isAb())) {
                        log_data.get(0).addCount();
                    } else if (log_data.size() > 1) {
                        if ((log_data.get(1).getDay() == nowObj.getDay())
                                && (log_data.get(1).getMonth() == nowObj
                                .getMonth())
                                && (log_data.get(1).getYear() == nowObj
                                .getYear()) && (log_data.get(1).isAb())) {
                            log_data.get(1).addCount();
                        } else {
                            log_data.add(0, nowObj);
                        }
                    } else {
                        log_data.add(0, nowObj);
                    }
                } else {
                    if ((log_data.get(0).getDay() == nowObj.getDay())
                            && (log_data.get(0).getMonth() == nowObj.getMonth())
                            && (log_data.get(0).getYear() == nowObj.getYear())
                            && (!log_data.get(0).isAb())) {
                        log_data.get(0).addCount();
                    } else if (log_data.size() > 1) {
                        if ((log_data.get(1).getDay() == nowObj.getDay())
                                && (log_data.get(1).getMonth() == nowObj
                                .getMonth())
                                && (log_data.get(1).getYear() == nowObj
                                .getYear()) && (!log_data.get(1).isAb())) {
                            log_data.get(1).addCount();
                        } else {
                            log_data.add(0, nowObj);
                        }
                    } else {
                        log_data.add(0, nowObj);
                    }
                }
            } else {
                // An empty list gets no gap filling, so today's entry starts the log.
                log_data.add(nowObj);
            }
        }

        // The whole list is rewritten, including any gap entries added above.
        updateStorage();

    }

    // resets the view each time the activity is resumed
    @Override
    public void onResume() {
        super.onResume();

        TextView text1 = (TextView) findViewById(R.id.date_title);
        TextView text2 = (TextView) findViewById(R.id.date_title2);
        TextView bottom1 = (TextView) findViewById(R.id.log_bottom1);
        TextView bottom2 = (TextView) findViewById(R.id.log_bottom2);

        Typeface customfont = Typeface.createFromAsset(getAssets(),
                "fonts/Roboto-Light.ttf");
        text1.setTypeface(customfont);
        text2.setTypeface(customfont);
        bottom1.setTypeface(customfont);
        // log_bottom2 is optional because one of the two layouts chosen in onCreate may not
        // contain it.
        if (bottom2 != null) {
            bottom2.setTypeface(customfont);
        }

        Calendar now = Calendar.getInstance();

        // set the day text
        String dateString = getDateString(now.getTime());
        Resources resources = this.getResources();
        String todayStr = resources.getString(R.string.log_today);

        // show today's date
        bottom1.setText(todayStr + " " + dateString);


    }

    /**
     * Formats a day in the language preference: weekday, day and month for Vietnamese, or weekday,
     * month and two-digit day for US English. format is given the millisecond value from
     * date.getTime(), which SimpleDateFormat accepts as a Number.
     */
    public String getDateString(Date date) {
        SimpleDateFormat sdf;
        if (Integer.parseInt(
                PreferenceManager.getDefaultSharedPreferences(this).getString(
                        "language", "0")) == 1) {
            sdf = new SimpleDateFormat("E, dd, MMM", new Locale("vi", "VN"));
        } else {
            sdf = new SimpleDateFormat("E, MMM dd", Locale.US);
        }
        return sdf.format(date.getTime());
    }

    @Override
    public void onBackPressed() {
        // The slide animation is set right after finish so it replaces the default exit
        // transition.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    // this function ensures that dates are all in a sequential format
    private void fixedMonth(ArrayList<LogObject> list) {

        Calendar beginDate = list.get(0).getDate();

        for (int i = 1; i < list.size(); i++) {
            beginDate.add(Calendar.DAY_OF_MONTH, i);
            list.get(i).getDate().setTime(beginDate.getTime());
        }
    }

    // reads the workout log from external storage
    public ArrayList<LogObject> readListFromFile() {
        // Stays null when the file is missing or cannot be read; I/O and class-lookup errors are
        // printed and swallowed, so callers only check for null.
        ArrayList<LogObject> temp = null;

        final String TAG = "wbbug";
        Log.i(TAG, "Test; " + this);

        String filename = getFilename();

        File f = new File(filename);
        try {
            if (f.exists()) {
                try (FileInputStream fis = new FileInputStream(f)) {
                    // reads back only the classes that a log is made of
                    ObjectInputStream is = new ObjectInputStream(fis) {
                        @Override
                        protected Class<?> resolveClass(ObjectStreamClass desc)
                                throws IOException, ClassNotFoundException {
                            Class<?> c = super.resolveClass(desc);
                            // Only the classes a log is made of get through: the ArrayList, its
                            // LogObject elements, their Calendar and TimeZone objects and
                            // primitive arrays. Any other class raises InvalidClassException, an
                            // IOException, which the catch below turns into null.
                            if (c == ArrayList.class || c == LogObject.class
                                    || Calendar.class.isAssignableFrom(c)
                                    || TimeZone.class.isAssignableFrom(c)
                                    || (c.isArray() && c.getComponentType().isPrimitive())) {
                                return c;
                            }
                            throw new InvalidClassException(desc.getName(), "not in a log");
                        }
                    };
                    temp = (ArrayList<LogObject>) is.readObject();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        // an unreadable log is kept aside, so that the next save doesn't overwrite it
        if (temp == null && f.exists()) {
            // Renaming the failed file with an .unreadable suffix means the next updateStorage
            // creates a new file instead of overwriting the old data.
            f.renameTo(new File(filename + ".unreadable"));
        }
        return temp;
    }

    // reads data from old data file named "storelogobjs"
    public ArrayList<LogObject> readOldListFromFile() {
        // Reads the older copy of the log from the app's internal storage, under the same name as
        // the external file. A missing file gives FileNotFoundException and null, and the file is
        // left in place either way.
        ArrayList<LogObject> temp = null;

        final String TAG = "wbbug";
        Log.i(TAG, "Test; " + this);

        String filename = "storelogobjs";

        try (FileInputStream fis = openFileInput(filename)) {
            ObjectInputStream is = new ObjectInputStream(fis);
            temp = (ArrayList<LogObject>) is.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return temp;
    }

    /**
     * Serializes the whole log_data list over the external file; FileOutputStream truncates it
     * first, so the file holds only the last saved list. Failures are just printed, leaving the
     * list unsaved.
     */
    public void updateStorage() {
        String filename = getFilename();
        try (FileOutputStream fos = new FileOutputStream(filename)) {
            ObjectOutputStream os = new ObjectOutputStream(fos);
            os.writeObject(log_data);
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog is not cancelable, so back or an outside tap cannot dismiss it. Only the positive
     * button calls removeStorage; the negative one just closes it.
     */
    private void removeStorageWithConfirm() {
        // prepare the alert box
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // set the message to display
        builder.setCancelable(false);
        builder.setIcon(R.drawable.warning_icon)
                .setTitle(
                        getResources().getString(
                                R.string.dlg_remove_workout_title))
                .setMessage(
                        getResources().getString(
                                R.string.dlg_remove_workout_content))
                .setPositiveButton(
                        getResources().getString(
                                R.string.dlg_change_workout_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                removeStorage();
                            }
                        })
                .setNegativeButton(
                        getResources().getString(
                                R.string.dlg_remove_workout_cancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });

        // display the message
        AlertDialog receivedBox = builder.create();
        receivedBox.show();
    }


    // clears the list view and deletes the log file
    private void removeStorage() {

        // Clearing in place and setting a fresh adapter redraws the view empty. The file is then
        // deleted, so the next readListFromFile returns null and the log starts over; an
        // .unreadable copy is left alone.
        log_data.clear();

        LogAdapter adapter = new LogAdapter(this, R.layout.log_list_row,
                log_data);
        ListView listView = (ListView) findViewById(R.id.logListView);
        listView.setAdapter(adapter);

        String filename = getFilename();

        File f = new File(filename);
        f.delete();
    }

    /**
     * Every read, write and delete of the log goes through this path, and building it creates the
     * folder under the external storage root when absent.
     */
    private String getFilename() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), FILE_DIRECTORY);

        // Create the storage directory if it does not exist
        if (!file.exists()) {
            file.mkdirs();
        }

        return file.getAbsolutePath() + "/" + "storelogobjs";
    }

    /**
     * The name is today's date in yyyy-MM-dd form, so two exports on one day target the same file.
     */
    private String getCsvFilename() {
        File file = new File(Environment.getExternalStorageDirectory().getPath(), FILE_DIRECTORY);

        // Create the storage directory if it does not exist
        if (!file.exists()) {
            file.mkdirs();
        }

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String sdate = sdf.format(new Date());
        return file.getAbsolutePath() + "/" + sdate + ".csv";
    }

    /**
     * Writes one 'date, count' line per entry in list order, newest day first, with the date text
     * from LogObject.getDateString. The toast appears only when every write succeeded; an
     * IOException is just printed.
     */
    private void exportCsv() {
        try {

            // create the csv file, replacing any existing one
            File f = new File(getCsvFilename());
            // An export made earlier the same day is removed before writing.
            if (f.exists()) {
                f.delete();
            }

            FileWriter writer = new FileWriter(f);

            // write one line per log entry
            for (LogObject lo : log_data) {
                writer.write(lo.getDateString(this) + ", " + lo.getCount()
                        + "\n");
            }

            writer.flush();

            writer.close();

            Toast.makeText(this, "Export: " + getCsvFilename(),
                    Toast.LENGTH_LONG).show();
        } catch (IOException ie) {
            ie.printStackTrace();
        }
    }

}
