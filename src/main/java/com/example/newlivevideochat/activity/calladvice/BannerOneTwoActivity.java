/*
 * Displays two ad slots and one link that leaves the banner flow for RoomActivity. It is reached
 * from BannerOneActivity, BannerOneOneActivity and BannerTwoTwoActivity. It chooses live or
 * default ads by the shared AdManager.config switch and routes back through
 * ActivityNavigator.handleBack.
 */
package com.example.newlivevideochat.activity.calladvice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.newlivevideochat.activity.BaseActivity;
import com.example.newlivevideochat.activity.RoomActivity;
import com.momex.livevideocall.randomvideochat.R;

import adsdk.core.ads.common.helper.ActivityNavigator;
import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;

public class BannerOneTwoActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdSize adsSize = AdSize.BIG;
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null and the
        // ad helpers and listeners get no views.
        setContentView(R.layout.activity_banner_one_two);
        // Either branch fills the same two slots, adsLayout with flag false and adsLayout1 with
        // flag true.
        if (AdManager.config !=null && AdManager.config.adsSwitch!=null && AdManager.config.adsSwitch.trim().length()>0 && AdManager.config.adsSwitch.trim().equals("1")) {
            AdManager.loadAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadAd(this, findViewById(R.id.adsLayout1), adsSize.name(), true);
        } else {
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout1), adsSize.name(), true);
        }

        activities.add(BannerOneTwoActivity.this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_banner1_a3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only exit from the banner flow on this screen, and it still goes
                // through AdManager.openScreen.
                AdManager.openScreen(BannerOneTwoActivity.this, new Intent(BannerOneTwoActivity.this, RoomActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.handleBack(this);
    }
}
