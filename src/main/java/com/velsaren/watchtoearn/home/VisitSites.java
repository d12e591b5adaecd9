/*
 * Shows the visit-sites layout; the activity keeps no state and has no behavior beyond setting
 * that content view.
 */
package com.velsaren.watchtoearn.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velsaren.watchtoearn.R;

public class VisitSites extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_sites);
    }
}
