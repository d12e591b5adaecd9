// Stand-in for AppLovin MAX's rewarded ad (an ad service, not rebuilt): a load succeeds, and a shown
// ad rewards the user and is hidden, each answered later on the main looper.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MaxRewardedAdListener listener;
    private boolean ready;

    public static MaxRewardedAd getInstance(String adUnitId, Context context) {
        // A new object on every call; AppLovin shares one per ad unit id.
        return new MaxRewardedAd();
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            ready = true;
            listener.onAdLoaded();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void showAd() {
        ready = false;
        handler.post(() -> {
            // Always rewarded, then hidden.
            listener.onUserRewarded();
            listener.onAdHidden();
        });
    }
}
