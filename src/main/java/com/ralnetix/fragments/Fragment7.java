/*
 * Builds one workout screen from the workout7 layout and keeps its progress bar and three time
 * labels in fields, so a caller can push progress and time strings through setData. The two
 * muscle-group labels get their text once, at inflation, in an order picked by the stored language
 * preference. On each resume, setupViews loads two asset fonts and applies them to the labels and
 * buttons. It then posts a scroll that brings the title bar to the top of the scroll view. The
 * cached views are the only state, and only onCreateView fills them.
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

/**
 * Workout screen for the workout7 layout. It fills the progress bar, the time labels and two
 * muscle-group labels, and reapplies fonts and scroll position on every resume.
 */
public class Fragment7 extends Fragment{
	
	
	/**
	 * Null until onCreateView runs. After that it points into the current view, and each new
	 * inflation replaces it.
	 */
	private ProgressBar progbar;
	private TextView maintext;
	private TextView lefttext;
	private TextView righttext;
	/**
	 * Written only in onCreateView, to set the label text. setupViews finds the same two ids again
	 * through getView() and does not use these fields.
	 */
	private TextView muscle_group,muscle_group2;

	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) { 
		
		// The views cached below back setData, so setData may be called only after this method has
		// run.
		View v = inflater.inflate(R.layout.workout7, container, false);
		
		// setData uses these four views without a null check, so workout7 must contain all four
		// ids.
		progbar = (ProgressBar) v.findViewById(R.id.workout_prog);
		maintext = (TextView) v.findViewById(R.id.main_time_text);
		lefttext = (TextView) v.findViewById(R.id.left_time_text);
		righttext = (TextView) v.findViewById(R.id.right_time_text);
		Log.i("wbbug", "Workout 7 inflated");
	
		muscle_group = (TextView) v.findViewById(R.id.muscle_group);
		muscle_group2 = (TextView) v.findViewById(R.id.muscle_group2);
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(v.getContext());
		Resources resources = v.getResources();
		
		// The preference is stored as a string and defaults to "0" when missing. A value that is
		// not a decimal integer makes parseInt throw, and no view is created.
		int glang = Integer.parseInt(sharedPrefs.getString("language", "0"));
		// Only language 1 puts tbstring2 in the first label. Every other value, including the
		// default 0, swaps the two labels.
		if (glang==1){
			// With a stored language of "1", muscle_group shows tbstring2 and muscle_group2 shows
			// ubstring1. With "0" or "2", the else branch gives the reverse pairing.
			muscle_group.setText(resources.getString(R.string.tbstring2));
			muscle_group2.setText(resources.getString(R.string.ubstring1));
		} else {
			muscle_group2.setText(resources.getString(R.string.tbstring2));
			muscle_group.setText(resources.getString(R.string.ubstring1));
		}
		

		return v;
		
		}
	
	@Override 
	public void onResume(){
		// Fragment checks that super.onResume is called and throws if it is not, so the call stays
		// first.
		super.onResume();
		// By now onCreateView has returned, so getView() in setupViews is the inflated layout.
		setupViews();
		
	}
	
	/**
	 * Must run on the UI thread. ProgressBar clamps the progress to the range 0 to its max.
	 */
	public void setData(int progress,String maintxt,String lefttxt,String righttxt){
		
		// For example, with a max of 100, a progress of 150 shows a full bar and -5 shows an empty
		// one.
		progbar.setProgress(progress);
		maintext.setText(maintxt);
		lefttext.setText(lefttxt);
		righttext.setText(righttxt);
	
	}
	
	public void setupViews(){
		
		
		// Fonts are loaded again on every resume. A missing asset file makes createFromAsset
		// throw.
		Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light.ttf");
		Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Flat-UI-Font.ttf");
	
		TextView wt = (TextView) getView().findViewById(R.id.main_workout_text);
		TextView mg = (TextView) getView().findViewById(R.id.muscle_group);
		TextView mg2 = (TextView) getView().findViewById(R.id.muscle_group2);

		TextView mt = (TextView) getView().findViewById(R.id.main_time_text);
		TextView rt = (TextView) getView().findViewById(R.id.right_time_text);
		TextView lt = (TextView) getView().findViewById(R.id.left_time_text);
		
		wt.setTypeface(font1);
		mg.setTypeface(font1);
		mg2.setTypeface(font1);
		// The three time labels take font2, and every other label and every button takes font1.
		mt.setTypeface(font2);
		rt.setTypeface(font2);
		lt.setTypeface(font2);
		
		// Each lookup is used without a null check, so every id here must exist in workout7.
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
		
		
		// b7 is not looked up, so it keeps whatever typeface the layout gives it.
		b1.setTypeface(font1);
		b2.setTypeface(font1);
		b3.setTypeface(font1);
		b4.setTypeface(font1);
		b5.setTypeface(font1);
		b6.setTypeface(font1);
		b8.setTypeface(font1);
		b9.setTypeface(font1);
		b10.setTypeface(font1);
		b11.setTypeface(font1);
		b12.setTypeface(font1);
		
		focusOnView();
				
	}
	
	/**
	 * new Handler() binds to the calling thread's looper. setupViews runs from onResume on the
	 * main thread, so the runnable runs there too.
	 */
	private final void focusOnView(){
       // Posting delays the scroll until the pending layout pass is done, so titlebar.getTop()
       // holds a measured position instead of 0.
       new Handler().post(new Runnable() {
           @Override
           public void run() {
        	   if (getView() == null)
        	   	return;
        	   LinearLayout titlebar = (LinearLayout) getView().findViewById(R.id.title_bar);
        	   ScrollView scrollview = (ScrollView) getView().findViewById(R.id.scrollview);
        	   // ScrollView clamps the y value to its scroll range. For example, a title bar top
        	   // of 400 with only 300 pixels of scrollable content stops at 300.
        	   scrollview.scrollTo(0, titlebar.getTop());
           }
       });
    }
	
	/**
	 * Writes a debug line under the wbbug tag, which the other workout screens also use.
	 */
	public void log(String message) {
		Log.d("wbbug", message);}
	
}
