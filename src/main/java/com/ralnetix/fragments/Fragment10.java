/*
 * Workout screen fragment for the workout10 layout. It keeps its progress bar and time texts for
 * setData and fills the two muscle group labels from string resources when the view is created.
 * The order of those two labels depends on the language preference. On each resume it applies
 * asset fonts to the texts and buttons. It then asks the scroll view to bring the title bar to the
 * top, a step that is posted to a Handler so it runs after the current layout work.
 */
package com.ralnetix.fragments;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnetix.R;

public class Fragment10 extends Fragment
{
	private ProgressBar	progbar;
	private TextView	lefttext, righttext, maintext;
	private TextView	muscle_group, muscle_group2;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = inflater.inflate(R.layout.workout10, container, false);
		progbar = (ProgressBar) v.findViewById(R.id.workout_prog);
		maintext = (TextView) v.findViewById(R.id.main_time_text);
		lefttext = (TextView) v.findViewById(R.id.left_time_text);
		righttext = (TextView) v.findViewById(R.id.right_time_text);

		Log.i("wbbug", "Workout 2 inflated");
		muscle_group = (TextView) v.findViewById(R.id.muscle_group);
		muscle_group2 = (TextView) v.findViewById(R.id.muscle_group2);

		// Preferences are read through the inflated view's context. The language is stored as a
		// string with default "0", and a non-numeric value makes parseInt throw.
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(v.getContext());
		Resources res = v.getResources();
		int currentLanguage = Integer.parseInt(sharedPrefs.getString("language", "0"));

		// With language 1, muscle_group gets tbstring2 and muscle_group2 gets lbstring1. With any
		// other value the two strings go into the opposite views.
		if (currentLanguage == 1)
		{
			muscle_group.setText(res.getString(R.string.tbstring2));
			muscle_group2.setText(res.getString(R.string.lbstring1));
		}
		else
		{
			muscle_group2.setText(res.getString(R.string.tbstring2));
			muscle_group.setText(res.getString(R.string.lbstring1));
		}
		return v;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		setupViews();
	}

	/**
	 * Updates the views captured in onCreateView, so it must not be called before that point; the
	 * fields are null until then.
	 */
	public void setData(int progress, String maintime, String leftime, String righttime)
	{
		progbar.setProgress(progress);
		maintext.setText(maintime);
		lefttext.setText(leftime);
		righttext.setText(righttime);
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

		Button b1 = (Button) getView().findViewById(R.id.b1);
		Button b2 = (Button) getView().findViewById(R.id.b2);
		Button b3 = (Button) getView().findViewById(R.id.b3);
		Button b4 = (Button) getView().findViewById(R.id.b4);
		Button b5 = (Button) getView().findViewById(R.id.b5);
		Button b6 = (Button) getView().findViewById(R.id.b6);
		Button b7 = (Button) getView().findViewById(R.id.b7);
		Button b8 = (Button) getView().findViewById(R.id.b8);
		Button b9 = (Button) getView().findViewById(R.id.b9);
		Button b11 = (Button) getView().findViewById(R.id.b11);
		Button b12 = (Button) getView().findViewById(R.id.b12);

		b1.setTypeface(customfont);
		b2.setTypeface(customfont);
		b3.setTypeface(customfont);
		b4.setTypeface(customfont);
		b5.setTypeface(customfont);
		b6.setTypeface(customfont);
		b7.setTypeface(customfont);
		b8.setTypeface(customfont);
		b9.setTypeface(customfont);
		b11.setTypeface(customfont);
		b12.setTypeface(customfont);

		// Called last so the scroll request is queued after the font work above.
		focusOnView();

	}

	/**
	 * Handler() binds to the calling thread's looper, which is the main thread here. run therefore
	 * executes on a later pass of the message queue, once pending layout has positioned title_bar.
	 * Reading getTop immediately could give 0 before the first layout.
	 */
	private final void focusOnView()
	{
		new Handler().post(new Runnable()
		{
			@Override
			public void run()
			{
				// The fragment can lose its view between posting and running, for example when it
				// is removed quickly. Returning here avoids a NullPointerException on the lookups
				// below.
				if (getView() == null)
					return;
				LinearLayout b = (LinearLayout) getView().findViewById(R.id.title_bar);
				ScrollView scrollview = (ScrollView) getView().findViewById(R.id.scrollview);
				// Scrolls vertically to title_bar's top offset and keeps the horizontal scroll at
				// 0.
				scrollview.scrollTo(0, b.getTop());
			}
		});
	}

	/**
	 * Debug output under the same "wbbug" tag used by the other log calls in these screens.
	 */
	public void log(String text)
	{
		Log.d("wbbug", text);
	}

}
