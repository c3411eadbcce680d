/*
 * Drives one workout screen inflated from workout12, with a progress bar and three time labels
 * that another class updates through setData. onCreateView binds those four views, and each
 * onResume calls setupViews to apply two asset fonts and post a scroll that brings the title bar
 * to the top. setData uses the bound fields, so it needs onCreateView to have run first.
 */
package com.ralnetix.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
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

public class Fragment12 extends Fragment{
	
	
	/**
	 * Set in onCreateView and written by setData; null before the view is created.
	 */
	private ProgressBar progbar;
	private TextView maintext;
	private TextView lefttext;
	private TextView righttext;
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) { 
		
		View v = inflater.inflate(R.layout.workout12, container, false);
		
		progbar = (ProgressBar) v.findViewById(R.id.workout_prog);
		maintext = (TextView) v.findViewById(R.id.main_time_text);
		lefttext = (TextView) v.findViewById(R.id.left_time_text);
		righttext = (TextView) v.findViewById(R.id.right_time_text);
		Log.i("wbbug", "Workout 2 inflated");
		return v;
		
		
		
		
		}
	
	@Override 
	public void onResume(){
		super.onResume();
		setupViews();
		
	}
	
	/**
	 * Example: setData(75, "0:45", "0:15", "1:00") moves the bar to 75, held within 0 and its max
	 * by ProgressBar, and replaces the three time texts.
	 */
	public void setData(int progress,String maintxt,String lefttxt,String righttxt){
		
		progbar.setProgress(progress);
		maintext.setText(maintxt);
		lefttext.setText(lefttxt);
		righttext.setText(righttxt);
		
		
	
	}
	
	/**
	 * Called from onResume, so the fonts are loaded again on each resume; it needs getActivity()
	 * and getView() to be non-null and every looked-up id to exist in the layout.
	 */
	public void setupViews(){
		
		
		// The light font goes on the heading, the muscle-group label and the buttons; the second
		// font goes only on the three time labels.
		Typeface font1 = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light.ttf");
		Typeface font2 = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Flat-UI-Font.ttf");
	
		TextView wt = (TextView) getView().findViewById(R.id.main_workout_text);
		TextView mg = (TextView) getView().findViewById(R.id.muscle_group);
		TextView mt = (TextView) getView().findViewById(R.id.main_time_text);
		TextView rt = (TextView) getView().findViewById(R.id.right_time_text);
		TextView lt = (TextView) getView().findViewById(R.id.left_time_text);
		
		wt.setTypeface(font1);
		mg.setTypeface(font1);
		mt.setTypeface(font2);
		rt.setTypeface(font2);
		lt.setTypeface(font2);
		
		// Eleven buttons, ids b1 through b11, receive the light font.
		Button b1 = (Button) getView().findViewById(R.id.b1);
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
		
		
		b1.setTypeface(font1);
		b2.setTypeface(font1);
		b3.setTypeface(font1);
		b4.setTypeface(font1);
		b5.setTypeface(font1);
		b6.setTypeface(font1);
		b7.setTypeface(font1);
		b8.setTypeface(font1);
		b9.setTypeface(font1);
		b10.setTypeface(font1);
		b11.setTypeface(font1);
		
		focusOnView();
				
	}
	
	private final void focusOnView(){
       // Posting defers the scroll until the main looper handles it after onResume; the null check
       // returns early if the view was destroyed before that. getTop() is relative to the title
       // bar's parent, e.g. 120 px gives scrollTo(0, 120).
       new Handler().post(new Runnable() {
           @Override
           public void run() {
        	   if (getView() == null)
        	   	return;
        	   LinearLayout titlebar = (LinearLayout) getView().findViewById(R.id.title_bar);
        	   ScrollView scrollview = (ScrollView) getView().findViewById(R.id.scrollview);
        	   scrollview.scrollTo(0, titlebar.getTop());
           }
       });
    }
	
	public void log(String message) {
		Log.d("wbbug", message);}
	
}
