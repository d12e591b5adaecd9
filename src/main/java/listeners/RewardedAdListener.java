/*
 * Handles the DailyReward screen's rewarded ad through that activity's own fields. A reward
 * records the day key as claimed in both the DAILY_REWARD preferences and the user's Firestore
 * document, then redraws the buttons. A closed ad triggers the next load, and failed loads back
 * off through retryLater, which the spin screen also uses.
 */
package listeners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.velsaren.watchtoearn.home.DailyReward;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class RewardedAdListener implements MaxRewardedAdListener {
    private final DailyReward activity;

    public RewardedAdListener(DailyReward activity) {
        this.activity = activity;
    }

    @Override
    public void onUserRewarded() {
        activity.getSharedPreferences("DAILY_REWARD", Context.MODE_PRIVATE).edit().putBoolean(activity.dayKey, true).apply();
        String userId = activity.userIdHelper.getUserId(activity);
        activity.firestore.a("users").a(userId).merge(Collections.singletonMap(activity.dayKey, "1"));
        activity.refreshButtons();
    }

    @Override
    public void onAdLoaded() {
        activity.retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed() {
        activity.retryAttempt++;
        retryLater(activity.rewardedAd, activity.retryAttempt);
    }

    @Override
    public void onAdHidden() {
        activity.rewardedAd.loadAd();
    }

    //waits 2, 4, 8 ... up to 64 seconds before loading again
    static void retryLater(MaxRewardedAd rewardedAd, int retryAttempt) {
        // Attempt 3 gives 2^3 s = 8000 ms, and attempt 9 is capped at exponent 6, or 64000 ms.
        // Callers increment first, so the first failure waits 2 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        new Handler(Looper.getMainLooper()).postDelayed(rewardedAd::loadAd, delayMillis);
    }
}
