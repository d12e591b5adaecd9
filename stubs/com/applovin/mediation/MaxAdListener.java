// Stand-in for AppLovin MAX (an ad service): what an ad tells its listener about loading.
package com.applovin.mediation;

public interface MaxAdListener {
    /**
     * AppLovin's version passes the loaded ad; this one takes no arguments.
     */
    void onAdLoaded();

    void onAdLoadFailed();
}
