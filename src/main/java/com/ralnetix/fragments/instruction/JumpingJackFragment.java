/*
 * Shows the jumping jack instruction screen and restyles its text on each resume. onCreateView
 * inflates the layout, and onResume calls setupViews. setupViews loads two fonts from assets and
 * sets Roboto Light on the workout text and on buttons b2 through b12. It sets the Flat UI font on
 * the time text. setupViews depends on getView(), which is only non-null after onCreateView has
 * returned.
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

public class JumpingJackFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View v = inflater.inflate(R.layout.fragment_jumping_jack, container,
                false);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the fonts each time the fragment becomes active again.
        setupViews();
    }

    public void setupViews() {
        // Requires an attached activity and an existing view; otherwise getActivity() or getView()
        // is null and the calls below throw.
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

        // Buttons start at b2; b1 is not looked up, so its typeface is left as the layout sets it.
        Button b2 = (Button) getView().findViewById(R.id.b2);
        Button b3 = (Button) getView().findViewById(R.id.b3);
        Button b4 = (Button) getView().findViewById(R.id.b4);
        Button b5 = (Button) getView().findViewById(R.id.b5);
        Button b6 = (Button) getView().findViewById(R.id.b6);
        Button b7 = (Button) getView().findViewById(R.id.b7);
        Button b8 = (Button) getView().findViewById(R.id.b8);
        Button b9 = (Button) getView().findViewById(R.id.b9);
        Button b10 = (Button) getView().findViewById(R.id.b10);
        Button b11 = (Button) getView().findViewById(R.id.b11);
        Button b12 = (Button) getView().findViewById(R.id.b12);

        b2.setTypeface(rbt);
        b3.setTypeface(rbt);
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
