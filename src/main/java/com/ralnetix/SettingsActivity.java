/*
 * Hosts a preference screen built from an XML resource and reports a change of the break length
 * when the user leaves it. The language preference is applied before super.onCreate, and on
 * devices before Honeycomb the title bar is removed. onCreate records the starting break length in
 * oldBreak, and onPause rereads it and shows a toast naming the new setting when the two differ.
 * Interstitial ads follow the same pattern as the science screen: the ad is created only when a
 * connection exists in onCreate and shown once it has loaded.
 */
package com.ralnetix;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralnetix.util.Util;

public class SettingsActivity extends PreferenceActivity
{
	/**
	 * Holds the break length in effect when the activity was created. Nothing updates it
	 * afterwards, so every pause compares against this starting value.
	 */
	private int					oldBreak;

	private InterstitialAd		interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		setTitle("");

		// requestWindowFeature has to run before any content is added, so it comes ahead of
		// super.onCreate and addPreferencesFromResource.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
		{
			requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
			super.setTheme(android.R.style.Theme_Black_NoTitleBar);
		}

		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// "1" picks Vietnamese and every other number picks US English. A non-numeric stored value
		// makes parseInt throw.
		int currentLanguage = Integer.parseInt(sharedPrefs.getString("language", "0"));
		if (currentLanguage == 1)
		{
			Util.setLocale(this, "vi");
		}
		else
		{
			Util.setLocale(this, "en_US");
		}
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings_layout);

		// The value is stored as a string preference with default "5", and it is parsed the same
		// way as in onPause so the two numbers compare directly.
		oldBreak = Integer.parseInt(sharedPrefs.getString("break_length", "5"));

		if (Util.hasConnections(SettingsActivity.this))
		{
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

			AdRequest adRequest = new AdRequest.Builder().build();

			interstitialAd.loadAd(adRequest);
			displayInterstitial();
		}
	}

	@Override
	protected void onPostResume()
	{

		super.onPostResume();
		if (Util.hasConnections(SettingsActivity.this))
		{
			displayInterstitial();
		}
	}

	@Override
	protected void onStop()
	{

		super.onStop();
		if (Util.hasConnections(SettingsActivity.this))
		{
			displayInterstitial();
		}
	}

	@Override
	public void onBackPressed()
	{
		finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		String defaultBreak = "5";
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		int newBreak = Integer.parseInt(sharedPrefs.getString("break_length", defaultBreak));
		Resources res = this.getResources();
		if (newBreak != oldBreak)
		{
			String newBreakText = res.getString(R.string.break_string);
			// Example: with a start value of 5 and a new choice of 10, the toast reads
			// break_string, a space, then break_string3. Only 0, 5 and 10 have their own suffix;
			// any other value gets break_string4.
			if (newBreak == 0)
				newBreakText = newBreakText + " " + res.getString(R.string.break_string1);
			else if (newBreak == 5)
				newBreakText = newBreakText + " " + res.getString(R.string.break_string2);
			else if (newBreak == 10)
				newBreakText = newBreakText + " " + res.getString(R.string.break_string3);
			else
				newBreakText = newBreakText + " " + res.getString(R.string.break_string4);

			Toast.makeText(this, newBreakText, Toast.LENGTH_LONG).show();
		}
	}

	public void displayInterstitial()
	{
		// The ad is only created when a connection was present in onCreate
		if (interstitialAd != null && interstitialAd.isLoaded())
		{
			interstitialAd.show();
		}
	}

}
