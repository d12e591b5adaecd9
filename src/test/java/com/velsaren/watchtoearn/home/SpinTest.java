/*
 * Robolectric tests for the Spin screen: the starting label, day key, shared user id, offline
 * error dialog, paid spins and the banner slot. Network state is set through Robolectric's
 * ConnectivityManager shadow, which DocumentReference checks on every read. The spin helper
 * clicks, then advances the main looper so the animation and the ad's posted callbacks finish.
 */
package com.velsaren.watchtoearn.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.LinearLayout;

import com.velsaren.watchtoearn.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import x3.f_2;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {
    private static Spin open() {
        Spin spin = Robolectric.buildActivity(Spin.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return spin;
    }

    private static void assertDialogClosesOnOk(String message) {
        // The cast works because the AlertDialog the app builds wraps an android.app.AlertDialog,
        // which is what Robolectric records.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void freshUserIsOfferedThreeSpins() {
        assertEquals("SPIN 3", open().spinButton.getText().toString());
    }

    @Test
    public void dayKeyKeepsMonthAndDayApart() {
        assertEquals("spin" + DailyRewardTest.today(), open().dayKey);
    }

    @Test
    public void oneUserIdAcrossScreens() {
        Spin spin = open();
        DailyReward daily = Robolectric.buildActivity(DailyReward.class).setup().get();
        assertEquals(spin.userIdHelper.getUserId(spin), daily.userIdHelper.getUserId(daily));
    }

    private static void setNetwork(NetworkInfo network) {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    private static void spin(Spin spin) {
        spin.spinButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    private static f_2 user(Spin spin) {
        // The read task is already complete, so getResult returns at once; offline the task holds
        // an IOException and getResult throws, so call it only with a network.
        return spin.firestore.a("users").a(spin.userIdHelper.getUserId(spin)).a().getResult();
    }

    @Test
    public void offlineReadShowsTheErrorDialog() {
        // Set before open so the screen's first read of the user document already fails.
        setNetwork(null);
        open();
        assertDialogClosesOnOk("Error! Please check your Connection.");
    }

    @Test
    public void threeSpinsAreCountedAndPaid() {
        Spin spin = open();
        long points = 0;
        for (String label : new String[] {"SPIN 2", "SPIN 1", "SPIN 0"}) {
            spin(spin);
            // targetSegment still holds the segment this spin paid, so the expected total follows
            // the listener's sum.
            int won = Spin.SEGMENT_REWARDS[spin.targetSegment];
            points += won;
            assertEquals(label, spin.spinButton.getText().toString());
            assertDialogClosesOnOk("You won " + won + " points!");
        }
        assertFalse(spin.spinButton.isEnabled());
        assertEquals(3, user(spin).b(spin.dayKey));
        // points is a long, so it boxes to Long and equals the Long total the listener stores; an
        // int would box to Integer and fail.
        assertEquals(points, user(spin).b("points"));
    }

    @Test
    public void failedReadKeepsThePoints() {
        Spin spin = open();
        spin(spin);
        Object points = user(spin).b("points");
        NetworkInfo online = ((ConnectivityManager) spin.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The second spin's points read fails offline, so its win is never added. The network
        // comes back before the check because user() also reads.
        setNetwork(null);
        spin(spin);
        setNetwork(online);
        assertEquals(points, user(spin).b("points"));
    }

    @Test
    public void bannerSitsInItsSlot() {
        Spin spin = open();
        assertSame(spin.bannerAd, ((LinearLayout) spin.findViewById(R.id.max_banner_spin2)).getChildAt(0));
    }
}
