/*
 * Age selection screen: it loads one big banner, then wires five age rows so that a tap on any of
 * them moves on to RoomActivity through AdManager.openScreen. The screen registers itself in
 * BaseActivity.activities, so a later finishAllActivities call closes it along with the rest of
 * the flow.
 */
package com.example.newlivevideochat.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.momex.livevideocall.randomvideochat.R;

import core.video.chat.listeners.AgeBackClickListener;
import adsdk.core.ads.common.helper.ActivityNavigator;
import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;

public class AgeActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout age18Layout, age21Layout, age26Layout, age31Layout, age36Layout;

    @Override
    public void onBackPressed() {
        ActivityNavigator.handleBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdSize adSize = AdSize.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_age);

        // Only an adsSwitch value of exactly "1" after trimming gives the real banner; anything
        // else, including no config, uses the fallback.
        if (AdManager.config != null && AdManager.config.adsSwitch != null && AdManager.config.adsSwitch.trim().length() > 0 && AdManager.config.adsSwitch.trim().equals("1")) {
            LinearLayout adContainer = findViewById(R.id.adsLayout);
            AdManager.loadAd(AgeActivity.this, adContainer, adSize.name(), false);
        } else {
            LinearLayout adContainer = findViewById(R.id.adsLayout);
            AdManager.loadDefaultAd(this, adContainer, adSize.name(), false);
        }
        age18Layout = findViewById(R.id.age_18_ll);
        age21Layout = findViewById(R.id.age_21_ll);
        age26Layout = findViewById(R.id.age_26_ll);
        age31Layout = findViewById(R.id.age_31_ll);
        age36Layout = findViewById(R.id.age_36_ll);

        // All five rows share this activity as their listener, and onClick never reads which view
        // was tapped, so the chosen age is neither stored nor passed on.
        age18Layout.setOnClickListener(this);
        age21Layout.setOnClickListener(this);
        age26Layout.setOnClickListener(this);
        age31Layout.setOnClickListener(this);
        age36Layout.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(new AgeBackClickListener(this));
        // Each creation appends a new entry to the shared list, which is only emptied by
        // finishAllActivities.
        activities.add(AgeActivity.this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        // The intent carries no extras, so every row leads to the same RoomActivity launch.
        Intent roomIntent = new Intent(AgeActivity.this, RoomActivity.class);
        AdManager.openScreen(this, roomIntent);
    }
}
