/*
 * Pays out a spin after its rewarded ad is watched, working on the Spin activity's fields and the
 * user's Firestore document. Failed loads reuse RewardedAdListener's backoff, and a closed ad
 * starts the next load.
 */
package listeners;

import com.applovin.mediation.MaxRewardedAdListener;
import com.google.firebase.firestore.DocumentReference;
import com.velsaren.watchtoearn.home.Spin;

import java.util.Collections;

import androidx.appcompat.app.AlertDialog;

public class SpinRewardedAdListener implements MaxRewardedAdListener {
    private final Spin activity;

    public SpinRewardedAdListener(Spin activity) {
        this.activity = activity;
    }

    @Override
    public void onUserRewarded() {
        int won = Spin.SEGMENT_REWARDS[activity.targetSegment];
        activity.spinsUsed++;
        DocumentReference user = activity.firestore.a("users").a(activity.userIdHelper.getUserId(activity));
        // The running count is stored rather than a flag, so after three spins the day key holds
        // 3.
        user.merge(Collections.singletonMap(activity.dayKey, activity.spinsUsed));
        // Points use read-then-write, and a missing field counts as 0, so a first win of 50 stores
        // 50. A failed read adds nothing, while the spin count above is already written.
        user.a().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Object points = task.getResult().b("points");
                long total = (points == null ? 0 : ((Number) points).longValue()) + won;
                user.merge(Collections.singletonMap("points", total));
            }
        });
        Spin.updateSpinLabel(activity);
        new AlertDialog.Builder(activity)
                .setMessage("You won " + won + " points!")
                .setPositiveButton("OK", new DialogOkListener())
                .create()
                .show();
    }

    @Override
    public void onAdLoaded() {
        activity.retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed() {
        activity.retryAttempt++;
        RewardedAdListener.retryLater(activity.rewardedAd, activity.retryAttempt);
    }

    @Override
    public void onAdHidden() {
        activity.rewardedAd.loadAd();
    }
}
