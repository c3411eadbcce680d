/*
 * Shows a science info screen with two buttons that open outside articles in the browser, and
 * restyles them with fonts from assets each time it resumes. The UI language comes from the
 * "language" preference and is applied before the layout is inflated. When a network connection
 * exists at creation, it builds an interstitial ad and starts loading it. displayInterstitial then
 * shows that ad from onCreate, onPostResume or onStop, but only once loading has finished. Back
 * finishes the screen with a slide animation.
 */
package com.ralnetix;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ralnetix.util.Util;

public class ScienceActivity extends Activity
{
	private InterstitialAd				interstitialAd;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The preference is stored as a string. "1" selects Vietnamese, and any other number,
		// including the default "0", selects US English. A non-numeric value makes parseInt throw.
		int currentLanguage = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(ScienceActivity.this).getString("language", "0"));
		if (currentLanguage == 1)
		{
			Util.setLocale(ScienceActivity.this, "vi");
		}
		else
		{
			Util.setLocale(ScienceActivity.this, "en_US");
		}

		// The locale is set before super.onCreate and setContentView so that the inflated layout
		// resolves its strings in the chosen language.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.science_layout);

		if (Util.hasConnections(ScienceActivity.this))
		{
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));

			AdRequest adRequest = new AdRequest.Builder().build();

			interstitialAd.loadAd(adRequest);
			// Loading runs asynchronously, so this call shows the ad only if loading has already
			// completed. Otherwise a later onPostResume or onStop call may show it.
			displayInterstitial();
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();

		Button journal_button = (Button) findViewById(R.id.journal_button);
		Button journal_button2 = (Button) findViewById(R.id.journal_button2);
		TextView sciText = (TextView) findViewById(R.id.science_title);
		TextView sciPara = (TextView) findViewById(R.id.science_para);

		// Both typefaces are rebuilt from assets on every resume, and the click listeners are
		// attached again each time. Each setOnClickListener call replaces the listener set before
		// it.
		Typeface customfont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		Typeface customfont2 = Typeface.createFromAsset(getAssets(), "fonts/Flat-UI-Font.ttf");
		journal_button.setTypeface(customfont);
		journal_button2.setTypeface(customfont);
		sciText.setTypeface(customfont2);
		sciPara.setTypeface(customfont);

		journal_button.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://journals.lww.com/acsm-healthfitness/Fulltext/2013/05000/HIGH_INTENSITY_CIRCUIT_TRAINING_USING_BODY_WEIGHT_.5.aspx"));
				startActivity(browserIntent);
			}
		});

		journal_button2.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://well.blogs.nytimes.com/2013/05/09/the-scientific-7-minute-workout/"));
				startActivity(browserIntent);
			}
		});
	}

	@Override
	public void onBackPressed()
	{
		finish();
		// Called right after finish so this slide pair replaces the default exit transition.
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	@Override
	protected void onPostResume()
	{

		super.onPostResume();
		if (Util.hasConnections(ScienceActivity.this))
		{
			displayInterstitial();
		}
	}

	@Override
	protected void onStop()
	{

		super.onStop();
		if (Util.hasConnections(ScienceActivity.this))
		{
			displayInterstitial();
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
