/*
 * Runs a circuit of twelve timed exercises, each lasting 30 seconds, with voice cues. The start,
 * instruction and video screens are swapped into the same fragment container. A round opens with a
 * get-ready overlay. Each exercise then runs its own CountDownTimer, which updates the exercise
 * fragment and the bottom progress bar once a second. A break overlay, or no break, leads to the
 * next exercise, and the twelfth hands off to workoutDone, which repeats the round or offers the
 * workout log. The fields currentFrag, timerMode, startOv and pausedMillis, together with the one
 * workout fragment field left set, record which countdown was running and how far it had got. This
 * lets onPause stop everything and lets onResume or the dialog buttons rebuild the same timer.
 * Clips are loaded into a SoundPool in a fixed order at creation, and playSound addresses them by
 * their position in that order.
 */
package com.ralnetix;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ralnetix.fragments.Fragment1;
import com.ralnetix.fragments.Fragment10;
import com.ralnetix.fragments.Fragment11;
import com.ralnetix.fragments.Fragment12;
import com.ralnetix.fragments.Fragment2;
import com.ralnetix.fragments.Fragment3;
import com.ralnetix.fragments.Fragment4;
import com.ralnetix.fragments.Fragment5;
import com.ralnetix.fragments.Fragment6;
import com.ralnetix.fragments.Fragment7;
import com.ralnetix.fragments.Fragment8;
import com.ralnetix.fragments.Fragment9;
import com.ralnetix.fragments.instruction.AbdominalCrunchFragment;
import com.ralnetix.fragments.instruction.HeighKneeFragment;
import com.ralnetix.fragments.instruction.JumpingJackFragment;
import com.ralnetix.fragments.instruction.LungeFragment;
import com.ralnetix.fragments.instruction.PlankFragment;
import com.ralnetix.fragments.instruction.PushRotationFragment;
import com.ralnetix.fragments.instruction.PushUpFragment;
import com.ralnetix.fragments.instruction.SidePlankFragment;
import com.ralnetix.fragments.instruction.SquatFragment;
import com.ralnetix.fragments.instruction.StepUpFragment;
import com.ralnetix.fragments.instruction.TricepDipFragment;
import com.ralnetix.fragments.instruction.WallSitFragment;
import com.ralnetix.util.Util;
import com.ralnetix.workoutlog.WorkoutLogActivity;

import java.util.ArrayList;

public class MainActivity extends FragmentActivity {

	/**
	 * Set by promptChangeWorkout while its dialog is open, when the chosen exercise is not earlier
	 * than the current one; it is copied into skipped only when the user confirms.
	 */
	private boolean tempskipped;
	/**
	 * Sound IDs returned by SoundPool.load, kept in load order; playSound reads them by index, so
	 * inserting or reordering a load in onCreate shifts every clip after it.
	 */
	private ArrayList<Integer> soundID;
	/**
	 * Cached voice preference; it stays false until startOverlay first reads the preference.
	 */
	private boolean voice;
	private boolean abUnlocked;
	/**
	 * True once the user has confirmed a jump to the same or a later exercise in this round;
	 * workoutDone then counts the round only when the "log" preference is on. goToStart and
	 * goToFirstWorkout clear it.
	 */
	private boolean skipped;
	/**
	 * Round number, starting at 1; workoutDone compares it with the "recurring" preference and
	 * sets it back to 1 after the last round.
	 */
	private int nCycle = 1;
	AdView adView;
	/**
	 * Countdown of the running exercise; each begin method builds a new one instead of reusing it.
	 */
	CountDownTimer mainTimer;
	/**
	 * Countdown of the get-ready or break overlay; stopTimers cancels it together with mainTimer.
	 */
	CountDownTimer overlayTimer;
	/**
	 * Break length in ms chosen by startClicked; every exercise except the twelfth passes it to
	 * breakOverlay when its last tick arrives.
	 */
	private long breakMillis;
	/**
	 * Number 1–12 of the last exercise begun; breakOverlay uses it to pick the next exercise and
	 * its label, and playSound uses it to pick the break clip.
	 */
	private int currentFrag;
	/**
	 * True while a pause, end, change or completion dialog waits for an answer; every button of
	 * those dialogs sets it back to false.
	 */
	private boolean backDialogDisplayed;
	/**
	 * Remaining ms written by whichever countdown ticked last, exercise or overlay; the resume
	 * paths hand it back to the matching begin or overlay method.
	 */
	private long pausedMillis;
	/**
	 * Mirrors the "rated" preference; while it is true, rateDialog builds no dialog.
	 */
	private boolean rated;
	static int mDelayTime = 10000;
	/**
	 * Tells onResume which overlay was up while timerMode is false: true for the get-ready
	 * overlay, false for a break.
	 */
	private boolean startOv;
	/**
	 * Created in onCreate only when a connection is present; displayInterstitial creates one if it
	 * is still null.
	 */
	private InterstitialAd interstitialAd;
	private boolean currAb;
	/**
	 * Rounds counted since startClicked; workoutDone raises it and passes it to goToStart, which
	 * hands it to WorkoutLogActivity.
	 */
	private int thisWorkoutCount;
	/**
	 * True while an exercise timer drives the screen and false while an overlay does; the begin
	 * methods set it and the overlay methods clear it.
	 */
	private boolean timerMode;
	/**
	 * Most recent overlay or rate dialog, which onPause dismisses; the other dialogs use a local
	 * variable of the same name and are not held here.
	 */
	private AlertDialog receivedBox;
	/**
	 * Base context saved in onCreate for the connectivity check made there.
	 */
	private Context context;
	/**
	 * Built anew in onCreate with the clip set for the chosen language and released in onDestroy.
	 */
	private SoundPool soundPool;
	/**
	 * Language index read at creation; onResume and the remove-ads dialog compare it with the
	 * current preference and recreate the activity when they differ.
	 */
	int curLanguage;
	
	/**
	 * Start screen fragment; goToStart creates it when null, and nullifyFrags with an index from 1
	 * to 12 drops it whenever an exercise is shown.
	 */
	private StartFragment startfrag;

	// Work-out fragments
	private Fragment1 frag1;
	/**
	 * A non-null exercise field marks that exercise's screen as current, including while the
	 * get-ready or following break overlay runs over it; onResume, resumeTimers,
	 * onPrepareOptionsMenu and onBackPressed read these fields to tell whether a workout is in
	 * progress.
	 */
	private Fragment2 frag2;
	private Fragment3 frag3;
	private Fragment4 frag4;
	private Fragment5 frag5;
	private Fragment6 frag6;
	private Fragment7 frag7;
	private Fragment8 frag8;
	private Fragment9 frag9;
	private Fragment10 frag10;
	private Fragment11 frag11;
	private Fragment12 frag12;
	
	// Tutorial fragments
		private JumpingJackFragment fragTut1;
		/**
		 * Instruction fragments are created lazily by the bNTutClicked handlers and set back to
		 * null only by goToStart; while any of them is set, Back returns to the start screen.
		 */
		private WallSitFragment fragTut2;
		private PushUpFragment fragTut3;
		private AbdominalCrunchFragment fragTut4;
		private StepUpFragment fragTut5;
		private SquatFragment fragTut6;
		private TricepDipFragment fragTut7;
		private PlankFragment fragTut8;
		private HeighKneeFragment fragTut9;
		private LungeFragment fragTut10;
		private PushRotationFragment fragTut11;
		private SidePlankFragment fragTut12;
		
		// Video fragments
				private com.ralnetix.fragments.video.JumpingJackFragment fragVideo1;
				/**
				 * Video fragments follow the same rule through the imageNTutClicked handlers:
				 * created on first use, cleared by goToStart, and a non-null one makes Back return
				 * to the start screen.
				 */
				private com.ralnetix.fragments.video.WallSitFragment fragVideo2;
				private com.ralnetix.fragments.video.PushUpFragment fragVideo3;
				private com.ralnetix.fragments.video.AbdominalCrunchFragment fragVideo4;
				private com.ralnetix.fragments.video.StepUpFragment fragVideo5;
				private com.ralnetix.fragments.video.SquatFragment fragVideo6;
				private com.ralnetix.fragments.video.TricepDipFragment fragVideo7;
				private com.ralnetix.fragments.video.PlankFragment fragVideo8;
				private com.ralnetix.fragments.video.HeighKneeFragment fragVideo9;
				private com.ralnetix.fragments.video.LungeFragment fragVideo10;
				private com.ralnetix.fragments.video.PushRotationFragment fragVideo11;
				private com.ralnetix.fragments.video.SidePlankFragment fragVideo12;
		
		
	/**
	 * Sets up the window flags, the start screen, the locale and clip set, the rate counter and
	 * the ads, in that order.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, so this block comes first; it
		// applies only below Honeycomb, where the title bar is removed through a window feature
		// and a NoTitleBar theme.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
		{
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			super.setTheme(android.R.style.Theme_Black_NoTitleBar);
		}
		setContentView(R.layout.main);
		
		//Start the screen lock code here
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Defaults to true, which keeps the screen on while this activity is visible; false clears
		// that flag and adds FLAG_TURN_SCREEN_ON instead.
		boolean screen = sharedPrefs.getBoolean("screen", true);
		Log.i("wbbug", "Screen lock is " + screen);
		if(screen)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		else
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
				
		this.context = getBaseContext();
		this.setTitle("");
		// Shows the start screen with a count of 0, so no workout log opens; it plays no sound, so
		// running before the SoundPool exists is harmless.
		goToStart(0);
		backDialogDisplayed = false;
		if(soundID != null && soundID.size() > 0) { soundID.clear(); }
		if(soundPool != null) { soundPool.release(); }
		// The hardware volume keys then adjust the music stream, the same stream the SoundPool
		// plays on and playSound reads its volume from.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// The preference is stored as a string and must parse as an int; "1" selects the
		// Vietnamese locale and clips, and any other number selects English.
		curLanguage = Integer.parseInt(sharedPrefs.getString("language", "0"));
		if(curLanguage == 1)
		{
			Util.setLocale(this, "vi");
			// Allows up to 10 clips at once on the music stream; loading is asynchronous, so a
			// clip played before its load finishes makes no sound.
			soundPool = new SoundPool(10,AudioManager.STREAM_MUSIC,0);
			soundID = new ArrayList<Integer>();
			// The add order fixes the indices used by playSound: 0 get-ready, 1–3 generic breaks,
			// 4–15 one start clip per exercise in workout order, 16 switch sides, 17 workout
			// complete, then 18–28, 29–39 and 40–50 for the 5, 10 and 15 second break clips after
			// exercises 1–11, and 51 ten seconds left.
			soundID.add(soundPool.load(this, R.raw.starting_in_5_seconds_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break_for_5_seconds_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break_for_10_seconds_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break_for_15_seconds_vi, 1));
			soundID.add(soundPool.load(this, R.raw.begin_jumping_jacks_vi, 1));
			soundID.add(soundPool.load(this, R.raw.begin_wall_sit_vi, 1));
			soundID.add(soundPool.load(this, R.raw.begin_push_ups_vi, 1));
			soundID.add(soundPool.load(this, R.raw.begin_abdominal_crunches_vi, 1));
			soundID.add(soundPool.load(this, R.raw.begin_step_ups_vi, 1));
			soundID.add(soundPool.load(this, R.raw.begin_squats_vi, 1));
			soundID.add(soundPool.load(this, R.raw.begin_tricep_dips_vi, 1));
			soundID.add(soundPool.load(this, R.raw.begin_planking_vi, 1));
			soundID.add(soundPool.load(this, R.raw.begin_high_knees_vi, 1));
			soundID.add(soundPool.load(this, R.raw.begin_lunges_vi, 1));
			soundID.add(soundPool.load(this, R.raw.begin_push_ups_rotation_vi, 1));
			soundID.add(soundPool.load(this, R.raw.begin_side_planking_vi, 1));
			soundID.add(soundPool.load(this, R.raw.switch_sides_vi, 1));
			soundID.add(soundPool.load(this, R.raw.workout_complete_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break5_1_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break5_2_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break5_3_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break5_4_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break5_5_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break5_6_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break5_7_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break5_8_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break5_9_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break5_10_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break5_11_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break10_1_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break10_2_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break10_3_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break10_4_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break10_5_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break10_6_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break10_7_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break10_8_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break10_9_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break10_10_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break10_11_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break15_1_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break15_2_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break15_3_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break15_4_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break15_5_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break15_6_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break15_7_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break15_8_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break15_9_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break15_10_vi, 1));
			soundID.add(soundPool.load(this, R.raw.break15_11_vi, 1));
			soundID.add(soundPool.load(this, R.raw.ten_seconds_left_vi, 1));
		}
		else
		{
			Util.setLocale(this, "en_US");
			soundPool = new SoundPool(10,AudioManager.STREAM_MUSIC,0);
			soundID = new ArrayList<Integer>();
			// The English set has the same 52 clips in the same order as the Vietnamese one, so
			// each playSound index means the same cue in either language.
			soundID.add(soundPool.load(this, R.raw.starting_in_5_seconds, 1));
			soundID.add(soundPool.load(this, R.raw.break_for_5_seconds, 1));
			soundID.add(soundPool.load(this, R.raw.break_for_10_seconds, 1));
			soundID.add(soundPool.load(this, R.raw.break_for_15_seconds, 1));
			soundID.add(soundPool.load(this, R.raw.begin_jumping_jacks, 1));
			soundID.add(soundPool.load(this, R.raw.begin_wall_sit, 1));
			soundID.add(soundPool.load(this, R.raw.begin_push_ups, 1));
			soundID.add(soundPool.load(this, R.raw.begin_abdominal_crunches, 1));
			soundID.add(soundPool.load(this, R.raw.begin_step_ups, 1));
			soundID.add(soundPool.load(this, R.raw.begin_squats, 1));
			soundID.add(soundPool.load(this, R.raw.begin_tricep_dips, 1));
			soundID.add(soundPool.load(this, R.raw.begin_planking, 1));
			soundID.add(soundPool.load(this, R.raw.begin_high_knees, 1));
			soundID.add(soundPool.load(this, R.raw.begin_lunges, 1));
			soundID.add(soundPool.load(this, R.raw.begin_push_ups_rotation, 1));
			soundID.add(soundPool.load(this, R.raw.begin_side_planking, 1));
			soundID.add(soundPool.load(this, R.raw.switch_sides, 1));
			soundID.add(soundPool.load(this, R.raw.workout_complete, 1));
			soundID.add(soundPool.load(this, R.raw.break5_1, 1));
			soundID.add(soundPool.load(this, R.raw.break5_2, 1));
			soundID.add(soundPool.load(this, R.raw.break5_3, 1));
			soundID.add(soundPool.load(this, R.raw.break5_4, 1));
			soundID.add(soundPool.load(this, R.raw.break5_5, 1));
			soundID.add(soundPool.load(this, R.raw.break5_6, 1));
			soundID.add(soundPool.load(this, R.raw.break5_7, 1));
			soundID.add(soundPool.load(this, R.raw.break5_8, 1));
			soundID.add(soundPool.load(this, R.raw.break5_9, 1));
			soundID.add(soundPool.load(this, R.raw.break5_10, 1));
			soundID.add(soundPool.load(this, R.raw.break5_11, 1));
			soundID.add(soundPool.load(this, R.raw.break10_1, 1));
			soundID.add(soundPool.load(this, R.raw.break10_2, 1));
			soundID.add(soundPool.load(this, R.raw.break10_3, 1));
			soundID.add(soundPool.load(this, R.raw.break10_4, 1));
			soundID.add(soundPool.load(this, R.raw.break10_5, 1));
			soundID.add(soundPool.load(this, R.raw.break10_6, 1));
			soundID.add(soundPool.load(this, R.raw.break10_7, 1));
			soundID.add(soundPool.load(this, R.raw.break10_8, 1));
			soundID.add(soundPool.load(this, R.raw.break10_9, 1));
			soundID.add(soundPool.load(this, R.raw.break10_10, 1));
			soundID.add(soundPool.load(this, R.raw.break10_11, 1));
			soundID.add(soundPool.load(this, R.raw.break15_1, 1));
			soundID.add(soundPool.load(this, R.raw.break15_2, 1));
			soundID.add(soundPool.load(this, R.raw.break15_3, 1));
			soundID.add(soundPool.load(this, R.raw.break15_4, 1));
			soundID.add(soundPool.load(this, R.raw.break15_5, 1));
			soundID.add(soundPool.load(this, R.raw.break15_6, 1));
			soundID.add(soundPool.load(this, R.raw.break15_7, 1));
			soundID.add(soundPool.load(this, R.raw.break15_8, 1));
			soundID.add(soundPool.load(this, R.raw.break15_9, 1));
			soundID.add(soundPool.load(this, R.raw.break15_10, 1));
			soundID.add(soundPool.load(this, R.raw.break15_11, 1));
			soundID.add(soundPool.load(this, R.raw.ten_seconds_left, 1));
		}
		
		// Runs on every creation, including the recreation after a language change, so those
		// launches also advance the rate counter.
		rateDialog();
		adView = (AdView) this.findViewById(R.id.adView);
		// Without a connection no ad is requested here and interstitialAd stays null until
		// displayInterstitial creates one.
		if(Util.hasConnections(context))
		{
			AdRequest adRequest = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("YOUR_TEST_DEVICE_ID")
			.build();
			adView.loadAd(adRequest);
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
			AdRequest adRequest1 = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest1);
			// The listener shows the interstitial as soon as it loads, so one appears shortly
			// after launch whenever loading succeeds; load failures and openings are ignored.
			interstitialAd.setAdListener(new AdListener() 
			{
				public void onAdLoaded() 
				{
					if (interstitialAd.isLoaded()) 
					{ 
						interstitialAd.show();
					} 
				}
		
				public void onAdOpened() {
					// Code to be executed when the ad is displayed.
				}
		
				public void onAdFailedToLoad(int errorCode) {
					// Code to be executed when an ad request fails.
				}
			});
		}
				
	}
	
	/**
	 * Called by every instruction and video handler when a connection is present. An ad that is
	 * already loaded is shown; otherwise a new ad object is requested and show is still called on
	 * it. The new object gets no listener, so it does not show itself when loading ends; a later
	 * call finds it loaded and shows it.
	 */
	public void displayInterstitial()
	{
		if (interstitialAd == null || !interstitialAd.isLoaded())
		{
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_ad_unit_id));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
		}
		interstitialAd.show();	
	}
	
	/**
	 * Rebuilds whatever countdown onPause stopped, after re-applying the language and screen
	 * preferences that settings may have changed.
	 */
	@Override
	protected void onResume() 
	{
		super.onResume();
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		int myLanguage = Integer.parseInt(sharedPrefs.getString("language", "0"));
		// A new activity is needed so that onCreate applies the new locale and loads the matching
		// clip set; this instance is finished.
		if(myLanguage != curLanguage)
		{
			finish();
			Intent refresh = new Intent(this, MainActivity.class);
			startActivity(refresh);
		}
		// Rechecks whether the bottom bar overlaps the menu labels, since the layout may have
		// changed while the activity was away.
		checkBottomAlpha();
		this.setTitle("");
		// Repeated from onCreate so that a change to the "screen" preference applies on return
		// without recreating the activity.
		boolean screen = sharedPrefs.getBoolean("screen", true);
		Log.i("wbbug", "Screen lock is " + screen);
		if(screen)
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		else
		{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		// While a pause, end, change or workout-complete dialog is up, its buttons decide whether to
		// resume. Restarting here would run the timer behind the dialog.
		if(!backDialogDisplayed)
		{
			if(timerMode)
			{
				// nullifyFrags leaves at most one workout fragment field set, so this picks the
				// exercise that was running and restarts it from pausedMillis.
				if(frag1 != null)
					beginFirst(pausedMillis);
				else if(frag2 != null)
					beginSecond(pausedMillis);
				else if(frag3 != null)
					beginThird(pausedMillis);
				else if(frag4 != null)
					beginFourth(pausedMillis);
				else if(frag5 != null)
					beginFifth(pausedMillis);
				else if(frag6 != null)
					beginSixth(pausedMillis);
				else if(frag7 != null)
					beginSeventh(pausedMillis);
				else if(frag8 != null)
					beginEighth(pausedMillis);
				else if(frag9 != null)
					beginNinth(pausedMillis);
				else if(frag10 != null)
					beginTenth(pausedMillis);
				else if(frag11 != null)
					beginEleventh(pausedMillis);
				else if(frag12 != null)
					beginTwelvth(pausedMillis);
			}
			else
			{
				// Between exercises only an overlay can have been running. A set exercise field
				// tells that case apart from the start, instruction and video screens, where
				// nothing is resumed because every exercise field is null.
				if(frag1 != null || frag2 != null || frag3 != null || frag4 != null || frag5 != null || frag6 != null || frag7 != null || frag8 != null || frag9 != null || frag10 != null || frag11 != null || frag12 != null)
				{
					// startOv picks the overlay to rebuild; a resumed break still uses
					// currentFrag, which still holds the exercise that just ended, to choose the
					// next one.
					if(startOv)
						startOverlay(pausedMillis);
					else
						breakOverlay(pausedMillis);
				}
			}
		}
	}
	
	/**
	 * Restarts only an exercise countdown from pausedMillis; when timerMode is false nothing
	 * restarts here, so a stopped overlay countdown stays stopped. The dialog buttons call this
	 * method, while onResume runs its own copy of the same chain.
	 */
	public void resumeTimers()
	{
		if(timerMode)
		{
			if(frag1 != null)
				beginFirst(pausedMillis);
			else if(frag2 != null)
				beginSecond(pausedMillis);
			else if(frag3 != null)
				beginThird(pausedMillis);
			else if(frag4 != null)
				beginFourth(pausedMillis);
			else if(frag5 != null)
				beginFifth(pausedMillis);
			else if(frag6 != null)
				beginSixth(pausedMillis);
			else if(frag7 != null)
				beginSeventh(pausedMillis);
			else if(frag8 != null)
				beginEighth(pausedMillis);
			else if(frag9 != null)
				beginNinth(pausedMillis);
			else if(frag10 != null)
				beginTenth(pausedMillis);
			else if(frag11 != null)
				beginEleventh(pausedMillis);
			else if(frag12 != null)
				beginTwelvth(pausedMillis);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * The pause item is offered only while some exercise field is set, which includes the
	 * get-ready and break overlays because the last exercise's field stays set until the next
	 * exercise is shown.
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu)
	{
		MenuItem pauseButton = menu.findItem(R.id.menu_pause);
		if(frag1 == null && frag2 == null && frag3 == null && frag4 == null && frag5 == null && frag6 == null && frag7 == null && frag8 == null && frag9 == null && frag10 == null && frag11 == null && frag12 == null)
		{
			pauseButton.setVisible(false);
		}
		else
		{
			pauseButton.setVisible(true);
		}
		
		return true;
	}
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
	    // Handle item selection
	    switch (item.getItemId())
	    {
	        case R.id.menu_pause:
	        	// Stops before the dialog appears, so pausedMillis holds the last tick when the
	        	// dialog's button resumes.
	        	stopTimers();
	        	pauseDialog();
	            return true;
	        // Opens the pro-version prompt; the workout timers keep running behind it.
	        case R.id.menu_removeAdd:
	        	displayRemoveAdsWarning();
	        	return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	/**
	 * OK opens the pro_version_addr string as a URL through an ACTION_VIEW intent. Cancel only
	 * rechecks the language preference and recreates the activity if it has changed.
	 */
	public void displayRemoveAdsWarning()
	{		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setIcon(R.drawable.scientific_7_dialog_icon).setTitle(getResources().getString(R.string.dlg_pro_title)).setMessage(getResources().getString(R.string.dlg_pro_remove_ads)).setPositiveButton(getResources().getString(R.string.dlg_ok), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id) 
			{
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.pro_version_addr)));
				startActivity(browserIntent);
			}
			}).setNegativeButton(getResources().getString(R.string.dlg_cancel), new DialogInterface.OnClickListener()
			{
			    public void onClick(DialogInterface dialogInterface, int i)
			    {
			    	
			    	SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
					int myLanguage = Integer.parseInt(sharedPrefs.getString("language", "0"));
					if(myLanguage != curLanguage)
					{
						finish();
						Intent refresh = new Intent(MainActivity.this, MainActivity.class);
						startActivity(refresh);
					}
			    }
			});
		// The message and button views exist only once the dialog has been shown, which is why the
		// lookups and font changes follow show().
		AlertDialog receivedBox = builder.create();
		receivedBox.show();
		TextView messagetext = (TextView)receivedBox.findViewById(android.R.id.message);
		Button b1 = (Button)receivedBox.findViewById(android.R.id.button1);
		Button b2 = (Button)receivedBox.findViewById(android.R.id.button2);
	
		// createFromAsset reads fonts/Roboto-Light.ttf from the assets on every call; the null
		// checks let the same styling code run for dialogs without a message or a second button.
		Typeface customfont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		if(messagetext != null)
			messagetext.setTypeface(customfont);;
		if(b1 != null)
			b1.setTypeface(customfont);;
		if(b2 != null)
			b2.setTypeface(customfont);;
	}
	
	
	/**
	 * Writes the overall progress value and the two bottom labels. The begin methods pass the time
	 * left in the round as right and the time elapsed as left. Callers reset the bar with (0,
	 * "6:00", "0:00").
	 */
	public void updateBottom(int progress, String right, String left)
	{
		ProgressBar overallprogbar = (ProgressBar)this.findViewById(R.id.overall_workout_prog);
		TextView bottomrighttext = (TextView)this.findViewById(R.id.right_bottom_time_text);
		TextView bottomlefttext = (TextView)this.findViewById(R.id.left_bottom_time_text);
		
		overallprogbar.setProgress(progress);
		bottomrighttext.setText(right);
		bottomlefttext.setText(left);
	}

	/**
	 * Cancels both countdowns without clearing pausedMillis, so a later restart continues from
	 * the last tick.
	 */
	public void stopTimers()
	{
		if(mainTimer != null)
			mainTimer.cancel();
		if(overlayTimer != null)
			overlayTimer.cancel();
	}
	
	/**
	 * Returns to the start screen, hides the bottom progress bar and clears all workout, instruction
	 * and video fragments.
	 * A positive addCount also opens WorkoutLogActivity with it as the "add" extra; 0 opens
	 * nothing. Both skip flags are reset.
	 */
	public void goToStart(int addCount)
	{
		// The launching intent's extras become the start fragment's arguments, and a reused
		// fragment has them merged into its existing arguments.
		if(startfrag == null)
		{
			startfrag = new StartFragment();
			startfrag.setArguments(getIntent().getExtras());
		}
		else
		{
			Bundle temp = startfrag.getArguments();
			if(temp != null)
				temp.putAll(getIntent().getExtras());
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_left,R.anim.slide_out_right);
		
		if(startfrag != null)
		{
			fragmentTransaction.replace(R.id.fragment_container, startfrag);
			fragmentTransaction.commit();
		}
		else
			log("Error in MainActivity: mainfrag is null");
		// Hiding the bar and clearing the exercise fields together end the workout as far as
		// onResume, the menu and Back can tell. goToStart does not cancel the timers; the callers
		// that leave a workout call stopTimers first.
		setBottomVisibility(false);
		nullifyFrags(13);	//13 doesn't exist so it will not be excluded
		fragTut1 = null; fragTut2 = null; fragTut3 = null; fragTut4 = null;
		fragTut5 = null; fragTut6 = null; fragTut7 = null; fragTut8 = null;
		fragTut9 = null; fragTut10 = null; fragTut11 = null; fragTut12 = null;
		fragVideo1 = null; fragVideo2 = null; fragVideo3 = null; fragVideo4 = null;
		fragVideo5 = null; fragVideo6 = null; fragVideo7 = null; fragVideo8 = null;
		fragVideo9 = null; fragVideo10 = null; fragVideo11 = null; fragVideo12 = null;
		if(addCount > 0)
		{
			Intent intent = new Intent(this, WorkoutLogActivity.class);
		    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.putExtra("add", addCount);
			startActivity(intent);
		    // Must follow startActivity directly to replace the transition, sliding the log screen
		    // in from the right.
		    overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
		}
		skipped = false;
		tempskipped = false;
	}
	
	/**
	 * Starts a round: shows exercise 1 and the get-ready overlay, whose countdown starts exercise
	 * 1's timer when it reaches 0.
	 */
	public void goToFirstWorkout()
	{
		if(frag1 == null)
		{
			frag1 = new Fragment1(currAb);
			frag1.setArguments(getIntent().getExtras());
		}
		else
		{
			Bundle temp = frag1.getArguments();
			if(temp != null)
				temp.putAll(getIntent().getExtras());
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
		
		if(frag1 != null)
		{
			fragmentTransaction.replace(R.id.fragment_container, frag1);
			fragmentTransaction.commit();
			// Exercise 1 is the only one that starts behind the 7000 ms get-ready overlay; the
			// others start their timer directly.
			startOverlay(7000);
		}
		else
			log("Error in MainActivity: listfrag is null");
		
		// Clears every other exercise field and startfrag, so Back now offers to end the workout
		// instead of treating the start screen as current.
		nullifyFrags(1);
		// Resets both flags, so choosing exercise 1 in the change dialog does not mark the round
		// as skipped, even though that dialog's button sets skipped just before calling here.
		skipped = false;
		tempskipped = false;
	}
	
	/**
	 * Exercises 2 to 12 share one pattern: show the fragment, start its timer at 32000 ms, show
	 * the bottom bar and clear the other exercise fields. These methods leave skipped alone, so a
	 * confirmed jump forward stays recorded until the round ends.
	 */
	public void goToSecondWorkout()
	{
		if(frag2 == null)
		{
			frag2 = new Fragment2();
			frag2.setArguments(getIntent().getExtras());
		}
		else
		{
			Bundle temp = frag2.getArguments();
			if(temp != null)
				temp.putAll(getIntent().getExtras());
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
		
		if(frag2 != null)
		{
			fragmentTransaction.replace(R.id.fragment_container, frag2);
			fragmentTransaction.commit();
			// With 32000 the first tick shows 30 and the tick with 1 to 2 s left shows 0, as
			// traced at beginFirst.
			beginSecond(32000);
		}
		else
			log("Error in MainActivity: listfrag is null");
		// Makes the bar visible even when this exercise was reached without startOverlay, which is
		// what shows it for exercise 1.
		setBottomVisibility(true);
		nullifyFrags(2);
	}
	
	/**
	 * Shows exercise 3; beginThird places its progress at 60–90 on the round bar.
	 */
	public void goToThirdWorkout() 
	{
		if(frag3 == null)
		{
			frag3 = new Fragment3();
			frag3.setArguments(getIntent().getExtras());
		}
		else
		{
			Bundle temp = frag3.getArguments();
			if(temp != null)
				temp.putAll(getIntent().getExtras());
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
		
		if(frag3 != null)
		{
			fragmentTransaction.replace(R.id.fragment_container, frag3);
			fragmentTransaction.commit();
			// Starts exercise 3 at once; the break overlay that led here was dismissed by its own
			// tick after this call.
			beginThird(32000);
		}
		else
			log("Error in MainActivity: listfrag is null");
		setBottomVisibility(true);
		nullifyFrags(3);
		
	}

	/**
	 * Shows exercise 4, whose round progress runs from 90 to 120.
	 */
	public void goToFourthWorkout() 
	{
		if(frag4 == null)
		{
			frag4 = new Fragment4();
			frag4.setArguments(getIntent().getExtras());
		}
		else
		{
			Bundle temp = frag4.getArguments();
			if(temp != null)
				temp.putAll(getIntent().getExtras());
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
		
		if(frag4 != null)
		{
			fragmentTransaction.replace(R.id.fragment_container, frag4);
			fragmentTransaction.commit();
			// Starts exercise 4's 30 second countdown.
			beginFourth(32000);
		}
		else
			log("Error in MainActivity: listfrag is null");
		setBottomVisibility(true);
		nullifyFrags(4);
		
	}
	
	/**
	 * Shows exercise 5, whose round progress runs from 120 to 150.
	 */
	public void goToFifthWorkout() 
	{
		if(frag5 == null)
		{
			frag5 = new Fragment5();
			frag5.setArguments(getIntent().getExtras());
		}
		else
		{
			Bundle temp = frag5.getArguments();
			if(temp != null)
				temp.putAll(getIntent().getExtras());
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
		
		if(frag5 != null)
		{
			fragmentTransaction.replace(R.id.fragment_container, frag5);
			fragmentTransaction.commit();
			// Starts exercise 5's countdown; the start clip plays here when voice is on.
			beginFifth(32000);
		}
		else
			log("Error in MainActivity: listfrag is null");
		setBottomVisibility(true);
		nullifyFrags(5);
	}
	
	/**
	 * Shows exercise 6, whose round progress runs from 150 to 180.
	 */
	public void goToSixthWorkout() 
	{
		if(frag6 == null)
		{
			frag6 = new Fragment6();
			frag6.setArguments(getIntent().getExtras());
		}
		else
		{
			Bundle temp = frag6.getArguments();
			if(temp != null)
				temp.putAll(getIntent().getExtras());
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
		
		if(frag6 != null)
		{
			fragmentTransaction.replace(R.id.fragment_container, frag6);
			fragmentTransaction.commit();
			// Starts exercise 6's countdown.
			beginSixth(32000);
		}
		else
			log("Error in MainActivity: listfrag is null");
		setBottomVisibility(true);
		nullifyFrags(6);
	}

	/**
	 * Shows exercise 7, whose round progress runs from 180 to 210.
	 */
	public void goToSeventhWorkout() 
	{
		if(frag7 == null)
		{
			frag7 = new Fragment7();
			frag7.setArguments(getIntent().getExtras());
		}
		else
		{
			Bundle temp = frag7.getArguments();
			if(temp != null)
				temp.putAll(getIntent().getExtras());
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
		
		if(frag7 != null)
		{
			fragmentTransaction.replace(R.id.fragment_container, frag7);
			fragmentTransaction.commit();
			// Starts exercise 7's countdown.
			beginSeventh(32000);
		}
		else
			log("Error in MainActivity: listfrag is null");
		setBottomVisibility(true);
		nullifyFrags(7);
		
	}

	/**
	 * Shows exercise 8, whose round progress runs from 210 to 240.
	 */
	public void goToEighthWorkout() 
	{
		if(frag8 == null)
		{
			frag8 = new Fragment8();
			frag8.setArguments(getIntent().getExtras());
		}
		else
		{
			Bundle temp = frag8.getArguments();
			if(temp != null)
				temp.putAll(getIntent().getExtras());
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
		
		if(frag8 != null)
		{
			fragmentTransaction.replace(R.id.fragment_container, frag8);
			fragmentTransaction.commit();
			// Starts exercise 8's countdown.
			beginEighth(32000);
		}
		else
			log("Error in MainActivity: listfrag is null");
		setBottomVisibility(true);
		nullifyFrags(8);
		
	}

	/**
	 * Shows exercise 9, whose round progress runs from 240 to 270.
	 */
	public void goToNinthWorkout() 
	{
		if(frag9 == null)
		{
			frag9 = new Fragment9();
			frag9.setArguments(getIntent().getExtras());
		}
		else
		{
			Bundle temp = frag9.getArguments();
			if(temp != null)
				temp.putAll(getIntent().getExtras());
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
		
		if(frag9 != null)
		{
			fragmentTransaction.replace(R.id.fragment_container, frag9);
			fragmentTransaction.commit();
			// Starts exercise 9's countdown.
			beginNinth(32000);
		}
		else
			log("Error in MainActivity: listfrag is null");
		setBottomVisibility(true);
		nullifyFrags(9);
		
	}

	/**
	 * Shows exercise 10, whose round progress runs from 270 to 300.
	 */
	public void goToTenthWorkout() 
	{
		if(frag10 == null)
		{
			frag10 = new Fragment10();
			frag10.setArguments(getIntent().getExtras());
		}
		else
		{
			Bundle temp = frag10.getArguments();
			if(temp != null)
				temp.putAll(getIntent().getExtras());
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
		
		if(frag10 != null)
		{
			fragmentTransaction.replace(R.id.fragment_container, frag10);
			fragmentTransaction.commit();
			// Starts exercise 10's countdown.
			beginTenth(32000);
		}
		else
			log("Error in MainActivity: listfrag is null");
		setBottomVisibility(true);
		nullifyFrags(10);
		
	}

	/**
	 * Shows exercise 11, the last one followed by a break; its round progress runs from 300 to
	 * 330.
	 */
	public void goToEleventhWorkout() 
	{
		if(frag11 == null)
		{
			frag11 = new Fragment11();
			frag11.setArguments(getIntent().getExtras());
		}
		else
		{
			Bundle temp = frag11.getArguments();
			if(temp != null)
				temp.putAll(getIntent().getExtras());
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
		
		if(frag11 != null)
		{
			fragmentTransaction.replace(R.id.fragment_container, frag11);
			fragmentTransaction.commit();
			// Starts exercise 11's countdown.
			beginEleventh(32000);
		}
		else
			log("Error in MainActivity: listfrag is null");
		setBottomVisibility(true);
		nullifyFrags(11);
		
	}
	
	/**
	 * Shows exercise 12, the last one in the round; its timer ends in workoutDone instead of a
	 * break overlay.
	 */
	public void goToTwelvthWorkout() 
	{
		if(frag12 == null)
		{
			frag12 = new Fragment12();
			frag12.setArguments(getIntent().getExtras());
		}
		else
		{
			Bundle temp = frag12.getArguments();
			if(temp != null)
				temp.putAll(getIntent().getExtras());
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,R.anim.slide_out_left);
		
		if(frag12 != null)
		{
			fragmentTransaction.replace(R.id.fragment_container, frag12);
			fragmentTransaction.commit();
			// Starts exercise 12's countdown, which covers the last 30 seconds of the round.
			beginTwelvth(32000);
		}
		else
			log("Error in MainActivity: listfrag is null");
		setBottomVisibility(true);
		// Clears the other exercise fields, including frag11 from the break that led here.
		nullifyFrags(12);
		
	}

	/**
	 * Shows the get-ready countdown before exercise 1. When its tick reads 0 it starts exercise 1
	 * with 32000 ms. millis is the remaining time in ms: 7000 from goToFirstWorkout, whose first
	 * tick shows 5, or pausedMillis on resume. The voice preference is read here; every other
	 * sound call uses this cached value. Clip 0 also plays again on resume.
	 */
	public void startOverlay(long millis)
	{
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		voice = sharedPrefs.getBoolean("voice", true);
		if(voice)
			playSound(0);
		startOv = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		View boxLayout = getLayoutInflater().inflate(R.layout.overlay, null);
		builder.setView(boxLayout);
		Typeface flatui = Typeface.createFromAsset(getAssets(), "fonts/Flat-UI-Font.ttf");
		TextView t1 = (TextView)boxLayout.findViewById(R.id.dialogtext1);
		final TextView t2 = (TextView)boxLayout.findViewById(R.id.dialogtext2);
		t1.setTypeface(flatui);
		t2.setTypeface(flatui);
		receivedBox = builder.create();
		// The bar is shown together with the overlay because goToStart hid it.
		setBottomVisibility(true);
		receivedBox.show();
		
		TextView messagetext = (TextView)receivedBox.findViewById(android.R.id.message);
		Button b1 = (Button)receivedBox.findViewById(android.R.id.button1);
		Button b2 = (Button)receivedBox.findViewById(android.R.id.button2);

		Typeface customfont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		if(messagetext != null)
			messagetext.setTypeface(customfont);;
		if(b1 != null)
			b1.setTypeface(customfont);;
		if(b2 != null)
			b2.setTypeface(customfont);;
		// timerMode false combined with startOv true is what onResume reads as a running get-ready
		// overlay.
		timerMode = false;
		overlayTimer = new CountDownTimer(millis,1000) 
		{
		     public void onTick(long millisUntilFinished) 
		     {
		    	 pausedMillis = millisUntilFinished;
		    	 // With 7000 the first tick arrives just under 7000 ms and gives 6 − 1 = 5; the
		    	 // tick between 1000 and 2000 ms gives 0.
		    	 final int seconds = ((int)(millisUntilFinished / 1000))-1;
		    	 // Starts exercise 1 directly rather than through goToFirstWorkout, which would
		    	 // show this overlay again.
		    	 if(seconds == 0)
		    	 {
		    		 beginFirst(32000);
		    		 receivedBox.dismiss();
		    	 }
		    	 // new Handler() binds to the looper of the thread running onTick, so the label
		    	 // change runs after this tick returns.
		    	 Handler mHandler = new Handler();
		    	 mHandler.post(new Runnable() 
		    	 {
		    		 @Override
		    		 public void run() 
		    		 {
		    			 t2.setText(String.valueOf(seconds));
		    		 }
		    	 });
		    	 
		     }
		     
		     public void onFinish() 
		     {
		     }
		};
		overlayTimer.start();
	}
	
	/**
	 * Shows the break after exercise currentFrag and moves on to the next exercise. millis
	 * is the remaining break in ms: breakMillis for a new break (0, 7000, 12000 or 17000) or
	 * pausedMillis on resume. A value of 0 skips the overlay and jumps straight to the next
	 * exercise. After exercise 12 nothing matches, since that exercise ends through workoutDone
	 * instead.
	 */
	public void breakOverlay(long millis)
	{
		
		String tempworkout = "";
		if(millis == 0)
		{
			switch(currentFrag)
			{
				case 1:
					goToSecondWorkout();
					break;
				case 2:
					goToThirdWorkout();
					break;
				case 3:
					goToFourthWorkout();
					break;
				case 4:
					goToFifthWorkout();
					break;
				case 5:
					goToSixthWorkout();
					break;
				case 6:
					goToSeventhWorkout();
					break;
				case 7:
					goToEighthWorkout();
					break;
				case 8:
					goToNinthWorkout();
					break;
				case 9:
					goToTenthWorkout();
					break;
				case 10:
					goToEleventhWorkout();
					break;
				case 11:
					goToTwelvthWorkout();
					break;
					
			}
		}
		else
		{
			log(String.valueOf(millis));
			// Marks the overlay as a break for onResume; startOv stays true only while the
			// get-ready overlay is the latest one.
			startOv = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			View boxLayout = getLayoutInflater().inflate(R.layout.overlay, null);
			builder.setView(boxLayout);
			Typeface flatui = Typeface.createFromAsset(getAssets(), "fonts/Flat-UI-Font.ttf");
			TextView t1 = (TextView)boxLayout.findViewById(R.id.dialogtext1);
			final TextView t2 = (TextView)boxLayout.findViewById(R.id.dialogtext2);
			t1.setTypeface(flatui);
			t2.setTypeface(flatui);
			Resources resources = getResources();
			// The label names the exercise that comes next: case n shows the name of exercise n+1,
			// followed by the "in" string.
			switch(currentFrag)
			{
				case 1:
					tempworkout = resources.getString(R.string.wsstring) + " " + resources.getString(R.string.in);
					break;
				case 2: 
					tempworkout = resources.getString(R.string.pustring) + " " + resources.getString(R.string.in);
					break;
				case 3:
					tempworkout = resources.getString(R.string.acstring) + " " + resources.getString(R.string.in);
					break;
				case 4:
					tempworkout = resources.getString(R.string.suocstring) + " " + resources.getString(R.string.in);
					break;
				case 5:
					tempworkout = resources.getString(R.string.sstring) + " " + resources.getString(R.string.in);
					break;
				case 6:
					tempworkout = resources.getString(R.string.tdocstring) + " " + resources.getString(R.string.in);
					break;
				case 7:
					tempworkout = resources.getString(R.string.pstring) + " " + resources.getString(R.string.in);
					break;
				case 8:
					tempworkout = resources.getString(R.string.hkripstring) + " " + resources.getString(R.string.in);
					break;
				case 9:
					tempworkout = resources.getString(R.string.lstring) + " " + resources.getString(R.string.in);
					break;
				case 10:
					tempworkout = resources.getString(R.string.puarstring) + " " + resources.getString(R.string.in);
					break;
				case 11:
					tempworkout = resources.getString(R.string.spstring) + " " + resources.getString(R.string.in);
					break;
				default:
					break;
			}
			t1.setText(tempworkout);
			// The value shown before the first tick: 7000 gives 5, 12000 gives 10 and 17000 gives
			// 15. On resume the value is smaller; for example 9998 shows 7 until the first tick
			// sets 8, and no clip plays because 7 is not 5, 10 or 15.
			final int text = (int)((millis / 1000)-2);
			t2.setText(String.valueOf(text));
			receivedBox = builder.create();
			receivedBox.show();
			
			TextView messagetext = (TextView)receivedBox.findViewById(android.R.id.message);
			Button b1 = (Button)receivedBox.findViewById(android.R.id.button1);
			Button b2 = (Button)receivedBox.findViewById(android.R.id.button2);

			Typeface customfont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
			if(messagetext != null)
				messagetext.setTypeface(customfont);;
			if(b1 != null)
				b1.setTypeface(customfont);;
			if(b2 != null)
				b2.setTypeface(customfont);;
			
			
			// playSound does not use ids 1 to 3 as indices. It maps them through currentFrag to
			// the break clip for that exercise; a 10 s break after exercise 4, for example, plays
			// index 32.
			if(text == 5)
			{
				if(voice)
					playSound(1);
			}
			else if(text == 10)
			{
				if(voice)
					playSound(2);
			}
			else if(text == 15)
			{
				if(voice)
					playSound(3);
			}
			
			// timerMode false with startOv false is what onResume reads as a running break.
			timerMode = false;
			overlayTimer = new CountDownTimer(millis,1000) 
			{
			     public void onTick(long millisUntilFinished) 
			     {
			    	 pausedMillis = millisUntilFinished;
			    	 // Same arithmetic as the exercise timers: the tick with 1 to 2 s left reads 0
			    	 // and starts the next exercise, whose begin method replaces mainTimer.
			    	 final int seconds = ((int)(millisUntilFinished / 1000))-1;
			    	 if(seconds == 0)
			    	 {
			    		 // currentFrag still names the exercise that ended, because the next one's
			    		 // begin method changes it only inside this switch.
			    		 switch(currentFrag)
			    		 {
			    			case 1:
			    				goToSecondWorkout();
			    				break; 
			    			case 2:
								goToThirdWorkout();
								break;
			    			case 3:
								goToFourthWorkout();
								break;
			    			case 4:
								goToFifthWorkout();
								break;
			    			case 5:
								goToSixthWorkout();
								break;
			    			case 6:
								goToSeventhWorkout();
								break;
			    			case 7:
								goToEighthWorkout();
								break;
			    			case 8:
								goToNinthWorkout();
								break;
			    			case 9:
								goToTenthWorkout();
								break;
			    			case 10:
								goToEleventhWorkout();
								break;
			    			case 11:
								goToTwelvthWorkout();
								break;
			    			default:
			    				break;
			    		 }
			    		 receivedBox.dismiss();
			    	 }
			    	 Handler mHandler = new Handler();
			    	 mHandler.post(new Runnable() 
			    	 {
			    		@Override
			    		public void run() 
			    		{
			    			t2.setText(String.valueOf(seconds));
			    		}
			    	 });
			    	 
			     }
			     
			     public void onFinish() 
			     {
			     }
			};
			overlayTimer.start();
		}
	}
	
	/**
	 * Called from exercise 12's final tick. It counts the round, then either starts the next round
	 * or asks whether to do another workout.
	 */
	public void workoutDone()
	{
		if(voice)
			playSound(17);
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		boolean logAll = sharedPrefs.getBoolean("log", false);
		// A round with a confirmed jump forward is counted only when the "log" preference is on.
		if(!skipped || logAll)
			thisWorkoutCount++;
		// Number of rounds in a workout, stored as a string. With "3", rounds 1 and 2 restart at
		// exercise 1 and the third shows the dialog.
		int settingCycle = Integer.parseInt(sharedPrefs.getString("recurring", "1"));
		if(nCycle < settingCycle)
		{
			// Resets the bottom bar before the next round's get-ready overlay starts.
			updateBottom(0, "6:00", "0:00");
			goToFirstWorkout();
			skipped = false;
			nCycle++;
		}
		else
		{
			nCycle = 1;
			if(voice)
				playSound(17);
			// Keeps onResume from restarting exercise 12 while this dialog waits for an answer.
			backDialogDisplayed = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(false);
			// The message ends with thisWorkoutCount + 1; after one counted round it reads 2.
			builder.setIcon(R.drawable.check_icon).setTitle(getResources().getString(R.string.dlg_workout_title)).setMessage(getResources().getString(R.string.dlg_workout_content) +" "+ (thisWorkoutCount + 1) + "?").setPositiveButton(getResources().getString(R.string.dlg_workout_ok), new DialogInterface.OnClickListener() 
			{
			  public void onClick(DialogInterface dialog, int id) 
			  {
					updateBottom(0, "6:00", "0:00");
					// Another workout restarts at exercise 1 without resetting thisWorkoutCount or
					// re-reading breakMillis, unlike startClicked.
					goToFirstWorkout();
					skipped = false;
					backDialogDisplayed = false;
			  }
			
			}).setNegativeButton(getResources().getString(R.string.dlg_workout_cancel), new  DialogInterface.OnClickListener() 
			{
			    public void onClick(DialogInterface dialog, int id) 
			    {
			    	// Cancel stops the timers and returns to the start screen, passing the count
			    	// so that a positive value opens the workout log.
			    	stopTimers();
			    	goToStart(thisWorkoutCount);
			    	backDialogDisplayed = false;
			    }
			});
			AlertDialog receivedBox = builder.create();
			receivedBox.show();
			TextView messagetext = (TextView)receivedBox.findViewById(android.R.id.message);
			Button b1 = (Button)receivedBox.findViewById(android.R.id.button1);
			Button b2 = (Button)receivedBox.findViewById(android.R.id.button2);
	
			Typeface customfont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
			if(messagetext != null)
				messagetext.setTypeface(customfont);;
			if(b1 != null)
				b1.setTypeface(customfont);;
			if(b2 != null)
				b2.setTypeface(customfont);;
		}
	}
	
	/**
	 * Reached from Back during a workout, after onBackPressed has already stopped the timers.
	 */
	public void promptEndWorkout()
	{
		backDialogDisplayed = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setIcon(R.drawable.warning_icon).setTitle(getResources().getString(R.string.dlg_end_workout_title)).setMessage(getResources().getString(R.string.dlg_end_workout_content)).setPositiveButton(getResources().getString(R.string.dlg_end_workout_ok), new DialogInterface.OnClickListener() 
		{
		  public void onClick(DialogInterface dialog, int id) 
		  {
			  // End stops the timers again and returns to the start screen with a count of 0, so
			  // no log entry is offered.
			  stopTimers();
			  goToStart(0);
			  backDialogDisplayed = false;
			  // Runs after goToStart, so the labels are reset even though the bar is already
			  // hidden.
			  updateBottom(0, "6:00", "0:00");
		  }
		
		}).setNegativeButton(getResources().getString(R.string.dlg_end_workout_cancel), new  DialogInterface.OnClickListener() 
		{
		    public void onClick(DialogInterface dialog, int id) 
		    {
				// Cancel restarts an exercise timer from pausedMillis; outside timerMode nothing
				// restarts.
				resumeTimers();
				backDialogDisplayed = false;
		    }
		});
		AlertDialog receivedBox = builder.create();
		receivedBox.show();
		TextView messagetext = (TextView)receivedBox.findViewById(android.R.id.message);
		Button b1 = (Button)receivedBox.findViewById(android.R.id.button1);
		Button b2 = (Button)receivedBox.findViewById(android.R.id.button2);

		Typeface customfont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		if(messagetext != null)
			messagetext.setTypeface(customfont);;
		if(b1 != null)
			b1.setTypeface(customfont);;
		if(b2 != null)
			b2.setTypeface(customfont);;
	}
	
	/**
	 * Shows a title and a single resume button, with no message and no cancel option.
	 */
	public void pauseDialog()
	{
		// Callers stop the timers first. The only button resumes from pausedMillis.
		backDialogDisplayed = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setIcon(R.drawable.ic_media_pause).setTitle(getResources().getString(R.string.dlg_pause_title)).setPositiveButton(getResources().getString(R.string.dlg_pause_ok), new DialogInterface.OnClickListener() 
		{
		  public void onClick(DialogInterface dialog, int id) 
		  {
			resumeTimers();
			backDialogDisplayed = false;
		  }
		
		});
		// Unlike the overlays, this dialog is kept only in a local variable, so onPause leaves it
		// showing.
		AlertDialog receivedBox = builder.create();
		receivedBox.show();
		TextView messagetext = (TextView)receivedBox.findViewById(android.R.id.message);
		Button b1 = (Button)receivedBox.findViewById(android.R.id.button1);
		Button b2 = (Button)receivedBox.findViewById(android.R.id.button2);

		// This dialog has no message and only one button, so messagetext and b2 come back null and
		// the checks below skip them.
		Typeface customfont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		if(messagetext != null)
			messagetext.setTypeface(customfont);;
		if(b1 != null)
			b1.setTypeface(customfont);;
		if(b2 != null)
			b2.setTypeface(customfont);;
	}
	
	/**
	 * Asks before jumping to exercise change (1 to 12) from one of the exercise buttons; Cancel
	 * resumes from where the timer stopped.
	 */
	public void promptChangeWorkout(final int change)
	{
		// Reset first so that a value left by an earlier dialog cannot carry into this one.
		tempskipped = false;
		// Stopped before the question, so pausedMillis holds the time that Cancel resumes from.
		stopTimers();
		backDialogDisplayed = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		Resources resources = getResources();
		String message = resources.getString(R.string.dlg_change_workout_msg1) + " ";
		// Moving to an earlier exercise uses msg2. The same or a later exercise uses msg3 and
		// marks the change as a skip, for example going from exercise 3 to 7.
		if(currentFrag > change)
			message += resources.getString(R.string.dlg_change_workout_msg2) + " ";
		else
		{
			message += resources.getString(R.string.dlg_change_workout_msg3) + " ";
			tempskipped = true;
		}
		message += resources.getString(R.string.dlg_change_workout_msg4) + " ";
		
		// Names follow workout order; these are the same strings breakOverlay shows for the
		// exercise after currentFrag.
		switch(change)
		{
			case 1:
				message += resources.getString(R.string.jjstring) + "?";
				break;
			case 2:
				message += resources.getString(R.string.wsstring) + "?";
				break;
			case 3:
				message += resources.getString(R.string.pustring) + "?";
				break;
			case 4:
				message += resources.getString(R.string.acstring) + "?";
				break;
			case 5:
				message += resources.getString(R.string.suocstring) + "?";
				break;
			case 6:
				message += resources.getString(R.string.sstring) + "?";
				break;
			case 7:
				message += resources.getString(R.string.tdocstring) + "?";
				break;
			case 8:
				message += resources.getString(R.string.pstring) + "?";
				break;
			case 9:
				message += resources.getString(R.string.hkripstring) + "?";
				break;
			case 10:
				message += resources.getString(R.string.lstring) + "?";
				break;
			case 11:
				message += resources.getString(R.string.puarstring) + "?";
				break;
			case 12:
				message += resources.getString(R.string.spstring) + "?";
				break;
			default: 
				break;
		}
		
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean logAll = sharedPrefs.getBoolean("log", false);
		// The extra msg5 text is added only when rounds with skips are not logged.
		if(!logAll)
		{
			message += getResources().getString(R.string.dlg_change_workout_msg5);
		}
		
		builder.setIcon(R.drawable.ic_media_pause).setTitle(resources.getString(R.string.dlg_change_workout_title)).setMessage(message).setPositiveButton(resources.getString(R.string.dlg_change_workout_ok), new DialogInterface.OnClickListener() 
		{
		  public void onClick(DialogInterface dialog, int id) 
		  {
			// Cleared before the switch, so the chosen exercise's timer runs without onResume
			// treating a dialog as open.
			backDialogDisplayed = false;
			// tempskipped is read as a field when the button is pressed, so it holds the value
			// this method set above.
			if(tempskipped)
				skipped = true;
			switch(change)
			{
				case 1:
					goToFirstWorkout();
					break;
				case 2:
					goToSecondWorkout();
					break;
				case 3:
					goToThirdWorkout();
					break;
				case 4:
					goToFourthWorkout();
					break;
				case 5:
					goToFifthWorkout();
					break;
				case 6:
					goToSixthWorkout();
					break;
				case 7:
					goToSeventhWorkout();
					break;
				case 8:
					goToEighthWorkout();
					break;
				case 9:
					goToNinthWorkout();
					break;
				case 10:
					goToTenthWorkout();
					break;
				case 11:
					goToEleventhWorkout();
					break;
				case 12:
					goToTwelvthWorkout();
					break;
				default: 
					break;
			}
		  }
		
		}).setNegativeButton(resources.getString(R.string.dlg_change_workout_cancel), new  DialogInterface.OnClickListener() 
		{
		    public void onClick(DialogInterface dialog, int id) 
		    {
				// Cancel continues the stopped exercise from pausedMillis.
				resumeTimers();
				backDialogDisplayed = false;
		    }
		});
		AlertDialog receivedBox = builder.create();
		receivedBox.show();
		TextView messagetext = (TextView)receivedBox.findViewById(android.R.id.message);
		Button b1 = (Button)receivedBox.findViewById(android.R.id.button1);
		Button b2 = (Button)receivedBox.findViewById(android.R.id.button2);

		Typeface customfont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
		if(messagetext != null)
			messagetext.setTypeface(customfont);;
		if(b1 != null)
			b1.setTypeface(customfont);;
		if(b2 != null)
			b2.setTypeface(customfont);;
	}
	
	/**
	 * Runs the 30 second timer for exercise 1 from a remaining time in milliseconds. Callers pass
	 * 32000 for a fresh start or pausedMillis to resume. Each tick shows seconds =
	 * millisUntilFinished / 1000 - 1. With 32000 the first tick (just under 32000 ms left) gives
	 * 31 - 1 = 30, and the tick with 1–2 s left gives 0. That tick, not onFinish, moves on to the
	 * break, because onFinish is empty.
	 */
	public void beginFirst(long millis)
	{
		// Plays on every call, so a resume repeats the exercise's start clip.
		if(voice)
			playSound(4);
		// Set before the timer starts so that breakOverlay and playSound see this exercise as
		// current.
		currentFrag = 1;
		timerMode = true;
		mainTimer = new CountDownTimer(millis,1000) 
		{
			 String righttext;
		     String lefttext;
		     String botlefttext;
		     String botrighttext;
		     String maintext;
		     int progress;
		     int overallprog;
		     public void onTick(long millisUntilFinished) 
		     {
		    	 pausedMillis = millisUntilFinished;
		    	 int seconds = ((int)(millisUntilFinished / 1000))-1;
		    	 // Counts up as seconds counts down: 30 left gives 0 elapsed and 10 left gives 20.
		    	 int leftseconds = (30-seconds);
		    	 if(seconds == 0)
		    	 {
		    		 // Runs before the display code below. With breakMillis 0 this switches
		    		 // straight to exercise 2 and starts a new mainTimer.
		    		 breakOverlay(breakMillis);
		    	 }
		    	 // Time left in the round is 5:30 plus this exercise's seconds: 25 gives "5:55"
		    	 // and 5 gives "5:35"; 30 is written as "6:00" by the branch below.
		    	 if(seconds < 10)
		    	 {
		    		 righttext = "0:0"+seconds;
		    		 maintext = "0:0"+seconds;
		    		 botrighttext = "5:" + (seconds + 30);
		    	 }
		    	 else
		    	 {
		    		 righttext = "0:"+seconds;
		    		 maintext = "0:"+seconds;
		    		 if(seconds+30 == 60)
		    		 {
		    			 botrighttext = "6:0" + (seconds - 30);
		    		 }
		    		 else
		    		 {
		    			 botrighttext = "5:" + (seconds + 30);
		    		 }
		    	 }
		    	 // In the first exercise the elapsed round time equals leftseconds, with a zero
		    	 // added below 10.
		    	 if(leftseconds < 10)
		    	 {
		    		 lefttext = "0:0"+(leftseconds);
		    		 botlefttext = "0:0"+leftseconds;
		    	 }
		    	 else
		    	 {
		    		 lefttext = "0:"+(leftseconds);
		    		 botlefttext = "0:"+leftseconds;
		    	 }
		    	 // Skipped on the last tick and on the tick under one second that follows it. When
		    	 // the break is 0, breakOverlay has already moved on and nullifyFrags has cleared
		    	 // frag1, so setData must not run here.
		    	 if(seconds > 0)
		    	 {
		    		 // lefttext "0:20" means 20 s done and 10 left; clip 51 is the
		    		 // ten-seconds-left cue.
		    		 if(lefttext.equals("0:20"))
		    		 {
		    			 if(voice)
		    				 playSound(51);
		    		 }
		    		 // Exercise and round progress are equal in the first exercise; later
		    		 // exercises add 30 for each exercise before them.
		    		 progress = leftseconds;
		    		 overallprog = leftseconds;
		    		 frag1.setData(progress, maintext, lefttext, righttext);
		    		 updateBottom(overallprog, botrighttext, botlefttext);
		    	 }
		     }
		     public void onFinish() 
		     {
		     }
		};
		mainTimer.start();
	}
	
	/**
	 * In exercise 2 the time left in the round is 5:00 plus seconds, the elapsed time is 0:30 plus
	 * leftseconds, and round progress runs from 30 to 60.
	 */
	public void beginSecond(long millis)
	{
		if(voice)
			playSound(5);
		currentFrag = 2;
		timerMode = true;
		mainTimer = new CountDownTimer(millis,1000) 
		{
			 String righttext;
		     String lefttext;
		     String botlefttext;
		     String botrighttext;
		     String maintext;
		     int progress;
		     int overallprog;
		     public void onTick(long millisUntilFinished) 
		     {
		    	 pausedMillis = millisUntilFinished;
		    	 int seconds = ((int)(millisUntilFinished / 1000))-1;
		    	 int leftseconds = (30-seconds);
		    	 if(seconds == 0)
		    	 {
		    		 breakOverlay(breakMillis);
		    	 }
		    	 if(seconds < 10)
		    	 {
		    		 righttext = "0:0"+seconds;
		    		 maintext = "0:0"+seconds;
		    		 // With seconds 7 this gives "5:07".
		    		 botrighttext = "5:0"+seconds;
		    	 }
		    	 else
		    	 {
		    		 righttext = "0:"+seconds;
		    		 maintext = "0:"+seconds;
		    		 if(seconds+30 == 60)
		    		 {
		    			 botrighttext = "5:"+seconds;
		    		 }
		    		 else
		    		 {
		    			 botrighttext = "5:"+seconds;
		    		 }
		    	 }
		    	 if(leftseconds < 10)
		    	 {
		    		 lefttext = "0:0"+(leftseconds);
		    		 // With leftseconds 5 this gives "0:35".
		    		 botlefttext = "0:"+(leftseconds+30);
		    	 }
		    	 else
		    	 {
		    		 lefttext = "0:"+(leftseconds);
		    		 if(seconds != 0)
		    		 {
		    			 botlefttext = "0:"+(leftseconds+30);
		    		 }
		    		 else
		    		 {
		    			 // Reached only on the final tick, and the seconds > 0 check below keeps
		    			 // that tick off the screen.
		    			 botlefttext = "1:0"+(leftseconds-30);
		    		 }
		    	 }
		    	 if(seconds > 0)
		    	 {
		    		 if(lefttext.equals("0:20"))
		    		 {
		    			 if(voice)
		    				 playSound(51);
		    		 }
		    		 progress = leftseconds;
		    		 // Adds the 30 seconds of exercise 1.
		    		 overallprog = leftseconds+30;
		    		 frag2.setData(progress, maintext, lefttext, righttext);
		    		 updateBottom(overallprog, botrighttext, botlefttext);
		    	 }
		     }
		     public void onFinish() 
		     {
		     }
		};
		mainTimer.start();
	}
	
	/**
	 * In exercise 3 the time left is 4:30 plus seconds, the elapsed time is 1:00 plus leftseconds,
	 * and progress runs from 60 to 90.
	 */
	public void beginThird(long millis)
	{
		if(voice)
			playSound(6);
		currentFrag = 3;
		timerMode = true;
		mainTimer = new CountDownTimer(millis,1000) 
		{
			 String righttext;
		     String lefttext;
		     String botlefttext;
		     String botrighttext;
		     String maintext;
		     int progress;
		     int overallprog;
		     public void onTick(long millisUntilFinished) 
		     {
		    	 pausedMillis = millisUntilFinished;
		    	 int seconds = ((int)(millisUntilFinished / 1000))-1;
		    	 int leftseconds = (30-seconds);
		    	 if(seconds == 0)
		    	 {
		    		 breakOverlay(breakMillis);
		    	 }
		    	 if(seconds < 10)
		    	 {
		    		 righttext = "0:0"+seconds;
		    		 maintext = "0:0"+seconds;
		    		 // With seconds 5 this gives "4:35".
		    		 botrighttext = "4:"+(seconds+30);
		    	 }
		    	 else
		    	 {
		    		 righttext = "0:"+seconds;
		    		 maintext = "0:"+seconds;
		    		 if(seconds+30 == 60)
		    		 {
		    			 // At the first tick, 30 s left in exercise 3 means 5:00 left in the
		    			 // round.
		    			 botrighttext = "5:0"+(seconds-30);
		    		 }
		    		 else
		    		 {
		    			 botrighttext = "4:"+(seconds+30);
		    		 }
		    	 }
		    	 if(leftseconds < 10)
		    	 {
		    		 lefttext = "0:0"+(leftseconds);
		    		 // With leftseconds 4 this gives "1:04".
		    		 botlefttext = "1:0"+leftseconds;
		    	 }
		    	 else
		    	 {
		    		 lefttext = "0:"+(leftseconds);
		    		 botlefttext = "1:"+leftseconds;
		    	 }
		    	 if(seconds > 0)
		    	 {
		    		 if(lefttext.equals("0:20"))
		    		 {
		    			 if(voice)
		    				 playSound(51);
		    		 }
		    		 progress = leftseconds;
		    		 // Adds the 60 seconds of exercises 1 and 2.
		    		 overallprog = leftseconds+60;
		    		 frag3.setData(progress, maintext, lefttext, righttext);
		    		 updateBottom(overallprog, botrighttext, botlefttext);
		    	 }
		     }
		     public void onFinish() 
		     {
		     }
		};
		mainTimer.start();
	}
	
	/**
	 * In exercise 4 the time left is 4:00 plus seconds, the elapsed time is 1:30 plus leftseconds,
	 * and progress runs from 90 to 120.
	 */
	public void beginFourth(long millis)
	{
		if(voice)
			playSound(7);
		currentFrag = 4;
		timerMode = true;
		mainTimer = new CountDownTimer(millis,1000) 
		{
			 String righttext;
		     String lefttext;
		     String botlefttext;
		     String botrighttext;
		     String maintext;
		     int progress;
		     int overallprog;
		     public void onTick(long millisUntilFinished) 
		     {
		    	 pausedMillis = millisUntilFinished;
		    	 int seconds = ((int)(millisUntilFinished / 1000))-1;
		    	 int leftseconds = (30-seconds);
		    	 if(seconds == 0)
		    	 {
		    		 breakOverlay(breakMillis);
		    	 }
		    	 if(seconds < 10)
		    	 {
		    		 righttext = "0:0"+seconds;
		    		 maintext = "0:0"+seconds;
		    		 // With seconds 3 this gives "4:03".
		    		 botrighttext = "4:0"+seconds;
		    	 }
		    	 else
		    	 {
		    		 righttext = "0:"+seconds;
		    		 maintext = "0:"+seconds;
		    		 if(seconds+30 == 60)
		    		 {
		    			 botrighttext = "4:"+seconds;
		    		 }
		    		 else
		    		 {
		    			 botrighttext = "4:"+seconds;
		    		 }
		    	 }
		    	 if(leftseconds < 10)
		    	 {
		    		 lefttext = "0:0"+(leftseconds);
		    		 // With leftseconds 4 this gives "1:34".
		    		 botlefttext = "1:"+(leftseconds+30);
		    	 }
		    	 else
		    	 {
		    		 lefttext = "0:"+(leftseconds);
		    		 if(seconds != 0)
		    		 {
		    			 botlefttext = "1:"+(leftseconds+30);
		    		 }
		    		 else
		    		 {
		    			 // Only the final tick reaches this branch; it would read "2:00".
		    			 botlefttext = "2:0"+(leftseconds-30);
		    		 }
		    	 }
		    	 if(seconds > 0)
		    	 {
		    		 if(lefttext.equals("0:20"))
		    		 {
		    			 if(voice)
		    				 playSound(51);
		    		 }
		    		 progress = leftseconds;
		    		 // Adds the 90 seconds of exercises 1 to 3.
		    		 overallprog = leftseconds+90;
		    		 frag4.setData(progress, maintext, lefttext, righttext);
		    		 updateBottom(overallprog, botrighttext, botlefttext);
		    	 }
		     }
		     public void onFinish() 
		     {
		     }
		};
		mainTimer.start();
	}
	
	/**
	 * In exercise 5 the time left is 3:30 plus seconds, the elapsed time is 2:00 plus leftseconds,
	 * and progress runs from 120 to 150.
	 */
	public void beginFifth(long millis)
	{
		if(voice)
			playSound(8);
		currentFrag = 5;
		timerMode = true;
		mainTimer = new CountDownTimer(millis,1000) 
		{
			 String righttext;
		     String lefttext;
		     String botlefttext;
		     String botrighttext;
		     String maintext;
		     int progress;
		     int overallprog;
		     public void onTick(long millisUntilFinished) 
		     {
		    	 pausedMillis = millisUntilFinished;
		    	 int seconds = ((int)(millisUntilFinished / 1000))-1;
		    	 int leftseconds = (30-seconds);
		    	 if(seconds == 0)
		    	 {
		    		 breakOverlay(breakMillis);
		    	 }
		    	 if(seconds < 10)
		    	 {
		    		 righttext = "0:0"+seconds;
		    		 maintext = "0:0"+seconds;
		    		 // With seconds 6 this gives "3:36".
		    		 botrighttext = "3:"+(seconds+30);
		    	 }
		    	 else
		    	 {
		    		 righttext = "0:"+seconds;
		    		 maintext = "0:"+seconds;
		    		 if(seconds+30 == 60)
		    		 {
		    			 // At the first tick this gives "4:00".
		    			 botrighttext = "4:0"+(seconds-30);
		    		 }
		    		 else
		    		 {
		    			 botrighttext = "3:"+(seconds+30);
		    		 }
		    	 }
		    	 if(leftseconds < 10)
		    	 {
		    		 lefttext = "0:0"+(leftseconds);
		    		 // With leftseconds 7 this gives "2:07".
		    		 botlefttext = "2:0"+leftseconds;
		    	 }
		    	 else
		    	 {
		    		 lefttext = "0:"+(leftseconds);
		    		 botlefttext = "2:"+leftseconds;
		    	 }
		    	 if(seconds > 0)
		    	 {
		    		 if(lefttext.equals("0:20"))
		    		 {
		    			 if(voice)
		    				 playSound(51);
		    		 }
		    		 progress = leftseconds;
		    		 // Adds the 120 seconds of exercises 1 to 4.
		    		 overallprog = leftseconds+120;
		    		 frag5.setData(progress, maintext, lefttext, righttext);
		    		 updateBottom(overallprog, botrighttext, botlefttext);
		    	 }
		     }
		     public void onFinish() 
		     {
		     }
		};
		mainTimer.start();
	}
	
	/**
	 * In exercise 6 the time left is 3:00 plus seconds, the elapsed time is 2:30 plus leftseconds,
	 * and progress runs from 150 to 180.
	 */
	public void beginSixth(long millis)
	{
		if(voice)
			playSound(9);
		currentFrag = 6;
		timerMode = true;
		mainTimer = new CountDownTimer(millis,1000) 
		{
			 String righttext;
		     String lefttext;
		     String botlefttext;
		     String botrighttext;
		     String maintext;
		     int progress;
		     int overallprog;
		     public void onTick(long millisUntilFinished) 
		     {
		    	 pausedMillis = millisUntilFinished;
		    	 int seconds = ((int)(millisUntilFinished / 1000))-1;
		    	 int leftseconds = (30-seconds);
		    	 if(seconds == 0)
		    	 {
		    		 breakOverlay(breakMillis);
		    	 }
		    	 if(seconds < 10)
		    	 {
		    		 righttext = "0:0"+seconds;
		    		 maintext = "0:0"+seconds;
		    		 // With seconds 4 this gives "3:04".
		    		 botrighttext = "3:0"+seconds;
		    	 }
		    	 else
		    	 {
		    		 righttext = "0:"+seconds;
		    		 maintext = "0:"+seconds;
		    		 if(seconds+30 == 60)
		    		 {
		    			 botrighttext = "3:"+seconds;
		    		 }
		    		 else
		    		 {
		    			 botrighttext = "3:"+seconds;
		    		 }
		    	 }
		    	 if(leftseconds < 10)
		    	 {
		    		 lefttext = "0:0"+(leftseconds);
		    		 // With leftseconds 3 this gives "2:33".
		    		 botlefttext = "2:"+(leftseconds+30);
		    	 }
		    	 else
		    	 {
		    		 lefttext = "0:"+(leftseconds);
		    		 if(seconds != 0)
		    		 {
		    			 botlefttext = "2:"+(leftseconds+30);
		    		 }
		    		 else
		    		 {
		    			 // Only the final tick reaches this branch; it would read "3:00".
		    			 botlefttext = "3:0"+(leftseconds-30);
		    		 }
		    	 }
		    	 if(seconds > 0)
		    	 {
		    		 if(lefttext.equals("0:20"))
		    		 {
		    			 if(voice)
		    				 playSound(51);
		    		 }
		    		 progress = leftseconds;
		    		 // Adds the 150 seconds of exercises 1 to 5.
		    		 overallprog = leftseconds+150;
		    		 frag6.setData(progress, maintext, lefttext, righttext);
		    		 updateBottom(overallprog, botrighttext, botlefttext);
		    	 }
		     }
		     public void onFinish() 
		     {
		     }
		};
		mainTimer.start();
	}
	
	/**
	 * In exercise 7 the time left is 2:30 plus seconds, the elapsed time is 3:00 plus leftseconds,
	 * and progress runs from 180 to 210.
	 */
	public void beginSeventh(long millis)
	{
		if(voice)
			playSound(10);
		currentFrag = 7;
		timerMode = true;
		mainTimer = new CountDownTimer(millis,1000) 
		{
			 String righttext;
		     String lefttext;
		     String botlefttext;
		     String botrighttext;
		     String maintext;
		     int progress;
		     int overallprog;
		     public void onTick(long millisUntilFinished) 
		     {
		    	 pausedMillis = millisUntilFinished;
		    	 int seconds = ((int)(millisUntilFinished / 1000))-1;
		    	 int leftseconds = (30-seconds);
		    	 if(seconds == 0)
		    	 {
		    		 breakOverlay(breakMillis);
		    	 }
		    	 if(seconds < 10)
		    	 {
		    		 righttext = "0:0"+seconds;
		    		 maintext = "0:0"+seconds;
		    		 // With seconds 6 this gives "2:36".
		    		 botrighttext = "2:"+(seconds+30);
		    	 }
		    	 else
		    	 {
		    		 righttext = "0:"+seconds;
		    		 maintext = "0:"+seconds;
		    		 if(seconds+30 == 60)
		    		 {
		    			 // At the first tick this gives "3:00".
		    			 botrighttext = "3:0"+(seconds-30);
		    		 }
		    		 else
		    		 {
		    			 botrighttext = "2:"+(seconds+30);
		    		 }
		    	 }
		    	 if(leftseconds < 10)
		    	 {
		    		 lefttext = "0:0"+(leftseconds);
		    		 // With leftseconds 2 this gives "3:02".
		    		 botlefttext = "3:0"+leftseconds;
		    	 }
		    	 else
		    	 {
		    		 lefttext = "0:"+(leftseconds);
		    		 botlefttext = "3:"+leftseconds;
		    	 }
		    	 if(seconds > 0)
		    	 {
		    		 if(lefttext.equals("0:20"))
		    		 {
		    			 if(voice)
		    				 playSound(51);
		    		 }
		    		 progress = leftseconds;
		    		 // Adds the 180 seconds of exercises 1 to 6.
		    		 overallprog = leftseconds+180;
		    		 frag7.setData(progress, maintext, lefttext, righttext);
		    		 updateBottom(overallprog, botrighttext, botlefttext);
		    	 }
		     }
		     public void onFinish() 
		     {
		     }
		};
		mainTimer.start();
	}
	
	/**
	 * In exercise 8 the time left is 2:00 plus seconds, the elapsed time is 3:30 plus leftseconds,
	 * and progress runs from 210 to 240.
	 */
	public void beginEighth(long millis)
	{
		if(voice)
			playSound(11);
		currentFrag = 8;
		timerMode = true;
		mainTimer = new CountDownTimer(millis,1000) 
		{
			 String righttext;
		     String lefttext;
		     String botlefttext;
		     String botrighttext;
		     String maintext;
		     int progress;
		     int overallprog;
		     public void onTick(long millisUntilFinished) 
		     {
		    	 pausedMillis = millisUntilFinished;
		    	 int seconds = ((int)(millisUntilFinished / 1000))-1;
		    	 int leftseconds = (30-seconds);
		    	 if(seconds == 0)
		    	 {
		    		 breakOverlay(breakMillis);
		    	 }
		    	 if(seconds < 10)
		    	 {
		    		 righttext = "0:0"+seconds;
		    		 maintext = "0:0"+seconds;
		    		 // With seconds 8 this gives "2:08".
		    		 botrighttext = "2:0"+seconds;
		    	 }
		    	 else
		    	 {
		    		 righttext = "0:"+seconds;
		    		 maintext = "0:"+seconds;
		    		 if(seconds+30 == 60)
		    		 {
		    			 botrighttext = "2:"+seconds;
		    		 }
		    		 else
		    		 {
		    			 botrighttext = "2:"+seconds;
		    		 }
		    	 }
		    	 if(leftseconds < 10)
		    	 {
		    		 lefttext = "0:0"+(leftseconds);
		    		 // With leftseconds 5 this gives "3:35".
		    		 botlefttext = "3:"+(leftseconds+30);
		    	 }
		    	 else
		    	 {
		    		 lefttext = "0:"+(leftseconds);
		    		 if(seconds != 0)
		    		 {
		    			 botlefttext = "3:"+(leftseconds+30);
		    		 }
		    		 else
		    		 {
		    			 // Only the final tick reaches this branch; it would read "4:00".
		    			 botlefttext = "4:0"+(leftseconds-30);
		    		 }
		    	 }
		    	 
		    	 if(seconds > 0)
		    	 {
		    		 if(lefttext.equals("0:20"))
		    		 {
		    			 if(voice)
		    				 playSound(51);
		    		 }
		    		 progress = leftseconds;
		    		 // Adds the 210 seconds of exercises 1 to 7.
		    		 overallprog = leftseconds+210;
		    		 frag8.setData(progress, maintext, lefttext, righttext);
		    		 updateBottom(overallprog, botrighttext, botlefttext);
		    	 }
		     }
		     public void onFinish() 
		     {
		     }
		};
		mainTimer.start();
	}
	
	/**
	 * In exercise 9 the time left is 1:30 plus seconds, the elapsed time is 4:00 plus leftseconds,
	 * and progress runs from 240 to 270.
	 */
	public void beginNinth(long millis)
	{
		if(voice)
			playSound(12);
		currentFrag = 9;
		timerMode = true;
		mainTimer = new CountDownTimer(millis,1000) 
		{
			 String righttext;
		     String lefttext;
		     String botlefttext;
		     String botrighttext;
		     String maintext;
		     int progress;
		     int overallprog;
		     public void onTick(long millisUntilFinished) 
		     {
		    	 pausedMillis = millisUntilFinished;
		    	 int seconds = ((int)(millisUntilFinished / 1000))-1;
		    	 int leftseconds = (30-seconds);
		    	 if(seconds == 0)
		    	 {
		    		 breakOverlay(breakMillis);
		    	 }
		    	 if(seconds < 10)
		    	 {
		    		 righttext = "0:0"+seconds;
		    		 maintext = "0:0"+seconds;
		    		 // With seconds 9 this gives "1:39".
		    		 botrighttext = "1:"+(seconds+30);
		    	 }
		    	 else
		    	 {
		    		 righttext = "0:"+seconds;
		    		 maintext = "0:"+seconds;
		    		 if(seconds+30 == 60)
		    		 {
		    			 // At the first tick this gives "2:00".
		    			 botrighttext = "2:0"+(seconds-30);
		    		 }
		    		 else
		    		 {
		    			 botrighttext = "1:"+(seconds+30);
		    		 }
		    	 }
		    	 if(leftseconds < 10)
		    	 {
		    		 lefttext = "0:0"+(leftseconds);
		    		 // With leftseconds 6 this gives "4:06".
		    		 botlefttext = "4:0"+leftseconds;
		    	 }
		    	 else
		    	 {
		    		 lefttext = "0:"+(leftseconds);
		    		 botlefttext = "4:"+leftseconds;
		    	 }
		    	 if(seconds > 0)
		    	 {
		    		 if(lefttext.equals("0:20"))
		    		 {
		    			 if(voice)
		    				 playSound(51);
		    		 }
		    		 progress = leftseconds;
		    		 // Adds the 240 seconds of exercises 1 to 8.
		    		 overallprog = leftseconds+240;
		    		 frag9.setData(progress, maintext, lefttext, righttext);
		    		 updateBottom(overallprog, botrighttext, botlefttext);
		    	 }
		     }
		     public void onFinish() 
		     {
		     }
		};
		mainTimer.start();
	}
	
	/**
	 * In exercise 10 the time left is 1:00 plus seconds, the elapsed time is 4:30 plus
	 * leftseconds, and progress runs from 270 to 300.
	 */
	public void beginTenth(long millis)
	{
		if(voice)
			playSound(13);
		currentFrag = 10;
		timerMode = true;
		mainTimer = new CountDownTimer(millis,1000) 
		{
			 String righttext;
		     String lefttext;
		     String botlefttext;
		     String botrighttext;
		     String maintext;
		     int progress;
		     int overallprog;
		     public void onTick(long millisUntilFinished) 
		     {
		    	 pausedMillis = millisUntilFinished;
		    	 int seconds = ((int)(millisUntilFinished / 1000))-1;
		    	 int leftseconds = (30-seconds);
		    	 if(seconds == 0)
		    	 {
		    		 breakOverlay(breakMillis);
		    	 }
		    	 if(seconds < 10)
		    	 {
		    		 righttext = "0:0"+seconds;
		    		 maintext = "0:0"+seconds;
		    		 // With seconds 5 this gives "1:05".
		    		 botrighttext = "1:0"+seconds;
		    	 }
		    	 else
		    	 {
		    		 righttext = "0:"+seconds;
		    		 maintext = "0:"+seconds;
		    		 if(seconds+30 == 60)
		    		 {
		    			 botrighttext = "1:"+seconds;
		    		 }
		    		 else
		    		 {
		    			 botrighttext = "1:"+seconds;
		    		 }
		    	 }
		    	 if(leftseconds < 10)
		    	 {
		    		 lefttext = "0:0"+(leftseconds);
		    		 // With leftseconds 8 this gives "4:38".
		    		 botlefttext = "4:"+(leftseconds+30);
		    	 }
		    	 else
		    	 {
		    		 lefttext = "0:"+(leftseconds);
		    		 if(seconds != 0)
		    		 {
		    			 botlefttext = "4:"+(leftseconds+30);
		    		 }
		    		 else
		    		 {
		    			 // Only the final tick reaches this branch; it would read "5:00".
		    			 botlefttext = "5:0"+(leftseconds-30);
		    		 }
		    	 }
		    	 if(seconds > 0)
		    	 {
		    		 if(lefttext.equals("0:20"))
		    		 {
		    			 if(voice)
		    				 playSound(51);
		    		 }
		    		 progress = leftseconds;
		    		 // Adds the 270 seconds of exercises 1 to 9.
		    		 overallprog = leftseconds+270;
		    		 frag10.setData(progress, maintext, lefttext, righttext);
		    		 updateBottom(overallprog, botrighttext, botlefttext);
		    	 }
		     }
		     public void onFinish() 
		     {
		     }
		};
		mainTimer.start();
	}
	
	/**
	 * In exercise 11 the time left is 0:30 plus seconds, the elapsed time is 5:00 plus
	 * leftseconds, and progress runs from 300 to 330.
	 */
	public void beginEleventh(long millis)
	{
		if(voice)
			playSound(14);
		currentFrag = 11;
		timerMode = true;
		mainTimer = new CountDownTimer(millis,1000) 
		{
			 String righttext;
		     String lefttext;
		     String botlefttext;
		     String botrighttext;
		     String maintext;
		     int progress;
		     int overallprog;
		     public void onTick(long millisUntilFinished) 
		     {
		    	 pausedMillis = millisUntilFinished;
		    	 int seconds = ((int)(millisUntilFinished / 1000))-1;
		    	 int leftseconds = (30-seconds);
		    	 if(seconds == 0)
		    	 {
		    		 breakOverlay(breakMillis);
		    	 }
		    	 if(seconds < 10)
		    	 {
		    		 righttext = "0:0"+seconds;
		    		 maintext = "0:0"+seconds;
		    		 // With seconds 4 this gives "0:34".
		    		 botrighttext = "0:"+(seconds+30);
		    	 }
		    	 else
		    	 {
		    		 righttext = "0:"+seconds;
		    		 maintext = "0:"+seconds;
		    		 if(seconds+30 == 60)
		    		 {
		    			 // At the first tick this gives "1:00".
		    			 botrighttext = "1:0"+(seconds-30);
		    		 }
		    		 else
		    		 {
		    			 botrighttext = "0:"+(seconds+30);
		    		 }
		    	 }
		    	 if(leftseconds < 10)
		    	 {
		    		 lefttext = "0:0"+(leftseconds);
		    		 // With leftseconds 9 this gives "5:09".
		    		 botlefttext = "5:0"+leftseconds;
		    	 }
		    	 else
		    	 {
		    		 lefttext = "0:"+(leftseconds);
		    		 botlefttext = "5:"+leftseconds;
		    	 }
		    	 if(seconds > 0)
		    	 {
		    		 if(lefttext.equals("0:20"))
		    		 {
		    			 if(voice)
		    				 playSound(51);
		    		 }
		    		 progress = leftseconds;
		    		 // Adds the 300 seconds of exercises 1 to 10.
		    		 overallprog = leftseconds+300;
		    		 frag11.setData(progress, maintext, lefttext, righttext);
		    		 updateBottom(overallprog, botrighttext, botlefttext);
		    	 }
		     }
		     public void onFinish() 
		     {
		     }
		};
		mainTimer.start();
	}
	
	/**
	 * In exercise 12 the time left equals seconds, the elapsed time is 5:30 plus leftseconds, and
	 * progress runs from 330 to 360.
	 */
	public void beginTwelvth(long millis)
	{
		if(voice)
			playSound(15);
		currentFrag = 12;
		timerMode = true;
		mainTimer = new CountDownTimer(millis,1000) 
		{
			 String righttext;
		     String lefttext;
		     String botlefttext;
		     String botrighttext;
		     String maintext;
		     int progress;
		     int overallprog;
		     public void onTick(long millisUntilFinished) 
		     {
		    	 pausedMillis = millisUntilFinished;
		    	 int seconds = ((int)(millisUntilFinished / 1000))-1;
		    	 int leftseconds = (30-seconds);
		    	 if(seconds == 0)
		    	 {
		    		 // There is no break after the last exercise. Its final tick calls
		    		 // workoutDone, which either starts the next round, clearing frag12 through
		    		 // nullifyFrags, or shows the completion dialog; the seconds > 0 check below
		    		 // keeps setData off that tick.
		    		 workoutDone();
		    	 }
		    	 
		    	 if(seconds < 10)
		    	 {
		    		 righttext = "0:0"+seconds;
		    		 maintext = "0:0"+seconds;
		    		 // With seconds 7 this gives "0:07", the same as the exercise's own time.
		    		 botrighttext = "0:0"+seconds;
		    	 }
		    	 else
		    	 {
		    		 righttext = "0:"+seconds;
		    		 maintext = "0:"+seconds;
		    		 if(seconds+30 == 60)
		    		 {
		    			 botrighttext = "0:"+seconds;
		    		 }
		    		 else
		    		 {
		    			 botrighttext = "0:"+seconds;
		    		 }
		    	 }
		    	 if(leftseconds < 10)
		    	 {
		    		 lefttext = "0:0"+(leftseconds);
		    		 // With leftseconds 4 this gives "5:34".
		    		 botlefttext = "5:"+(leftseconds+30);
		    	 }
		    	 else
		    	 {
		    		 lefttext = "0:"+(leftseconds);
		    		 if(seconds != 0)
		    		 {
		    			 botlefttext = "5:"+(leftseconds+30);
		    		 }
		    		 else
		    		 {
		    			 // Only the final tick reaches this branch; it would read "6:00".
		    			 botlefttext = "6:0"+(leftseconds-30);
		    		 }
		    	 }
		    	 if(seconds > 0)
		    	 {
		    		 // At 15 s elapsed this exercise plays clip 16, the switch-sides cue; at 20 s
		    		 // it plays the ten-seconds-left cue like the others.
		    		 if(lefttext.equals("0:15"))
		    		 {
		    			 if(voice)
		    				 playSound(16);
		    		 }
		    		 else if(lefttext.equals("0:20"))
		    		 {
		    			 if(voice)
		    				 playSound(51);
		    		 }
		    		 progress = leftseconds;
		    		 // Adds the 330 seconds of exercises 1 to 11.
		    		 overallprog = leftseconds+330;
		    		 frag12.setData(progress, maintext, lefttext, righttext);
		    		 updateBottom(overallprog, botrighttext, botlefttext);
		    	 }
		     }
		     public void onFinish() 
		     {
		     }
		};
		mainTimer.start();
	}
	
	/**
	 * Shows or hides the bottom bar by alpha alone, so it keeps its space in the layout either
	 * way.
	 */
	public void setBottomVisibility(boolean visible)
	{
		TextView left = (TextView)this.findViewById(R.id.left_bottom_time_text);
		TextView right = (TextView)this.findViewById(R.id.right_bottom_time_text);
		ProgressBar progbar = (ProgressBar)this.findViewById(R.id.overall_workout_prog);
		if(!visible)
		{
			// View.setAlpha needs API 11, so older versions apply a zero-length AlphaAnimation
			// with fillAfter, which holds the end alpha.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			{
				AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
				alpha.setDuration(0);
				alpha.setFillAfter(true);
				left.startAnimation(alpha);
				right.startAnimation(alpha);
				progbar.startAnimation(alpha);
			}
			else
			{
				left.setAlpha(0.0f);
				right.setAlpha(0.0f);
				progbar.setAlpha(0.0f);
			}
		}
		else
		{
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			{
				AlphaAnimation alpha = new AlphaAnimation(0.0F, 1.0F);
				alpha.setDuration(0);
				alpha.setFillAfter(true);
				left.startAnimation(alpha);
				right.startAnimation(alpha);
				progbar.startAnimation(alpha);
			}
			else
			{
				left.setAlpha(1.0f);
				right.setAlpha(1.0f);
				progbar.setAlpha(1.0f);
			}
		}
	}
	
	/**
	 * Entry from the start screen. Resets the round counter and reads the break length.
	 * breakMillis is in ms and 2 s longer than the setting: "5" gives 7000, which the break
	 * overlay shows as 5. "0" gives 0, which skips the break overlay. Any other value leaves
	 * breakMillis unchanged.
	 */
	public void startClicked(View view)
	{
		log("start clicked");
		goToFirstWorkout();
		// Set after goToFirstWorkout; nothing in that call reads it, and breakMillis is first
		// needed when exercise 1 ends.
		thisWorkoutCount = 0;
		nCycle = 1;
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		String stringSeconds = sharedPrefs.getString("break_length", "5");
		// The list preference stores its values as text, so they are matched as strings rather
		// than parsed.
		if(stringSeconds.equals("0"))
			breakMillis = 0;
		else if(stringSeconds.equals("5"))
			breakMillis = 7000;
		else if(stringSeconds.equals("10"))
			breakMillis = 12000;
		else if(stringSeconds.equals("15"))
			breakMillis = 17000;
		
	}
	
	/**
	 * Handler named by a layout's onClick attribute, so it must stay public and take a View; the
	 * twelve bNClicked handlers differ only in the exercise number passed to promptChangeWorkout.
	 */
	public void b1Clicked(View view)
	{
		log("Button 1 clicked");
		promptChangeWorkout(1);
	}
	
	public void b2Clicked(View view)
	{
		log("Button 2 clicked");
		promptChangeWorkout(2);
	}
	
	public void b3Clicked(View view)
	{
		log("Button 3 clicked");
		promptChangeWorkout(3);
	}
	
	public void b4Clicked(View view)
	{
		log("Button 4 clicked");
		promptChangeWorkout(4);
	}
	
	public void b5Clicked(View view)
	{
		log("Button 5 clicked");
		promptChangeWorkout(5);
	}
	
	public void b6Clicked(View view)
	{
		log("Button 6 clicked");
		promptChangeWorkout(6);
	}
	
	public void b7Clicked(View view)
	{
		log("Button 7 clicked");
		promptChangeWorkout(7);
	}
	
	public void b8Clicked(View view)
	{
		log("Button 8 clicked");
		promptChangeWorkout(8);
	}
	
	public void b9Clicked(View view)
	{
		log("Button 9 clicked");
		promptChangeWorkout(9);
	}
	
	public void b10Clicked(View view)
	{
		log("Button 10 clicked");
		promptChangeWorkout(10);
	}
	
	public void b11Clicked(View view)
	{
		log("Button 11 clicked");
		promptChangeWorkout(11);
	}
	
	public void b12Clicked(View view)
	{
		log("Button 12 clicked");
		promptChangeWorkout(12);
	}
	
	
	/**
	 * Keeps the exercise field numbered fragIndex and clears the others; an index outside 1–12
	 * clears all twelve.
	 */
	public void nullifyFrags(int fragIndex)
	{
		// Any index from 1 to 12 also drops startfrag, because an exercise screen replaces the
		// start screen.
		if(fragIndex > 0 && fragIndex < 13)
		{
			startfrag = null;
		}
		
		for(int i = 1; i < 13; i++)
		{
			if(i != fragIndex)
			{
				if(i == 1)
					frag1 = null;
				else if(i == 2)
					frag2 = null;
				else if(i == 3)
					frag3 = null;
				else if(i == 4)
					frag4 = null;
				else if(i == 5)
					frag5 = null;
				else if(i == 6)
					frag6 = null;
				else if(i == 7)
					frag7 = null;
				else if(i == 8)
					frag8 = null;
				else if(i == 9)
					frag9 = null;
				else if(i == 10)
					frag10 = null;
				else if(i == 11)
					frag11 = null;
				else if(i == 12)
					frag12 = null;
			}
		}
		// On Honeycomb and later the menu is invalidated so onPrepareOptionsMenu re-evaluates the
		// pause item; older versions prepare the menu each time it opens.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			invalidateOptionsMenu();
	}
	
	/**
	 * Releases the clips that onCreate loaded.
	 */
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		soundPool.release();
	}
	
	/**
	 * Both countdowns are cancelled and the overlay dismissed. pausedMillis keeps the last tick,
	 * so onResume can rebuild either one.
	 */
	@Override
	public void onPause()
	{
		super.onPause();
		stopTimers();
		// Only the dialog held in receivedBox is dismissed. The pause, end, change and completion
		// dialogs stay up, and backDialogDisplayed keeps onResume from restarting a timer behind
		// them.
		if(receivedBox != null)
			receivedBox.dismiss();
	}
	
	/**
	 * Back locks the orientation to portrait and stops any countdown. It then acts on the first
	 * kind of screen found set, checked in this order: exercise, instruction, video, start.
	 */
	@Override
    public void onBackPressed() 
    {
		MainActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        stopTimers();
        if(frag1 != null || frag2 != null || frag3 != null || frag4 != null || frag5 != null || frag6 != null || frag7 != null || frag8 != null || frag9 != null || frag10 != null || frag11 != null || frag12 != null)
        {
        	// Timers resume only through this dialog's Cancel button.
        	promptEndWorkout();
        }
        else if(fragTut1 != null || fragTut2 != null || fragTut3 != null || fragTut4 != null || fragTut5 != null || fragTut6 != null || fragTut7 != null || fragTut8 != null || fragTut9 != null || fragTut10 != null || fragTut11 != null || fragTut12 != null)
        {
        	// Returns from an instruction page; goToStart also clears every instruction and video
        	// field.
        	goToStart(0);
        }
        else if(fragVideo1 != null || fragVideo2 != null || fragVideo3 != null || fragVideo4 != null || fragVideo5 != null || fragVideo6 != null  || fragVideo7 != null || fragVideo8 != null || fragVideo9 != null || fragVideo10 != null || fragVideo11 != null || fragVideo12 != null)
        {
        	goToStart(0);
        }
        else if(startfrag != null)
        {
        	// sciencefrag is a field of StartFragment. When it is set, Back rebuilds the start
        	// screen and clears it instead of leaving.
        	if(startfrag.sciencefrag != null)
        	{
        		goToStart(0);
        		startfrag.sciencefrag = null;
        	}
        	else
        	{
            	// The activity finishes only from the plain start screen.
            	finish();
        	}
        }
    }
	
	/**
	 * Counts creations in the "newCounter" preference and shows the rate dialog on every third
	 * one, starting with the fourth, while "rated" is false.
	 */
	public void rateDialog()
	{
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor1 = sharedPrefs.edit();
		int dialogCounter = sharedPrefs.getInt("newCounter", 0);
		rated = sharedPrefs.getBoolean("rated", false);
		// A stored 0 is raised twice, so the first launch saves 2. Later launches read 2, 3 and 4;
		// 4 % 3 == 1 shows the dialog, and so do 7, 10 and so on.
		if(dialogCounter == 0)
		{
			dialogCounter++;
		}
		else
		{
			if(dialogCounter % 3 == 1)
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setCancelable(false);
				if(!rated)
				{
					builder.setIcon(R.drawable.scientific_7_dialog_icon).setTitle(getResources().getString(R.string.dlg_rate_title)).setMessage(getResources().getString(R.string.dlg_rate_content)).setPositiveButton(getResources().getString(R.string.dlg_rate_ok), new DialogInterface.OnClickListener() 
					{
					  public void onClick(DialogInterface dialog, int id) 
					  {
						  // OK opens the pro_version_addr string as a URL and stores rated = true
						  // in a separate commit.
						  Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.pro_version_addr)));
						  startActivity(browserIntent);
						  SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
						  SharedPreferences.Editor editor2 = sharedPrefs.edit();
						  editor2.putBoolean("rated", true);
						  editor2.commit();
					  }
					
					}).setNegativeButton(getResources().getString(R.string.dlg_rate_cancel), new  DialogInterface.OnClickListener() 
					{
					    public void onClick(DialogInterface dialog, int id) 
					    {
								
					    }
					});
					// Held in the receivedBox field, so onPause dismisses it.
					receivedBox = builder.create();
					receivedBox.show();
					TextView messagetext = (TextView)receivedBox.findViewById(android.R.id.message);
					Button b1 = (Button)receivedBox.findViewById(android.R.id.button1);
					Button b2 = (Button)receivedBox.findViewById(android.R.id.button2);
					
					Typeface customfont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
					messagetext.setTypeface(customfont);
					b1.setTypeface(customfont);
					b2.setTypeface(customfont);
				}
			}
		}
		// The second increment runs on every launch, including the one that showed the dialog.
		dialogCounter++;
		editor1.putInt("newCounter", dialogCounter);
		Log.i("wbbug", "Rated: " + rated);
		// Writes back the value read at the start; the OK button's later commit is what turns it
		// true.
		editor1.putBoolean("rated", rated);
		editor1.commit();
	}
	
	/**
	 * Plays clip id from soundID at the music stream's current volume. Ids 1 to 3 are remapped
	 * through currentFrag to the break clip for that exercise, at index 18, 29 or 40 plus
	 * currentFrag − 1; with currentFrag 0 or 12 those ids play nothing.
	 */
	public void playSound(int id)
	{
		Log.i("wbbug", "Playing sound, current frag is "+currentFrag);
		AudioManager audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		// getStreamVolume returns the stream's volume index, which is passed as both the left and
		// the right volume; a muted stream gives 0 and silence.
		float volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if(id == 1)
		{
			switch(currentFrag)
			{
			case 1: soundPool.play(soundID.get(18), volume, volume, 1, 0, 1f);
			break;
			case 2: soundPool.play(soundID.get(19), volume, volume, 1, 0, 1f);
			break;
			case 3: soundPool.play(soundID.get(20), volume, volume, 1, 0, 1f);
			break;
			case 4: soundPool.play(soundID.get(21), volume, volume, 1, 0, 1f);
			break;
			case 5: soundPool.play(soundID.get(22), volume, volume, 1, 0, 1f);
			break;
			case 6: soundPool.play(soundID.get(23), volume, volume, 1, 0, 1f);
			break;
			case 7: soundPool.play(soundID.get(24), volume, volume, 1, 0, 1f);
			break;
			case 8: soundPool.play(soundID.get(25), volume, volume, 1, 0, 1f);
			break;
			case 9: soundPool.play(soundID.get(26), volume, volume, 1, 0, 1f);
			break;
			case 10: soundPool.play(soundID.get(27), volume, volume, 1, 0, 1f);
			break;
			case 11: soundPool.play(soundID.get(28), volume, volume, 1, 0, 1f);
			break;
			}
		}
		else if(id == 2)
		{
			switch(currentFrag)
			{
			case 1: soundPool.play(soundID.get(29), volume, volume, 1, 0, 1f);
			break;
			case 2: soundPool.play(soundID.get(30), volume, volume, 1, 0, 1f);
			break;
			case 3: soundPool.play(soundID.get(31), volume, volume, 1, 0, 1f);
			break;
			case 4: soundPool.play(soundID.get(32), volume, volume, 1, 0, 1f);
			break;
			case 5: soundPool.play(soundID.get(33), volume, volume, 1, 0, 1f);
			break;
			case 6: soundPool.play(soundID.get(34), volume, volume, 1, 0, 1f);
			break;
			case 7: soundPool.play(soundID.get(35), volume, volume, 1, 0, 1f);
			break;
			case 8: soundPool.play(soundID.get(36), volume, volume, 1, 0, 1f);
			break;
			case 9: soundPool.play(soundID.get(37), volume, volume, 1, 0, 1f);
			break;
			case 10: soundPool.play(soundID.get(38), volume, volume, 1, 0, 1f);
			break;
			case 11: soundPool.play(soundID.get(39), volume, volume, 1, 0, 1f);
			break;
			}
		}
		else if(id == 3)
		{
			switch(currentFrag)
			{
			case 1: soundPool.play(soundID.get(40), volume, volume, 1, 0, 1f);
			break;
			case 2: soundPool.play(soundID.get(41), volume, volume, 1, 0, 1f);
			break;
			case 3: soundPool.play(soundID.get(42), volume, volume, 1, 0, 1f);
			break;
			case 4: soundPool.play(soundID.get(43), volume, volume, 1, 0, 1f);
			break;
			case 5: soundPool.play(soundID.get(44), volume, volume, 1, 0, 1f);
			break;
			case 6: soundPool.play(soundID.get(45), volume, volume, 1, 0, 1f);
			break;
			case 7: soundPool.play(soundID.get(46), volume, volume, 1, 0, 1f);
			break;
			case 8: soundPool.play(soundID.get(47), volume, volume, 1, 0, 1f);
			break;
			case 9: soundPool.play(soundID.get(48), volume, volume, 1, 0, 1f);
			break;
			case 10: soundPool.play(soundID.get(49), volume, volume, 1, 0, 1f);
			break;
			case 11: soundPool.play(soundID.get(50), volume, volume, 1, 0, 1f);
			break;
			}
		}
		else
			soundPool.play(soundID.get(id), volume, volume, 1, 0, 1f);
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		// Positions are known once the window has been laid out, so the overlap check runs again
		// when focus changes.
		checkBottomAlpha();
	}
	
	/**
	 * Hides the two menu labels and the divider when the bottom bar's lower edge lies below the
	 * top of menu_text, that is, when the two overlap. getBottom and getTop read 0 before layout,
	 * so an early call finds no overlap.
	 */
	public void checkBottomAlpha()
	{
		TextView text1 = (TextView)this.findViewById(R.id.menu_text);
		TextView text2 = (TextView)this.findViewById(R.id.menu_text2);
		View divider = this.findViewById(R.id.bottom_divider);
		LinearLayout bottomlin = (LinearLayout)this.findViewById(R.id.bottomlinear);
		// If any of the four views is missing from the current hierarchy, nothing changes.
		if(text1 == null || text2 == null || divider == null || bottomlin == null)
		{
			return;
		}
		Log.i("wbbug", "Bottom: "+bottomlin.getBottom() + " Top: "+text1.getTop());
		if(bottomlin.getBottom() > text1.getTop())
		{
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
			{
				AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.0F);
				alpha.setDuration(0);
				alpha.setFillAfter(true);
				text1.startAnimation(alpha);
				text2.startAnimation(alpha);
				divider.startAnimation(alpha);
			}
			else
			{
				text1.setAlpha(0.0f);
				text2.setAlpha(0.0f);
				divider.setAlpha(0.0f);
			}
		}
	}
	
	
	
	// Instruction route methods
		public void instructionClicked(View view)
		{
			// Opens the instruction pages at the first exercise.
			log("instruction clicked");
			b1TutClicked(view);
		}

		/**
		 * Instruction handlers show an interstitial when a connection is present, then put their
		 * fragment into the container, creating it on first use. Timers, exercise fields and
		 * startfrag are left as they are.
		 */
		public void b1TutClicked(View view) 
		{
			log("Button 1 clicked");
			// The ad call comes before the fragment swap, so the ad opens over the new page once
			// it is loaded.
			if(Util.hasConnections(this))
			{
				displayInterstitial();
			}				

			// The instance is kept in fragTut1 until goToStart clears it, so repeat visits reuse
			// it.
			if (fragTut1 == null) {
				fragTut1 = new JumpingJackFragment();
			}
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

			if (fragTut1 != null) {
				fragmentTransaction.replace(R.id.fragment_container, fragTut1);
				fragmentTransaction.commit();
			} else
				log("Error in MainActivity: listfrag is null");
		}

		/**
		 * Instruction page for exercise 2, built the same way as b1TutClicked.
		 */
		public void b2TutClicked(View view) 
		{
			log("Button 2 clicked");
			if(Util.hasConnections(this))
			{
				displayInterstitial();
			}				

			if (fragTut2 == null) {
				fragTut2 = new WallSitFragment();
			}
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
					R.anim.slide_out_left);

			if (fragTut2 != null) {
				fragmentTransaction.replace(R.id.fragment_container, fragTut2);
				fragmentTransaction.commit();
			} else
				log("Error in MainActivity: listfrag is null");
		}

		/**
		 * Instruction page for exercise 3; its field makes Back return to the start screen.
		 */
		public void b3TutClicked(View view) 
		{
			log("Button 3 clicked");
			if(Util.hasConnections(this))
			{
				displayInterstitial();
			}				

			if (fragTut3 == null) {
				fragTut3 = new PushUpFragment();
			}
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

			if (fragTut3 != null) {
				fragmentTransaction.replace(R.id.fragment_container, fragTut3);
				fragmentTransaction.commit();
			} else
				log("Error in MainActivity: listfrag is null");
		}

		/**
		 * Instruction page for exercise 4; like the others, it is not added to the back stack, and
		 * onBackPressed handles returning.
		 */
		public void b4TutClicked(View view) 
		{
			log("Button 4 clicked");
			if(Util.hasConnections(this))
			{
				displayInterstitial();
			}				

			if (fragTut4 == null) {
				fragTut4 = new AbdominalCrunchFragment();
			}
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
					R.anim.slide_out_left);

			if (fragTut4 != null) {
				fragmentTransaction.replace(R.id.fragment_container, fragTut4);
				fragmentTransaction.commit();
			} else
				log("Error in MainActivity: listfrag is null");
		}

		public void b5TutClicked(View view) 
		{
			log("Button 5 clicked");
			if(Util.hasConnections(this))
			{
				displayInterstitial();
			}				

			if (fragTut5 == null) {
				fragTut5 = new StepUpFragment();
			}
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
					R.anim.slide_out_left);

			if (fragTut5 != null) {
				fragmentTransaction.replace(R.id.fragment_container, fragTut5);
				fragmentTransaction.commit();
			} else
				log("Error in MainActivity: listfrag is null");
		}

		public void b6TutClicked(View view) 
		{
			log("Button 6 clicked");
			if(Util.hasConnections(this))
			{
				displayInterstitial();
			}				

			if (fragTut6 == null) {
				fragTut6 = new SquatFragment();
			}
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
					R.anim.slide_out_left);

			if (fragTut6 != null) {
				fragmentTransaction.replace(R.id.fragment_container, fragTut6);
				fragmentTransaction.commit();
			} else
				log("Error in MainActivity: listfrag is null");
		}

		public void b7TutClicked(View view) 
		{
			log("Button 7 clicked");
			if(Util.hasConnections(this))
			{
				displayInterstitial();
			}				

			if (fragTut7 == null) {
				fragTut7 = new TricepDipFragment();
			}
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
					R.anim.slide_out_left);

			if (fragTut7 != null) {
				fragmentTransaction.replace(R.id.fragment_container, fragTut7);
				fragmentTransaction.commit();
			} else
				log("Error in MainActivity: listfrag is null");
		}

		public void b8TutClicked(View view) 
		{
			log("Button 8 clicked");
			if(Util.hasConnections(this))
			{
				displayInterstitial();
			}				

			if (fragTut8 == null) {
				fragTut8 = new PlankFragment();
			}
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

			if (fragTut8 != null) {
				fragmentTransaction.replace(R.id.fragment_container, fragTut8);
				fragmentTransaction.commit();
			} else
				log("Error in MainActivity: listfrag is null");
		}

		public void b9TutClicked(View view) 
		{
			log("Button 9 clicked");
			if(Util.hasConnections(this))
			{
				displayInterstitial();
			}				

			if (fragTut9 == null) 
			{
				fragTut9 = new HeighKneeFragment();
			}
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

			if (fragTut9 != null) 
			{
				fragmentTransaction.replace(R.id.fragment_container, fragTut9);
				fragmentTransaction.commit();
			} 
			else
				log("Error in MainActivity: listfrag is null");
		}

		public void b10TutClicked(View view) 
		{
			log("Button 10 clicked");
			if(Util.hasConnections(this))
			{
				displayInterstitial();
			}				

			if (fragTut10 == null) 
			{
				fragTut10 = new LungeFragment();
			}
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_right,
					R.anim.slide_out_left);

			if (fragTut10 != null)
			{
				fragmentTransaction.replace(R.id.fragment_container, fragTut10);
				fragmentTransaction.commit();
			} 
			else
				log("Error in MainActivity: listfrag is null");
		}

		public void b11TutClicked(View view) 
		{
			log("Button 11 clicked");
			if(Util.hasConnections(this))
			{
				displayInterstitial();
			}				

			if (fragTut11 == null) {
				fragTut11 = new PushRotationFragment();
			}
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

			if (fragTut11 != null)
			{
				fragmentTransaction.replace(R.id.fragment_container, fragTut11);
				fragmentTransaction.commit();
			}
			else
				log("Error in MainActivity: listfrag is null");
		}

		public void b12TutClicked(View view) 
		{
			log("Button 12 clicked");
			if(Util.hasConnections(this))
			{
				displayInterstitial();
			}				

			if (fragTut12 == null) {
				fragTut12 = new SidePlankFragment();
			}
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

			if (fragTut12 != null) {
				fragmentTransaction.replace(R.id.fragment_container, fragTut12);
				fragmentTransaction.commit();
			} else
				log("Error in MainActivity: listfrag is null");
		}
		
/**
 * Video handlers mirror the instruction handlers, using the fragments from the video package. Both
 * packages use the same class names, so these are written fully qualified.
 */
public void image1TutClicked(View view) {
	log("Image 1 (Jumping Jack) clicked");
	if(Util.hasConnections(this))
	{
		displayInterstitial();
	}				

	// Reused from fragVideo1 until goToStart clears it.
	if (fragVideo1 == null) {
		fragVideo1 = new com.ralnetix.fragments.video.JumpingJackFragment();
	}
	FragmentManager fragmentManager = getSupportFragmentManager();
	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

	if (fragVideo1 != null) {
		fragmentTransaction.replace(R.id.fragment_container, fragVideo1);
		fragmentTransaction.commit();
	} else
		log("Error in MainActivity: listfrag is null");
}

/**
 * Video page for exercise 2; its field sends Back to the start screen.
 */
public void image2TutClicked(View view) {
	log("Image 1 (Jumping Jack) clicked");
	if(Util.hasConnections(this))
	{
		displayInterstitial();
	}				

	if (fragVideo2 == null) {
		fragVideo2 = new com.ralnetix.fragments.video.WallSitFragment();
	}
	FragmentManager fragmentManager = getSupportFragmentManager();
	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

	if (fragVideo2 != null) {
		fragmentTransaction.replace(R.id.fragment_container, fragVideo2);
		fragmentTransaction.commit();
	} else
		log("Error in MainActivity: listfrag is null");
}

public void image3TutClicked(View view) {
	log("Image 1 (Jumping Jack) clicked");
	if(Util.hasConnections(this))
	{
		displayInterstitial();
	}				

	if (fragVideo3 == null) {
		fragVideo3 = new com.ralnetix.fragments.video.PushUpFragment();
	}
	FragmentManager fragmentManager = getSupportFragmentManager();
	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

	if (fragVideo3 != null) {
		fragmentTransaction.replace(R.id.fragment_container, fragVideo3);
		fragmentTransaction.commit();
	} else
		log("Error in MainActivity: listfrag is null");
}

public void image4TutClicked(View view) {
	log("Image 1 (Jumping Jack) clicked");
	if(Util.hasConnections(this))
	{
		displayInterstitial();
	}				

	if (fragVideo4 == null) {
		fragVideo4 = new com.ralnetix.fragments.video.AbdominalCrunchFragment();
	}
	FragmentManager fragmentManager = getSupportFragmentManager();
	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

	if (fragVideo4 != null) {
		fragmentTransaction.replace(R.id.fragment_container, fragVideo4);
		fragmentTransaction.commit();
	} else
		log("Error in MainActivity: listfrag is null");
}

public void image5TutClicked(View view) {
	log("Image 1 (Jumping Jack) clicked");
	if(Util.hasConnections(this))
	{
		displayInterstitial();
	}				

	if (fragVideo5 == null) {
		fragVideo5 = new com.ralnetix.fragments.video.StepUpFragment();
	}
	FragmentManager fragmentManager = getSupportFragmentManager();
	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

	if (fragVideo5 != null) {
		fragmentTransaction.replace(R.id.fragment_container, fragVideo5);
		fragmentTransaction.commit();
	} else
		log("Error in MainActivity: listfrag is null");
}

public void image6TutClicked(View view) {
	log("Image 1 (Jumping Jack) clicked");
	if(Util.hasConnections(this))
	{
		displayInterstitial();
	}				

	if (fragVideo6 == null) {
		fragVideo6 = new com.ralnetix.fragments.video.SquatFragment();
	}
	FragmentManager fragmentManager = getSupportFragmentManager();
	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

	if (fragVideo6 != null) {
		fragmentTransaction.replace(R.id.fragment_container, fragVideo6);
		fragmentTransaction.commit();
	} else
		log("Error in MainActivity: listfrag is null");
}

public void image7TutClicked(View view) {
	log("Image 1 (Jumping Jack) clicked");
	if(Util.hasConnections(this))
	{
		displayInterstitial();
	}				

	if (fragVideo7 == null) {
		fragVideo7 = new com.ralnetix.fragments.video.TricepDipFragment();
	}
	FragmentManager fragmentManager = getSupportFragmentManager();
	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

	if (fragVideo7 != null) {
		fragmentTransaction.replace(R.id.fragment_container, fragVideo7);
		fragmentTransaction.commit();
	} else
		log("Error in MainActivity: listfrag is null");
}

public void image8TutClicked(View view) {
	log("Image 1 (Jumping Jack) clicked");
	if(Util.hasConnections(this))
	{
		displayInterstitial();
	}				

	if (fragVideo8 == null) {
		fragVideo8 = new com.ralnetix.fragments.video.PlankFragment();
	}
	FragmentManager fragmentManager = getSupportFragmentManager();
	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

	if (fragVideo8 != null) {
		fragmentTransaction.replace(R.id.fragment_container, fragVideo8);
		fragmentTransaction.commit();
	} else
		log("Error in MainActivity: listfrag is null");
}

public void image9TutClicked(View view) {
	log("Image 1 (Jumping Jack) clicked");
	if(Util.hasConnections(this))
	{
		displayInterstitial();
	}				

	if (fragVideo9 == null) {
		fragVideo9 = new com.ralnetix.fragments.video.HeighKneeFragment();
	}
	FragmentManager fragmentManager = getSupportFragmentManager();
	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

	if (fragVideo9 != null) {
		fragmentTransaction.replace(R.id.fragment_container, fragVideo9);
		fragmentTransaction.commit();
	} else
		log("Error in MainActivity: listfrag is null");
}

public void image10TutClicked(View view) {
	log("Image 1 (Jumping Jack) clicked");
	if(Util.hasConnections(this))
	{
		displayInterstitial();
	}				

	if (fragVideo10 == null) {
		fragVideo10 = new com.ralnetix.fragments.video.LungeFragment();
	}
	FragmentManager fragmentManager = getSupportFragmentManager();
	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

	if (fragVideo10 != null) {
		fragmentTransaction.replace(R.id.fragment_container, fragVideo10);
		fragmentTransaction.commit();
	} else
		log("Error in MainActivity: listfrag is null");
}

public void image11TutClicked(View view) {
	log("Image 1 (Jumping Jack) clicked");
	if(Util.hasConnections(this))
	{
		displayInterstitial();
	}				

	if (fragVideo11 == null) {
		fragVideo11 = new com.ralnetix.fragments.video.PushRotationFragment();
	}
	FragmentManager fragmentManager = getSupportFragmentManager();
	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

	if (fragVideo11 != null) {
		fragmentTransaction.replace(R.id.fragment_container, fragVideo11);
		fragmentTransaction.commit();
	} else
		log("Error in MainActivity: listfrag is null");
}

public void image12TutClicked(View view) {
	log("Image 1 (Jumping Jack) clicked");
	if(Util.hasConnections(this))
	{
		displayInterstitial();
	}				

	if (fragVideo12 == null) {
		fragVideo12 = new com.ralnetix.fragments.video.SidePlankFragment();
	}
	FragmentManager fragmentManager = getSupportFragmentManager();
	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);

	if (fragVideo12 != null) {
		fragmentTransaction.replace(R.id.fragment_container, fragVideo12);
		fragmentTransaction.commit();
	} else
		log("Error in MainActivity: listfrag is null");
}
		
		// End Instruction route methods
	
	public void log(String message)
	{
		// Debug-level log under the same "wbbug" tag as the Log.i calls in this activity.
		Log.d("wbbug", message);
	}
}
