/*
 * One day of the workout log, serializable so it can be stored or passed whole. The constructors
 * set the date to the very start of the given day and set the count; addCount then raises the
 * count for each further workout that day. getDateString hands formatting to the
 * WorkoutLogActivity passed in.
 */
package com.ralnetix.workoutlog;

import android.content.Context;

import java.io.Serializable;
import java.util.Calendar;

// one day of the workout log: its date, how many workouts were done that day, and whether they
// were ab workouts
public class LogObject implements Serializable {

    /**
     * Fixed so that stored instances still deserialize as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The reference is final but the Calendar is mutable, and getDate returns this same instance,
     * so a caller that changes it changes this entry.
     */
    private final Calendar date;
    private int count;
    private final boolean ab;

    // one new workout on the given day (month as in Calendar.MONTH, from 0)
    public LogObject(int month, int day, int year, boolean ab) {
        this(month, day, year, 1, ab);
    }

    public LogObject(int month, int day, int year, int count, boolean ab) {
        date = Calendar.getInstance();
        // clear() zeroes the hour, minute, second and millisecond. Without it, the time of day at
        // construction would remain in the date.
        date.clear();
        // The Calendar is lenient, so out-of-range values roll over: day 32 with month 0 becomes
        // day 1 of month 1.
        date.set(year, month, day);
        this.count = count;
        this.ab = ab;
    }

    // the start of the day
    public Calendar getDate() {
        return date;
    }

    public int getDay() {
        return date.get(Calendar.DAY_OF_MONTH);
    }

    public int getMonth() {
        return date.get(Calendar.MONTH);
    }

    public int getYear() {
        return date.get(Calendar.YEAR);
    }

    public boolean isAb() {
        return ab;
    }

    public void addCount() {
        // No upper bound is checked.
        count++;
    }

    public int getCount() {
        return count;
    }

    // the date as the log shows it, in the language the settings choose; context is the log
    // activity, which holds that format
    public String getDateString(Context context) {
        // Throws ClassCastException for any context that is not a WorkoutLogActivity.
        return ((WorkoutLogActivity) context).getDateString(date.getTime());
    }
}
