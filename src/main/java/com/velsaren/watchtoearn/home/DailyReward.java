/*
 * Shows a seven-button weekly reward screen where only today's button can become active, and
 * pressing it plays a rewarded ad. onCreate disables every button, builds a per-date key and calls
 * refreshButtons. If a local preference under that key does not mark the day as claimed,
 * refreshButtons enables today's button and calls checkClaimed, which asks Firestore whether the
 * user's document marks the same key as claimed. The Firestore answer arrives asynchronously, so
 * today's button can show as active at first and switch to the collected look afterwards. dayKey
 * and dayOfWeek are set once in onCreate and shared by all later calls, so they do not change if
 * the screen stays open past midnight.
 */
package com.velsaren.watchtoearn.home;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.velsaren.watchtoearn.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestore;

import util.UserIdHelper;

import listeners.RewardedAdListener;

import java.util.Calendar;

import r2.e_2;

import v2.c_2;

import x3.f_2;

public class DailyReward extends AppCompatActivity implements View.OnClickListener{
    /**
     * Only the button that matches dayOfWeek is ever enabled or restyled; the other six stay
     * disabled with their layout look.
     */
    public Button sundayButton, mondayButton, tuesdayButton, wednesdayButton,thursdayButton, fridayButton, saturdayButton;
    public Calendar calendar;
    public String dayKey;
    public UserIdHelper userIdHelper = new UserIdHelper();
    public FirebaseFirestore firestore = FirebaseFirestore.b();
    /**
     * Holds Calendar.DAY_OF_WEEK, which runs from SUNDAY (1) to SATURDAY (7) and selects which
     * branch of refreshButtons runs.
     */
    public int dayOfWeek;
    public int retryAttempt;
    public static final int NONE = 0;


    /**
     * Created and loaded in onCreate; onClick shows it only when isReady reports a loaded ad.
     */
    public MaxRewardedAd rewardedAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_reward);

        Window window = this.getWindow();
        // Clearing the translucent flag and asking the window to draw system bar backgrounds lets
        // the setStatusBarColor call below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.parseColor("#51459E"));

        e_2.h(DailyReward.this);
        e_2.d().b(c_2.class).c();

        mondayButton = findViewById(R.id.daily_monday);
        tuesdayButton = findViewById(R.id.daily_tuesday);
        wednesdayButton = findViewById(R.id.daily_wednesday);
        thursdayButton = findViewById(R.id.daily_thursday);
        fridayButton = findViewById(R.id.daily_friday);
        saturdayButton = findViewById(R.id.daily_saturday);
        sundayButton = findViewById(R.id.daily_sunday);
        // Every day starts disabled and refreshButtons enables at most one, so days other than
        // today can never be pressed.
        sundayButton.setEnabled(false);
        mondayButton.setEnabled(false);
        tuesdayButton.setEnabled(false);
        wednesdayButton.setEnabled(false);
        thursdayButton.setEnabled(false);
        fridayButton.setEnabled(false);
        saturdayButton.setEnabled(false);

        // All seven buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        sundayButton.setOnClickListener(this);
        mondayButton.setOnClickListener(this);
        tuesdayButton.setOnClickListener(this);
        wednesdayButton.setOnClickListener(this);
        thursdayButton.setOnClickListener(this);
        fridayButton.setOnClickListener(this);
        saturdayButton.setOnClickListener(this);

        calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // MONTH is zero-based, so day 5 of the third month gives a key like dailyYYYY-2-5 with the
        // year in place of YYYY. The same key names both the local preference and the Firestore
        // field.
        dayKey = "daily"+year+"-"+month+"-"+day;
        // Must run after dayKey and dayOfWeek are set, because refreshButtons reads both.
        refreshButtons();
        rewardedAd = MaxRewardedAd.getInstance("YOUR_DAILY_REWARDED_AD_UNIT_ID", this);
        // The listener is attached before loadAd so that it receives the load callbacks.
        rewardedAd.setListener(new RewardedAdListener(this));
        rewardedAd.loadAd();
    }


    /**
     * Runs only the branch whose constant equals dayOfWeek. If the local preference is true, the
     * button gets the collected look and is disabled. If it is false, which is also the default
     * when the key is absent, the button gets the active look and the remote check starts. A day
     * already recorded locally never triggers a Firestore read.
     */
    public final void refreshButtons(){
        SharedPreferences prefs = getSharedPreferences("DAILY_REWARD", MODE_PRIVATE);
        boolean claimed = prefs.getBoolean(dayKey,false);

        if(dayOfWeek == Calendar.SUNDAY) {
            if(claimed) {
                sundayButton.setBackground(getResources().getDrawable(R.drawable.daily_button_collect));
                sundayButton.setEnabled(false);
            }else{
                // The completion listener is delivered on the main thread after this method
                // returns, so the active styling below is always applied first and a claimed
                // result from Firestore then overrides it.
                checkClaimed(sundayButton);
                sundayButton.setBackground(getResources().getDrawable(R.drawable.daily_button_active));
                sundayButton.setTextColor(Color.BLACK);
                sundayButton.setEnabled(true);
            }
        }else if(dayOfWeek == Calendar.MONDAY) {
            if(claimed) {
                mondayButton.setBackground(getResources().getDrawable(R.drawable.daily_button_collect));
                mondayButton.setEnabled(false);
            }else{
                checkClaimed(mondayButton);
                mondayButton.setBackground(getResources().getDrawable(R.drawable.daily_button_active));
                mondayButton.setTextColor(Color.BLACK);
                mondayButton.setEnabled(true);
            }
        }else if(dayOfWeek == Calendar.TUESDAY) {
            if(claimed) {
                tuesdayButton.setBackground(getResources().getDrawable(R.drawable.daily_button_collect));
                tuesdayButton.setEnabled(false);
            }else{
                checkClaimed(tuesdayButton);
                tuesdayButton.setBackground(getResources().getDrawable(R.drawable.daily_button_active));
                tuesdayButton.setTextColor(Color.BLACK);
                tuesdayButton.setEnabled(true);
            }
        }else if(dayOfWeek == Calendar.WEDNESDAY) {
            if(claimed) {
                wednesdayButton.setBackground(getResources().getDrawable(R.drawable.daily_button_collect));
                wednesdayButton.setEnabled(false);
            }else{
                checkClaimed(wednesdayButton);
                wednesdayButton.setBackground(getResources().getDrawable(R.drawable.daily_button_active));
                wednesdayButton.setTextColor(Color.BLACK);
                wednesdayButton.setEnabled(true);
            }
        }else if(dayOfWeek == Calendar.THURSDAY) {
            if(claimed) {
                thursdayButton.setBackground(getResources().getDrawable(R.drawable.daily_button_collect));
                thursdayButton.setEnabled(false);
            }else{
                checkClaimed(thursdayButton);
                thursdayButton.setBackground(getResources().getDrawable(R.drawable.daily_button_active));
                thursdayButton.setTextColor(Color.BLACK);
                thursdayButton.setEnabled(true);
            }
        }else if(dayOfWeek == Calendar.FRIDAY) {
            if(claimed) {
                fridayButton.setBackground(getResources().getDrawable(R.drawable.daily_button_collect));
                fridayButton.setEnabled(false);
            }else{
                checkClaimed(fridayButton);
                fridayButton.setBackground(getResources().getDrawable(R.drawable.daily_button_active));
                fridayButton.setTextColor(Color.BLACK);
                fridayButton.setEnabled(true);
            }
        }else if(dayOfWeek == Calendar.SATURDAY) {
            if(claimed) {
                saturdayButton.setBackground(getResources().getDrawable(R.drawable.daily_button_collect));
                saturdayButton.setEnabled(false);
            }else{
                checkClaimed(saturdayButton);
                saturdayButton.setBackground(getResources().getDrawable(R.drawable.daily_button_active));
                saturdayButton.setTextColor(Color.BLACK);
                saturdayButton.setEnabled(true);
            }
        }
    }

    /**
     * Reads the current user's document. If it exists and its dayKey value prints as "1", the
     * button switches to the collected look and is disabled; any other value leaves it active.
     */
    public final void checkClaimed(Button button){
        String userId = userIdHelper.getUserId(DailyReward.this);
        firestore.a("users").a(userId).a().addOnCompleteListener(new OnCompleteListener<f_2>() {
            @Override
            public void onComplete(@NonNull Task<f_2> task) {
                // A failed read, or a false result from doc.a(), changes nothing, so the button
                // keeps the state refreshButtons gave it.
                if(task.isSuccessful()){
                    f_2 doc = task.getResult();
                    if(doc.a()){
                        try{
                            Object claimed = doc.b(dayKey);
                            // The value is compared through toString, so a stored number 1 and a
                            // stored string "1" both count as claimed.
                            if(claimed.toString().equals("1")){
                                button.setBackground(getResources().getDrawable(R.drawable.daily_button_collect));
                                button.setEnabled(false);
                            }
                        }catch (Exception e) {
                            button.setBackground(getResources().getDrawable(R.drawable.daily_button_active));
                            button.setTextColor(Color.BLACK);
                            button.setEnabled(true);
                        }
                    }
                }
            }
        });
    }


    /**
     * All seven day ids lead to the same action, so which day was pressed does not matter, and any
     * other id is ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch(id){
            case R.id.daily_sunday:
            case R.id.daily_monday:
            case R.id.daily_tuesday:
            case R.id.daily_wednesday:
            case R.id.daily_thursday:
            case R.id.daily_friday:
            case R.id.daily_saturday:
                // A press made before the ad has finished loading does nothing here: no retry and
                // no message.
                if(rewardedAd.isReady()){
                    rewardedAd.showAd();
                }
        }
    }
}
