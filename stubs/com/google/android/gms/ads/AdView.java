/*
 * Stand-in for the ad service's banner view (not served by any registry here). It is an empty
 * view in the layout: no ad ever loads into it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, whereas the ads library's banner requests and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
