package com.example.newlivevideochat.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.momex.livevideocall.randomvideochat.R;

import app.videochat.common.ads.core.ActivityNavigator;
import app.videochat.common.ads.core.AdManager;
import app.videochat.common.ads.core.AdSize;
import app.videochat.common.callbacks.RoomBackClickListener;

/**
 * List of rooms. Every room tile leads to the same place.
 */
public class RoomActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout roomOne, roomTwo, roomThree, roomFour, roomFive;

    @Override
    public void onBackPressed() {
        ActivityNavigator.goBack(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // The tapped view is ignored, so all five rooms behave the same way.
        fetchConfigAndNavigate(RoomActivity.this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdSize size = AdSize.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room);
        // Ads are initialised before the banner flag is read in the next step.
        AdManager.initAds(this);

        if (AdManager.adConfig != null && AdManager.adConfig.bannerFlag != null && AdManager.adConfig.bannerFlag.trim().length() > 0) {
            if (AdManager.adConfig.bannerFlag.trim().equals("1")) {
                AdManager.loadBanner(this, findViewById(R.id.adsLayout), size.name(), false);
            } else {
                AdManager.loadBannerFallback(this, findViewById(R.id.adsLayout), size.name(), false);
            }
        } else {
            AdManager.loadBannerFallback(this, findViewById(R.id.adsLayout), size.name(), false);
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
        // This screen is added to the shared static activity list in BaseActivity.
        BaseActivity.activities.add(this);
    }
}
