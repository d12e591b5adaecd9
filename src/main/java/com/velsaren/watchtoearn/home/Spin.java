/*
 * Runs a prize wheel limited to three spins per day. onCreate builds a per-date key, keeps the
 * spin button disabled and calls loadSpinCount. Its asynchronous Firestore callback sets spinsUsed
 * and calls updateSpinLabel, which shows the remaining spins and enables or disables the button. A
 * click picks a random segment and rotates the wheel to that segment's angle.
 * SpinAnimationListener, which receives this activity, handles the end of the rotation, and
 * loadAds creates and loads a rewarded ad and a banner.
 */
package com.velsaren.watchtoearn.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.velsaren.watchtoearn.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import util.UserIdHelper;

import listeners.BannerAdListener;
import listeners.DialogOkListener;
import listeners.SpinAnimationListener;
import listeners.SpinRewardedAdListener;

import java.util.Calendar;
import java.util.Random;

import r2.e_2;

import v2.c_2;

import x3.f_2;

public class Spin extends AppCompatActivity {
    public UserIdHelper userIdHelper = new UserIdHelper(); //provides the user id
    /**
     * Twelve values, one per wheel segment; the index drawn in the click handler points into this
     * array and into SEGMENT_ANGLES, which has the same length.
     */
    public static final int[] SEGMENT_REWARDS = {100,50,500,100,200,50,100,150,500,100,250,300};
    /**
     * Filled in onCreate with (i + 1) * 30, from 30 for index 0 up to 360 for index 11, one
     * 30-degree step per segment. Because it is static, it is refilled with the same values every
     * time the activity is created.
     */
    public static final int[] SEGMENT_ANGLES = new int[SEGMENT_REWARDS.length];
    public static final Random RANDOM = new Random();
    public int targetSegment = 0;
    /**
     * Set true when a rotation starts; while it is true, clicks are ignored.
     */
    public boolean spinning = false;
    /**
     * Spins already used today. When the count cannot be read it is set to 4, which
     * updateSpinLabel treats like any value of 3 or more.
     */
    public int spinsUsed = 0;
    public ImageView wheelImage;
    public TextView spinButton;
    public Calendar calendar;
    public String dayKey;
    public MaxRewardedAd rewardedAd;
    public MaxAdView bannerAd;
    public int retryAttempt;

    public FirebaseFirestore firestore = FirebaseFirestore.b();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);
        e_2.h(Spin.this);
        e_2.d().b(c_2.class).c();
        //Set Status Bar Color
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#03A9F4"));

        wheelImage = findViewById(R.id.spin_wheel);
        spinButton = findViewById(R.id.spin_button);
        spinButton.setEnabled(false);//enabled by updateSpinLabel once the spin count is loaded
        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Uses the same zero-based month scheme as the daily screen with a spin prefix, so each
        // day's count lives under a new key.
        dayKey = "spin"+year+"-"+month+"-"+day;
        loadSpinCount();
        // The Firestore callback runs later on the main thread, so this loop has filled
        // SEGMENT_ANGLES before the button can be enabled and clicked.
        for (int i = 0; i < SEGMENT_ANGLES.length; i++) {
            SEGMENT_ANGLES[i] = (i + 1) * 30;
        }

        loadAds();
        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two guards do different jobs: spinning stops overlapping rotations, and
                // spinsUsed < 3 rechecks the daily limit at click time.
                if (!spinning && spinsUsed < 3) {
                    targetSegment = RANDOM.nextInt(SEGMENT_REWARDS.length);
                    // Rotates from 0 to the segment angle plus twelve full turns around the view's
                    // center. For targetSegment 3 that is 120 + 4320 = 4440 degrees.
                    RotateAnimation rotateAnimation = new RotateAnimation(0f, SEGMENT_ANGLES[targetSegment]+360*12 , Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    // A 3600 ms run with a decelerating interpolator slows the wheel toward the
                    // end, and fillAfter keeps the wheel at its final angle instead of snapping
                    // back to 0.
                    rotateAnimation.setDuration(3600);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setInterpolator(new DecelerateInterpolator());

                    rotateAnimation.setAnimationListener(new SpinAnimationListener(Spin.this));
                    wheelImage.startAnimation(rotateAnimation);
                    spinning = true;
                }
            }
        });

    }

    public final void loadAds(){
        //Rewarded Ad
        rewardedAd = MaxRewardedAd.getInstance("YOUR_SPIN_REWARDED_AD_UNIT_ID", this);
        rewardedAd.setListener(new SpinRewardedAdListener(this));
        rewardedAd.loadAd();

        //Banner Ad
        bannerAd = new MaxAdView("YOUR_SPIN_BANNER_AD_UNIT_ID", Spin.this);
        bannerAd.setListener(new BannerAdListener());
        int width = FrameLayout.LayoutParams.MATCH_PARENT;
        // A fixed 150 pixels, not scaled by screen density.
        int heightPx = 150;
        bannerAd.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx, Gravity.BOTTOM));
        bannerAd.setBackgroundColor(Color.parseColor("#03A9F4"));
        LinearLayout bannerlayout = findViewById(R.id.max_banner_spin2);
        bannerlayout.addView(bannerAd);
        bannerAd.loadAd();
    }

    /**
     * The outer try only covers exceptions thrown while building and submitting the read; a failed
     * read reports itself through the callback instead.
     */
    public final void loadSpinCount(){
        try {
            firestore.a("users").a(userIdHelper.getUserId(Spin.this)).a().addOnCompleteListener(new OnCompleteListener<f_2>() {
                @Override
                public void onComplete(@NonNull Task<f_2> task) {
                    if (task.isSuccessful()) {
                        f_2 doc = task.getResult();
                        // A false doc.a() and a failed read both set spinsUsed to 4, which locks
                        // the button for the session. Only a failed read also shows the
                        // non-cancelable error dialog.
                        if (doc.a()) {
                            try {
                                // A value whose text does not parse as an integer falls to the
                                // catch and counts as no spins used.
                                spinsUsed = Integer.parseInt(String.valueOf(doc.b(dayKey)));
                                updateSpinLabel(Spin.this);
                            } catch (Exception e) {
                                spinsUsed = 0;
                                updateSpinLabel(Spin.this);
                            }
                        } else {
                            spinsUsed = 4;
                            updateSpinLabel(Spin.this);
                        }
                    } else {
                        spinsUsed = 4;
                        updateSpinLabel(Spin.this);
                        //Dialog Message
                        AlertDialog.Builder builder = new AlertDialog.Builder(Spin.this);
                        builder.setMessage("Error! Please check your Connection.");
                        builder.setCancelable(false);
                        builder.setPositiveButton(
                                "OK",
                                new DialogOkListener());

                        builder.create().show();
                    }
                }
            });
        }catch(Exception e){
            // The button stays disabled, as onCreate left it, because no count was loaded to
            // enable it.
            spinButton.setEnabled(false);
        }
    }

    /**
     * Shows 3 minus spinsUsed on the label: 0 gives SPIN 3 and 2 gives SPIN 1, while 3 or more
     * shows SPIN 0 and disables the button. A negative count matches no branch, so the label and
     * enabled state stay as they were.
     */
    public static void updateSpinLabel(Spin activity){
        if(activity.spinsUsed==0){
            activity.spinButton.setText("SPIN 3");
            activity.spinButton.setEnabled(true);
        }else if(activity.spinsUsed==1){
            activity.spinButton.setText("SPIN 2");
            activity.spinButton.setEnabled(true);
        }else if(activity.spinsUsed==2){
            activity.spinButton.setText("SPIN 1");
            activity.spinButton.setEnabled(true);
        }else if(activity.spinsUsed>=3){
            activity.spinButton.setText("SPIN 0");
            activity.spinButton.setEnabled(false);
        }
    }


}
