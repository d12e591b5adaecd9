/*
 * Ignores both banner load outcomes, so a failed load starts no retry here.
 */
package listeners;

import com.applovin.mediation.MaxAdListener;

//nothing to do here: the banner view shows its ad once loaded
public class BannerAdListener implements MaxAdListener {
    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdLoadFailed() {
    }
}
