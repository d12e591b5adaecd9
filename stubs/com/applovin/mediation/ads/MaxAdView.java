// Stand-in for AppLovin MAX's banner (an ad service, not rebuilt): a plain view whose load succeeds
// later on the main looper.
package com.applovin.mediation.ads;

import android.content.Context;
import android.view.View;

import com.applovin.mediation.MaxAdListener;

public class MaxAdView extends View {
    private MaxAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        // Always succeeds, and no request is made.
        post(() -> listener.onAdLoaded());
    }
}
