// Stand-in for AppLovin MAX (an ad service): what a rewarded ad tells its listener once shown.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener {
    /**
     * AppLovin passes the ad and its reward; this takes none.
     */
    void onUserRewarded();

    void onAdHidden();
}
