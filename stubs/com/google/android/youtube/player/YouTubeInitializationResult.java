/*
 * Stand-in for the video player library's initialization result (not served by any registry
 * here). The stand-in player always initializes, so no result is ever reported.
 */
package com.google.android.youtube.player;

/**
 * No constants here, unlike the library's enum.
 */
public enum YouTubeInitializationResult {
}
