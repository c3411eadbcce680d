/*
 * Shows the tricep-dip instruction screen: onCreateView inflates its layout, and onResume calls
 * setupViews every time the fragment resumes. setupViews loads two fonts from the app assets,
 * putting the Roboto face on the main workout text and the buttons and the Flat UI face on the
 * time text. It depends on getView() and getActivity(), so it is only valid once onCreateView has
 * returned a view and the fragment is attached.
 */
package com.ralnetix.fragments.instruction;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralnetix.R;

public class TricepDipFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot stays false; the fragment manager attaches the returned view to the
        // container.
        View v = inflater.inflate(R.layout.fragment_tricep_dip, container, false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The fonts are styled here and not in onCreateView, so they are reloaded and reapplied on
        // each resume.
        setupViews();
    }

    public void setupViews() {

        Typeface customFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
        Typeface flatUi= Typeface.createFromAsset(getActivity().getAssets(), "fonts/Flat-UI-Font.ttf");
        // Each id used below must be present in fragment_tricep_dip; a missing one makes
        // findViewById return null and the setTypeface call after it throws.
        TextView maintextView = (TextView) getView().findViewById(R.id.main_workout_text);
        TextView timeTextView = (TextView) getView().findViewById(R.id.main_time_text);
        maintextView.setTypeface(customFont);
        timeTextView.setTypeface(flatUi);

        Button b1 = (Button) getView().findViewById(R.id.b1);
        Button b2 = (Button) getView().findViewById(R.id.b2);
        Button b3 = (Button) getView().findViewById(R.id.b3);
        Button b4 = (Button) getView().findViewById(R.id.b4);
        Button b5 = (Button) getView().findViewById(R.id.b5);
        Button b6 = (Button) getView().findViewById(R.id.b6);
        Button b8 = (Button) getView().findViewById(R.id.b8);
        Button b9 = (Button) getView().findViewById(R.id.b9);
        Button b10 = (Button) getView().findViewById(R.id.b10);
        Button b11 = (Button) getView().findViewById(R.id.b11);
        Button b12 = (Button) getView().findViewById(R.id.b12);

        b1.setTypeface(customFont);
        b2.setTypeface(customFont);
        b3.setTypeface(customFont);
        b4.setTypeface(customFont);
        b5.setTypeface(customFont);
        b6.setTypeface(customFont);
        b8.setTypeface(customFont);
        b9.setTypeface(customFont);
        b10.setTypeface(customFont);
        b11.setTypeface(customFont);
        b12.setTypeface(customFont);

    }
}
