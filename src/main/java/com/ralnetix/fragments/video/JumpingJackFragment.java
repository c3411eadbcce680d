/*
 * Shows the jumping-jack video screen. onCreateView inflates the layout, commits a new YouTube
 * player fragment into the youtube_player container through the child fragment manager, and starts
 * initialization. On success, the callback hooks up the two listener fields and cues the video
 * when the player is new. The listener fields are created with the fragment instance, so they are
 * available before initialization completes. Independently, onResume calls setupViews each time to
 * put the Roboto face on the title and buttons, which depends on the view created in onCreateView.
 */
package com.ralnetix.fragments.video;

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

public class JumpingJackFragment extends Fragment {

    /**
     * The player fragment from the latest view creation; a new one replaces it on each
     * onCreateView.
     */
    YouTubePlayerSupportFragment fragmentYouTube;
    /**
     * Written only for a fresh player; if every initialization was restored or failed, it is still
     * null.
     */
    private YouTubePlayer ytPlayer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(
                R.layout.fragment_video_jumping_jack, container, false);

        // A new player fragment is created every time this view is created; it replaces any player
        // that the child fragment manager restored.
        fragmentYouTube = YouTubePlayerSupportFragment.newInstance();

        FragmentTransaction transaction = getChildFragmentManager()
                .beginTransaction();
        // commit queues the replace instead of executing it immediately, so initialize below can
        // run before the player fragment is attached; initialization finishes later through the
        // listener.
        transaction.replace(R.id.youtube_player, fragmentYouTube).commit();

        fragmentYouTube.initialize("YOUR_YOUTUBE_API_KEY",
                new YouTubePlayer.OnInitializedListener() {

            // A failed initialization is silently dropped: no listeners, no cued video, ytPlayer
            // untouched.
            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider,
                    YouTubeInitializationResult youTubeInitializationResult) {
            }

            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider,
                    YouTubePlayer youTubePlayer, boolean wasRestored) {


                // Done for restored players too, so both listeners receive this player's events
                // whether or not it was restored.
                youTubePlayer.setPlayerStateChangeListener(playerStateChangeListener);

                youTubePlayer.setPlaybackEventListener(playbackEventListener);

                // Only cue the video on a fresh player, a restored one keeps its state
                if (!wasRestored) {
                    ytPlayer = youTubePlayer;
                    // cueVideo loads the video without playing it; playback waits for the user.
                    ytPlayer.cueVideo("1nMfT4PTMGg");
                }

            }
        });

        return v;
    }


    /**
     * Only buffering is logged, at debug level; the remaining playback callbacks do nothing.
     */
    private YouTubePlayer.PlaybackEventListener playbackEventListener = new YouTubePlayer.PlaybackEventListener() {

        @Override
        public void onBuffering(boolean arg0) {
            Log.d("VideoFramgent","Begin make buffer");
        }

        @Override
        public void onPaused() {

        }

        @Override
        public void onPlaying() {

        }

        @Override
        public void onSeekTo(int arg0) {

        }

        @Override
        public void onStopped() {


        }
    };

    /**
     * None of these callbacks do anything, so errors and the end of the video are not handled on
     * this screen.
     */
    private YouTubePlayer.PlayerStateChangeListener playerStateChangeListener = new YouTubePlayer.PlayerStateChangeListener() {

        @Override
        public void onAdStarted() {


        }

        @Override
        public void onError(YouTubePlayer.ErrorReason arg0) {


        }

        @Override
        public void onLoaded(String arg0) {

        }

        @Override
        public void onLoading() {

        }

        @Override
        public void onVideoEnded() {

        }

        @Override
        public void onVideoStarted() {

        }

    };


    @Override
    public void onResume() {
        super.onResume();
        // Because this runs on every resume, the font is read from assets again each time.
        setupViews();
    }

    public void setupViews() {

        // A single Roboto face covers the title and buttons; no time text is styled here.
        Typeface customFont = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Roboto-Light.ttf");
        TextView maintextView = (TextView) getView().findViewById(R.id.main_workout_text);
        maintextView.setTypeface(customFont);
        // Each id must exist in fragment_video_jumping_jack, or findViewById returns null and the
        // following setTypeface throws.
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

        b2.setTypeface(customFont);
        b3.setTypeface(customFont);
        b4.setTypeface(customFont);
        b5.setTypeface(customFont);
        b6.setTypeface(customFont);
        b7.setTypeface(customFont);
        b8.setTypeface(customFont);
        b9.setTypeface(customFont);
        b10.setTypeface(customFont);
        b11.setTypeface(customFont);
        b12.setTypeface(customFont);
    }
}
