/*
 * Shows a push-up video in an embedded YouTube player and sets a light Roboto typeface on the
 * heading and buttons. onCreateView inflates the layout, puts a new YouTubePlayerSupportFragment
 * into R.id.youtube_player through the child fragment manager and starts its initialization. On
 * success the callback attaches both listener fields and cues the video only on a player that did
 * not restore its own state. onResume then calls setupViews, which reads views from the layout
 * onCreateView returned.
 */
package com.ralnetix.fragments.video;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.ralnetix.R;

public class PushUpFragment extends Fragment {

    /**
     * Set only after a successful initialization of a non-restored player; until then, and for
     * restored players, it stays null.
     */
    private YouTubePlayer ytPlayer;


    YouTubePlayerSupportFragment fragmentYouTube;


    /**
     * Public no-argument constructor that the framework uses to recreate the fragment, for example
     * after a configuration change.
     */
    public PushUpFragment() {

    }

    /**
     * Attaches an empty arguments Bundle so getArguments() returns a Bundle rather than null.
     */
    public static PushUpFragment newInstance() {
        PushUpFragment fragment = new PushUpFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only delegates to Fragment.onCreate, which every override has to call.
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; adding it here as well would leave it with a parent already.
        final View result = inflater.inflate(R.layout.fragment_video_push_up, container, false);



        // A new player fragment is built on every view creation, so returning to this screen does
        // not reuse the previous player.
        fragmentYouTube = YouTubePlayerSupportFragment.newInstance();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // commit() only schedules the replace, so the player fragment is attached to
        // R.id.youtube_player, in place of any player that the child fragment manager restored,
        // after this method returns.
        transaction.replace(R.id.youtube_player, fragmentYouTube).commit();

        // initialize returns at once; the outcome arrives later through one of the two listener
        // methods below.
        fragmentYouTube.initialize("YOUR_YOUTUBE_API_KEY", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
                // Both listener fields are assigned by initializers at construction, so they are
                // non-null here, whether or not the player was restored.
                player.setPlayerStateChangeListener(playerStateChangeListener);
                player.setPlaybackEventListener(playbackEventListener);

                // wasRestored is true when the player brought back its own video and position;
                // cueing again would reset them, so only a fresh player gets the video.
                if(!wasRestored) {
                    ytPlayer = player;
                    // cueVideo loads the video but waits for the user to start playback.
                    ytPlayer.cueVideo("AjDqXTSa_H0");
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
            }
        });

        return result;
    }

    // Initializing Player Event Listener
    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {
        @Override
        public void onPlaying() {
        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onStopped() {

        }

        @Override
        public void onBuffering(boolean b) {
            // The boolean is not read, so this same line is logged when buffering starts and when
            // it ends.
            Log.d("VideoFramgent","Begin make buffer");
        }

        @Override
        public void onSeekTo(int i) {

        }
    };

    // Initializing Player State Change Listener
    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {
        @Override
        public void onLoading() {
        }

        @Override
        public void onLoaded(String s) {

        }

        @Override
        public void onAdStarted() {

        }

        @Override
        public void onVideoStarted() {

        }

        @Override
        public void onVideoEnded() {

        }

        @Override
        public void onError(YouTubePlayer.ErrorReason errorReason) {
        }
    };



    @Override
    public void onAttach(Activity activity) {
        // Only calls the superclass, as the fragment lifecycle requires of this override and of
        // onDetach below.
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, after onCreateView has returned, so getView() is not null inside
        // setupViews.
        setupViews();

    }

    public void setupViews() {

        // The font is loaded from assets again on each resume; createFromAsset throws if
        // fonts/Roboto-Light.ttf is absent.
        Typeface roboto = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Roboto-Light.ttf");

        TextView mainWorkoutText = (TextView) getView().findViewById(R.id.main_workout_text);
        mainWorkoutText.setTypeface(roboto);

        // Each id looked up here (b1, b2, b4 to b12) must exist in fragment_video_push_up, or
        // findViewById returns null and the setTypeface call below throws.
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

        b1.setTypeface(roboto);
        b2.setTypeface(roboto);
        b4.setTypeface(roboto);
        b5.setTypeface(roboto);
        b6.setTypeface(roboto);
        b7.setTypeface(roboto);
        b8.setTypeface(roboto);
        b9.setTypeface(roboto);
        b10.setTypeface(roboto);
        b11.setTypeface(roboto);
        b12.setTypeface(roboto);
    }
}
