/*
 * Workout screen fragment that inflates workout1 and keeps references to its progress bar and
 * three time texts so setData can update them directly. On every resume it applies two asset
 * fonts: one to the labels and buttons, the other to the time texts. The currAb flag comes from
 * the constructor and survives recreation through the "ab" key of the saved state. When it is
 * true, the figure image is swapped for the ab variant. setData depends on onCreateView having
 * run, because the referenced views are assigned there.
 */
package com.ralnetix.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralnetix.R;

public class Fragment1 extends Fragment
{
	private ProgressBar	progbar;
	private TextView	lefttext, righttext, maintext;
	/**
	 * Defaults to false, so a fragment made with the empty constructor and no saved state keeps
	 * the layout's default image.
	 */
	private boolean		currAb	= false;

	/**
	 * The empty constructor is the one the system uses when it recreates the fragment. In that
	 * case currAb comes back from the saved state in onCreateView.
	 */
	public Fragment1()
	{
	}

	public Fragment1(boolean abView)
	{
		currAb = abView;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Log.i("wbbug", "Called second");
		// A saved value overrides whatever the constructor set. The key matches the one written in
		// onSaveInstanceState.
		if (savedInstanceState != null)
			currAb = savedInstanceState.getBoolean("ab");
		View v = inflater.inflate(R.layout.workout1, container, false);
		progbar = (ProgressBar) v.findViewById(R.id.workout_prog);
		maintext = (TextView) v.findViewById(R.id.main_time_text);
		lefttext = (TextView) v.findViewById(R.id.left_time_text);
		righttext = (TextView) v.findViewById(R.id.right_time_text);
		return v;
	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putBoolean("ab", currAb);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		setupViews();
	}

	/**
	 * Writes straight to the views captured in onCreateView. Before that call the fields are null,
	 * and this method throws NullPointerException.
	 */
	public void setData(int progress, String maintime, String leftime, String righttime)
	{
		progbar.setProgress(progress);
		maintext.setText(maintime);
		lefttext.setText(leftime);
		righttext.setText(righttime);
		return;
	}

	public void setupViews()
	{
		Typeface customfont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
		Typeface customfont2 = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Flat-UI-Font.ttf");

		TextView wt = (TextView) getView().findViewById(R.id.main_workout_text);
		TextView mg = (TextView) getView().findViewById(R.id.muscle_group);
		TextView mg2 = (TextView) getView().findViewById(R.id.muscle_group2);

		TextView mv = (TextView) getView().findViewById(R.id.main_time_text);
		TextView rv = (TextView) getView().findViewById(R.id.right_time_text);
		TextView lv = (TextView) getView().findViewById(R.id.left_time_text);

		wt.setTypeface(customfont);
		mg.setTypeface(customfont);
		mg2.setTypeface(customfont);

		mv.setTypeface(customfont2);
		rv.setTypeface(customfont2);
		lv.setTypeface(customfont2);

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

		b2.setTypeface(customfont);
		b3.setTypeface(customfont);
		b4.setTypeface(customfont);
		b5.setTypeface(customfont);
		b6.setTypeface(customfont);
		b7.setTypeface(customfont);
		b8.setTypeface(customfont);
		b9.setTypeface(customfont);
		b10.setTypeface(customfont);
		b11.setTypeface(customfont);
		b12.setTypeface(customfont);

		// Runs after the fonts on each resume. setAbView sets the same drawable every time, so
		// repeating it changes nothing.
		if (currAb) setAbView();
	}

	public void setAbView()
	{
		// Looks the image up in the fragment's own view, so this works only while that view
		// exists.
		ImageView iv = (ImageView) getView().findViewById(R.id.fitness_guy);
		iv.setImageResource(R.drawable.ab_workout_guy);

		return;
	}

	public void log(String text)
	{
		Log.d("wbbug", text);
	}

}
