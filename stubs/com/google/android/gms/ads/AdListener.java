/*
 * Stand-in for the ad service's AdListener (not served by any registry here). The stand-in
 * InterstitialAd never loads an ad, so none of these is called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
