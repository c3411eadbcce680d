/*
 * Adapts a list of LogObject entries to rows inflated from the layout id given to the constructor.
 * getView reuses a recycled row when the list offers one. It fills the row's log_date text from
 * the entry's formatted date and its log_count text from its count.
 */
package com.ralnetix.workoutlog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralnetix.R;

import java.util.ArrayList;

// shows each day of the log on one row: its date and its count
public class LogAdapter extends ArrayAdapter<LogObject> {

    /**
     * Kept here because getView inflates rows from it itself rather than through ArrayAdapter's
     * own inflation.
     */
    private final int layoutResourceId;

    public LogAdapter(Context context, int layoutResourceId, ArrayList<LogObject> data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A new row is inflated only when there is no recycled one to reuse. attachToRoot is false
        // because the list adds the row itself.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        }
        LogObject logObject = getItem(position);
        TextView dateText = (TextView) row.findViewById(R.id.log_date);
        TextView countText = (TextView) row.findViewById(R.id.log_count);
        // getDateString casts the context to WorkoutLogActivity, so this adapter must be built
        // with that activity as its context.
        dateText.setText(logObject.getDateString(getContext()));
        // String.valueOf is needed because setText(int) would treat the count as a string resource
        // id.
        countText.setText(String.valueOf(logObject.getCount()));
        return row;
    }
}
