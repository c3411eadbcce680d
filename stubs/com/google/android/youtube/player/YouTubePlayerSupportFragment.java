/*
 * Stand-in for the video player library's player fragment (not served by any registry here). It
 * plays nothing: initialize() reports success at once with a player that keeps the id of the video
 * it was cued with and shows that id in the fragment's view.
 */
package com.google.android.youtube.player;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private final Player player = new Player();

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        // Reports success at once, with no player service behind it. The library's player can also
        // report failure.
        listener.onInitializationSuccess(this, player, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        player.view = new TextView(inflater.getContext());
        player.show();
        return player.view;
    }

    private static final class Player implements YouTubePlayer {
        private String videoId;
        private TextView view;

        @Override
        public void cueVideo(String videoId) {
            this.videoId = videoId;
            show();
        }

        @Override
        public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        }

        @Override
        public void setPlaybackEventListener(PlaybackEventListener listener) {
        }

        private void show() {
            if (view != null && videoId != null) {
                view.setText("Video: " + videoId);
            }
        }
    }
}
