/*
 * Builds a screen that fills two BIG ad slots and offers three image taps, each leading to a
 * deeper banner screen. onCreate chooses between AdManager.loadAd and loadDefaultAd from the
 * shared AdManager.config switch, then registers the instance in the inherited activities
 * collection, then wires the clicks. Every forward move goes through AdManager.openScreen and
 * every back move goes through ActivityNavigator.handleBack.
 */
package com.example.newlivevideochat.activity.calladvice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.newlivevideochat.activity.BaseActivity;
import com.momex.livevideocall.randomvideochat.R;

import adsdk.core.ads.common.helper.ActivityNavigator;
import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;

public class BannerOneActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdSize adsSize = AdSize.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_one);
        // Real loading runs only when config and adsSwitch are non-null and the trimmed switch
        // equals "1"; for example " 1 " passes, while null, "", "0" or "true" fall to the default
        // branch.
        if (AdManager.config !=null && AdManager.config.adsSwitch!=null && AdManager.config.adsSwitch.trim().length()>0 && AdManager.config.adsSwitch.trim().equals("1")) {
            // name() passes the enum constant's name, here "BIG"; the last flag is false for the
            // first slot and true for the second.
            AdManager.loadAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadAd(this, findViewById(R.id.adsLayout1), adsSize.name(), true);
        } else {
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout1), adsSize.name(), true);
        }

        activities.add(BannerOneActivity.this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_banner1_a1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openScreen(BannerOneActivity.this, new Intent(BannerOneActivity.this, BannerOneOneActivity.class));
            }
        });
        findViewById(R.id.iv_banner1_b1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openScreen(BannerOneActivity.this, new Intent(BannerOneActivity.this, BannerOneTwoActivity.class));
            }
        });
        findViewById(R.id.iv_banner1_c1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openScreen(BannerOneActivity.this, new Intent(BannerOneActivity.this, BannerOneThreeActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so leaving this screen depends entirely on
        // handleBack.
        ActivityNavigator.handleBack(this);
    }
}
