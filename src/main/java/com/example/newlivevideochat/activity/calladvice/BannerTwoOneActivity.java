/*
 * Sub-screen of the second banner branch that loads two BIG ad slots and cross-links into the
 * first branch: one tap opens BannerOneOneActivity, the other opens BannerOneThreeActivity. It
 * follows the same pattern as the other banner screens, with switch-driven ad loading and
 * registration in the inherited activities collection. Forward moves go through
 * AdManager.openScreen and back moves through ActivityNavigator.handleBack.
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

public class BannerTwoOneActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdSize adsSize = AdSize.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_two_one);
        // Example: with adsSwitch "1" both slots use loadAd, and with "0" or a null config both
        // use loadDefaultAd, so the two slots never mix.
        if (AdManager.config !=null && AdManager.config.adsSwitch!=null && AdManager.config.adsSwitch.trim().length()>0 && AdManager.config.adsSwitch.trim().equals("1")) {
            AdManager.loadAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadAd(this, findViewById(R.id.adsLayout1), adsSize.name(), true);
        } else {
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout1), adsSize.name(), true);
        }
        activities.add(BannerTwoOneActivity.this);
        // The on-screen back icon calls onBackPressed, so it takes the same handleBack path as the
        // system back button.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_banner2_a21).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openScreen(BannerTwoOneActivity.this, new Intent(BannerTwoOneActivity.this, BannerOneOneActivity.class));
            }
        });
        findViewById(R.id.iv_banner2_a22).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openScreen(BannerTwoOneActivity.this, new Intent(BannerTwoOneActivity.this, BannerOneThreeActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.handleBack(this);
    }
}
