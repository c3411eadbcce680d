/*
 * Shows the push-up instruction screen and sets its fonts each time it resumes. newInstance builds
 * the fragment with an empty argument bundle. onCreateView inflates fragment_push_up, and onResume
 * calls setupViews. setupViews loads two asset fonts and gives Roboto Light to the workout text
 * and eleven buttons. The time text gets the Flat UI font. The onCreate, onAttach and onDetach
 * overrides only call the superclass, so no state is kept between lifecycle steps.
 */
package com.ralnetix.fragments.instruction;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.ralnetix.R;

/**
 * A simple {@link Fragment} subclass. Use the
 * {@link PushUpFragment#newInstance} factory method to create an instance of
 * this fragment.
 * 
 */
public class PushUpFragment extends Fragment {

    /**
     * Use this factory method to create a new instance of this fragment.
     * 
     * @return A new instance of fragment PushUpFragment.
     */
    public static PushUpFragment newInstance() {
        // Produces the same fragment each time, since no arguments are stored.
        PushUpFragment fragment = new PushUpFragment();
        // An empty Bundle is attached, so getArguments() returns it instead of null.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework calls this public no-argument constructor when it recreates the fragment from
     * saved state, so it must stay.
     */
    public PushUpFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only delegates; the views are configured later, in onResume.
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater
                .inflate(R.layout.fragment_push_up, container, false);
        // This root is what getView() returns when setupViews searches for the widgets.
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        // Keeps no reference to the activity; getActivity() is used instead when needed.
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreateView has already run by now, so setupViews can rely on getView().
        setupViews();
    }

    public void setupViews() {
        // Throws if getActivity() or getView() is null; both fonts are created again from assets
        // on every call.
        Typeface rbt = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Roboto-Light.ttf");
        Typeface tt = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Flat-UI-Font.ttf");

        TextView main_workout_text = (TextView) getView().findViewById(
                R.id.main_workout_text);
        TextView main_time_text = (TextView) getView().findViewById(
                R.id.main_time_text);
        main_workout_text.setTypeface(rbt);
        main_time_text.setTypeface(tt);

        // Each id must exist in fragment_push_up or setTypeface fails on null; b3 is not looked
        // up, so this code leaves its typeface alone.
        Button b1 = (Button) getView().findViewById(R.id.b1);
        Button b2 = (Button) getView().findViewById(R.id.b2);
        Button b4 = (Button) getView().findViewById(R.id.b4);
        Button b5 = (Button) getView().findViewById(R.id.b5);
        Button b6 = (Button) getView().findViewById(R.id.b6);
        Button b7 = (Button) getView().findViewById(R.id.b7);
        Button b8 = (Button) getView().findViewById(R.id.b8);
        Button b9 = (Button) getView().findViewById(R.id.b9);
        Button b10 = (Button) getView().findViewById(R.id.b10);
        Button b11 = (Button) getView().findViewById(R.id.b11);
        Button b12 = (Button) getView().findViewById(R.id.b12);

        b1.setTypeface(rbt);
        b2.setTypeface(rbt);
        b4.setTypeface(rbt);
        b5.setTypeface(rbt);
        b6.setTypeface(rbt);
        b7.setTypeface(rbt);
        b8.setTypeface(rbt);
        b9.setTypeface(rbt);
        b10.setTypeface(rbt);
        b11.setTypeface(rbt);
        b12.setTypeface(rbt);

    }

}
