/*
 * Opens the pro_version_addr page in a viewer, then stores rated = true in the default shared
 * preferences, then finishes at once without showing a layout of its own.
 */
package com.ralnetix.workoutlog;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.ralnetix.R;

// opens the rating page, as the rate prompt's OK button does, and marks the app as rated so that
// the prompt no longer shows
public class RateActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(getResources().getString(R.string.pro_version_addr)));
        // startActivity throws ActivityNotFoundException when no app handles the URL; the
        // preference below is then never written.
        startActivity(browserIntent);

        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(this).edit();
        editor.putBoolean("rated", true);
        // commit() writes synchronously, so the flag is saved before the activity finishes.
        editor.commit();

        // Finishing right away leaves the opened page in front of the user.
        finish();
    }
}
