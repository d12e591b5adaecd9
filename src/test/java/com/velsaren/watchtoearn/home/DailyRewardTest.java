/*
 * Robolectric tests for the DailyReward screen's buttons, claim storage, day key and ad retry. A
 * claim is expected to survive cleared preferences because the static FirebaseFirestore keeps its
 * documents for the whole process.
 */
package com.velsaren.watchtoearn.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.widget.Button;

import com.velsaren.watchtoearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Calendar;

import listeners.RewardedAdListener;

@RunWith(RobolectricTestRunner.class)
public class DailyRewardTest {
    //by Calendar.DAY_OF_WEEK, Sunday first
    private static final int[] DAYS = {R.id.daily_sunday, R.id.daily_monday, R.id.daily_tuesday,
            R.id.daily_wednesday, R.id.daily_thursday, R.id.daily_friday, R.id.daily_saturday};

    private static DailyReward open() {
        DailyReward activity = Robolectric.buildActivity(DailyReward.class).setup().get();
        // Runs callbacks posted to the main looper during setup, such as MaxRewardedAd's load
        // answer, before the test inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Button today(DailyReward activity) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the index into DAYS.
        return activity.findViewById(DAYS[activity.dayOfWeek - 1]);
    }

    private static void assertLook(int drawable, Button button) {
        // Drawables have no useful equality, so this compares the resource id the background was
        // created from.
        assertEquals(drawable, shadowOf(button.getBackground()).getCreatedFromResId());
    }

    @Test
    public void onlyTodayIsOpenAndActive() {
        DailyReward activity = open();
        for (int id : DAYS) {
            assertEquals(id == today(activity).getId(), activity.findViewById(id).isEnabled());
        }
        assertLook(R.drawable.daily_button_active, today(activity));
        assertEquals(Color.BLACK, today(activity).getCurrentTextColor());
    }

    @Test
    public void claimIsCollectedAndFoundAgainInEitherStore() {
        DailyReward activity = open();
        today(activity).performClick();
        // Lets work that the click posted to the main looper, such as the ad's reward callback,
        // run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(today(activity).isEnabled());
        assertLook(R.drawable.daily_button_collect, today(activity));

        // commit writes synchronously, so the reopened activity finds no local claim and must get
        // it from Firestore.
        activity.getSharedPreferences("DAILY_REWARD", 0).edit().clear().commit();
        DailyReward reopened = open();
        assertFalse(today(reopened).isEnabled());
        assertLook(R.drawable.daily_button_collect, today(reopened));
    }

    //with nothing between month and day, month 1 day 11 and month 11 day 1 would share a key
    static String today() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR) + "-" + calendar.get(Calendar.MONTH) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Test
    public void dayKeyKeepsMonthAndDayApart() {
        assertEquals("daily" + today(), open().dayKey);
    }

    @Test
    public void failedLoadIsRetriedAfterADelay() {
        DailyReward activity = open();
        new RewardedAdListener(activity).onAdLoadFailed();
        // The first failure makes retryAttempt 1, so the reload waits 2 s. At 1900 ms it has not
        // run; by 2100 ms onAdLoaded has reset the count to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(1, activity.retryAttempt);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(0, activity.retryAttempt);
    }
}
