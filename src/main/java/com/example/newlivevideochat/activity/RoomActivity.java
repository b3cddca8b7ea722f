/*
 * Room picker screen. Five room layouts share one click handler, and every tap calls
 * fetchConfigAndNavigate whichever room was chosen. onCreate calls AdManager.initAds, then chooses
 * between loadAd and loadDefaultAd for the single BIG ad slot from adsSwitch. It finally registers
 * this activity in BaseActivity.activities.
 */
package com.example.newlivevideochat.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.momex.livevideocall.randomvideochat.R;

import adsdk.core.ads.common.helper.ActivityNavigator;
import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;
import app.videochat.common.callbacks.RoomBackClickListener;

public class RoomActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout roomOne, roomTwo, roomThree, roomFour, roomFive;

    @Override
    public void onBackPressed() {
        ActivityNavigator.handleBack(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // The view is not inspected, so all five rooms lead to the same navigation.
        fetchConfigAndNavigate(RoomActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdSize size = AdSize.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);
        AdManager.initAds(this);

        // loadAd runs only when the trimmed adsSwitch equals "1". A null config or a blank switch
        // uses loadDefaultAd.
        if (AdManager.config != null && AdManager.config.adsSwitch != null && AdManager.config.adsSwitch.trim().length() > 0) {
            if (AdManager.config.adsSwitch.trim().equals("1")) {
                AdManager.loadAd(this, findViewById(R.id.adsLayout), size.name(), false);
            } else {
                AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), size.name(), false);
            }
        } else {
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), size.name(), false);
        }

        roomOne = findViewById(R.id.room_one);
        roomTwo = findViewById(R.id.room_two);
        roomThree = findViewById(R.id.room_three);
        roomFour = findViewById(R.id.room_four);
        roomFive = findViewById(R.id.room_five);
        roomOne.setOnClickListener(this);
        roomTwo.setOnClickListener(this);
        roomThree.setOnClickListener(this);
        roomFour.setOnClickListener(this);
        roomFive.setOnClickListener(this);

        findViewById(R.id.iv_back).setOnClickListener(new RoomBackClickListener(this));
        // Added after setup, so the list holds this activity only once onCreate has finished.
        BaseActivity.activities.add(this);
    }
}
