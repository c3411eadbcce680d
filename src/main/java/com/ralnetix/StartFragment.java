/*
 * Main menu fragment. On each resume it applies the language preference, builds two menu lines
 * from the break length preference, and puts an asset font on the buttons and texts. It also wires
 * buttons that open the workout log, settings and science screens with a slide-from-right
 * transition. Views are found through the host activity rather than the fragment's own view, so
 * these ids must be present in the activity window once start_layout is attached. setBottomText
 * hides the menu lines and divider when the bottom layout reaches below the top of the first menu
 * line.
 */
package com.ralnetix;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralnetix.util.Util;
import com.ralnetix.workoutlog.WorkoutLogActivity;

public class StartFragment extends Fragment
{
	public ScienceActivity			sciencefrag;
	public WorkoutLogActivity	logfrag;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.start_layout, container, false);
	}

	@Override
	public void onResume()
	{
		// The locale is applied before super.onResume so that the strings read below come from the
		// chosen language. "1" gives Vietnamese and any other number gives US English.
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
		int currentLanguage = Integer.parseInt(sharedPrefs.getString("language", "0"));
		if (currentLanguage == 1)
		{
			Util.setLocale(this.getActivity(), "vi");
		}
		else
		{
			Util.setLocale(this.getActivity(), "en_US");
		}
		super.onResume();
		// Runs before the texts are filled. It changes only alpha, so setting the text afterwards
		// leaves the views hidden.
		setBottomText();
		Button startbutton = (Button) getActivity().findViewById(R.id.start_button);
		Button logbutton = (Button) getActivity().findViewById(R.id.log_button);
		Button settingsbutton = (Button) getActivity().findViewById(R.id.settings_button);
		Button sciencebutton = (Button) getActivity().findViewById(R.id.science_button);
		TextView menutext = (TextView) getActivity().findViewById(R.id.menu_text);
		TextView menutext2 = (TextView) getActivity().findViewById(R.id.menu_text2);
		String break_time = sharedPrefs.getString("break_length", "5");
		String text1 = "";
		String text2 = "";
		Resources res = this.getResources();
		// Example: break_length "10" gives mnu_text1, then " 10 ", then mnu_text2. The value is
		// used as stored, without parsing.
		text1 = res.getString(R.string.mnu_text1) + " " + break_time + " " + res.getString(R.string.mnu_text2);
		// Only "0", "5", "10" and "15" produce a second line. Any other value leaves menu_text2
		// with an empty string.
		if (break_time.equals("0"))
			text2 = res.getString(R.string.mnu_text3);
		else if (break_time.equals("5"))
			text2 = res.getString(R.string.mnu_text4);
		else if (break_time.equals("10"))
			text2 = res.getString(R.string.mnu_text5);
		else if (break_time.equals("15")) text2 = res.getString(R.string.mnu_text6);

		menutext.setText(text1);
		menutext2.setText(text2);

		Typeface customfont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");

		startbutton.setTypeface(customfont);
		logbutton.setTypeface(customfont);
		settingsbutton.setTypeface(customfont);
		sciencebutton.setTypeface(customfont);
		menutext.setTypeface(customfont);
		menutext2.setTypeface(customfont);

		logbutton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), WorkoutLogActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
				// overridePendingTransition is called immediately after startActivity, which is
				// when it applies to this launch.
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		settingsbutton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent intent = new Intent(getActivity(), SettingsActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

		sciencebutton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				startActivity(new Intent(getActivity(), ScienceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
				getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
			}
		});

	}

	/**
	 * Detects overlap by comparing the raw getBottom of bottomlinear with the getTop of menu_text.
	 * Before the first layout pass both values are 0, so the test is false and nothing is hidden.
	 */
	public void setBottomText()
	{
		Log.i("wbbug", "checking bottom");
		TextView btmtxt = (TextView) getActivity().findViewById(R.id.menu_text);
		TextView btmtxt2 = (TextView) getActivity().findViewById(R.id.menu_text2);
		View btmdiv = getActivity().findViewById(R.id.bottom_divider);
		LinearLayout bottomlin = (LinearLayout) getActivity().findViewById(R.id.bottomlinear);
		// If any of the four views is missing from the current window, nothing changes and only a
		// log line is written.
		if (!(btmtxt == null || btmtxt2 == null || btmdiv == null || bottomlin == null))
		{
			Log.i("wbbug", "setting alpha");

			Log.i("wbbug", "Bottom: " + bottomlin.getBottom() + " Top: " + btmtxt.getTop());
			if (bottomlin.getBottom() > btmtxt.getTop())
			{
				// View.setAlpha exists only from Honeycomb. Older devices get the same result from
				// a zero-length AlphaAnimation to 0 with fillAfter set, which keeps the views
				// invisible after it ends.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
				{
					AlphaAnimation alpha = new AlphaAnimation(1F, 0F);
					alpha.setDuration(0);
					alpha.setFillAfter(true);
					btmtxt.startAnimation(alpha);
					btmtxt2.startAnimation(alpha);
					btmdiv.startAnimation(alpha);
				}
				else
				{
					btmtxt.setAlpha(0);
					btmtxt2.setAlpha(0);
					btmdiv.setAlpha(0);
				}
			}
		}
		else
			Log.i("wbbug", "one was null");
	}
}
