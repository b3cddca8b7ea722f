/*
 * Second sub-screen of the second banner branch: after filling two BIG ad slots it offers links to
 * BannerOneOneActivity and BannerOneTwoActivity, both in the first branch. Ads come from loadAd or
 * loadDefaultAd according to the shared AdManager.config switch. The instance joins the inherited
 * activities collection, and back goes through ActivityNavigator.handleBack.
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

public class BannerTwoTwoActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
       AdSize adsSize = AdSize.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_two_two);
        // The null checks run left to right, so adsSwitch is not read when config is null and trim
        // is not called on a null switch.
        if (AdManager.config !=null && AdManager.config.adsSwitch!=null && AdManager.config.adsSwitch.trim().length()>0 && AdManager.config.adsSwitch.trim().equals("1")) {
            AdManager.loadAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            // The second slot differs from the first only in its view and the true flag.
            AdManager.loadAd(this, findViewById(R.id.adsLayout1), adsSize.name(), true);
        } else {
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout1), adsSize.name(), true);
        }
        activities.add(BannerTwoTwoActivity.this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_banner2_b21).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openScreen(BannerTwoTwoActivity.this, new Intent(BannerTwoTwoActivity.this, BannerOneOneActivity.class));
            }
        });
        findViewById(R.id.iv_banner2_b22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares its destination with the single link on BannerOneOneActivity.
                AdManager.openScreen(BannerTwoTwoActivity.this, new Intent(BannerTwoTwoActivity.this, BannerOneTwoActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.handleBack(this);
    }
}
