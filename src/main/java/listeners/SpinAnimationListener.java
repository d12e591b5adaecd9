/*
 * When the wheel animation ends, clears the Spin screen's spinning flag and shows the rewarded ad
 * if one is loaded; points come only from that ad's reward callback.
 */
package listeners;

import android.view.animation.Animation;

import com.velsaren.watchtoearn.home.Spin;

public class SpinAnimationListener implements Animation.AnimationListener {
    private final Spin activity;

    public SpinAnimationListener(Spin activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.spinning = false;
        if (activity.rewardedAd.isReady()) {
            activity.rewardedAd.showAd();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
