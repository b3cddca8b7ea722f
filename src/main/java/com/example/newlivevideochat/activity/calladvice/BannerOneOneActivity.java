/*
 * Shows a two-slot ad screen whose only forward link leads to BannerOneTwoActivity. It is reached
 * from BannerOneActivity, CallAdviceActivity and both BannerTwo sub-screens. Ad loading follows
 * the shared AdManager.config switch, the instance joins the inherited activities collection, and
 * back is routed through ActivityNavigator.handleBack.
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

public class BannerOneOneActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdSize adsSize = AdSize.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_one_one);
        // Only a trimmed adsSwitch of exactly "1" selects loadAd; a missing config, a null switch
        // or any other text uses loadDefaultAd for both slots.
        if (AdManager.config !=null && AdManager.config.adsSwitch!=null && AdManager.config.adsSwitch.trim().length()>0 && AdManager.config.adsSwitch.trim().equals("1")) {
            AdManager.loadAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadAd(this, findViewById(R.id.adsLayout1), adsSize.name(), true);
        } else {
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout1), adsSize.name(), true);
        }

        activities.add(BannerOneOneActivity.this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_banner1_a2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like every forward link in these screens, the Intent is handed to
                // AdManager.openScreen rather than started directly.
                AdManager.openScreen(BannerOneOneActivity.this, new Intent(BannerOneOneActivity.this, BannerOneTwoActivity.class));
            }
        });

    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.handleBack(this);
    }
}
