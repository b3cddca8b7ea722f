/*
 * Second branch of the banner flow, opened from CallAdviceActivity: it loads two BIG ad slots and
 * offers two taps, one to BannerTwoOneActivity and one to BannerTwoTwoActivity. Ad choice depends
 * on the shared AdManager.config switch, the instance is recorded in the inherited activities
 * collection, and back is handled by ActivityNavigator.handleBack.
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

public class BannerTwoActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate but only read after setContentView, so this order has no
        // effect on the ad calls.
        AdSize adsSize = AdSize.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_two);
        // The length check and the equals("1") test both use the trimmed value, so " 1" counts as
        // on and "  " as off.
        if (AdManager.config !=null && AdManager.config.adsSwitch!=null && AdManager.config.adsSwitch.trim().length()>0 && AdManager.config.adsSwitch.trim().equals("1")) {
            AdManager.loadAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadAd(this, findViewById(R.id.adsLayout1), adsSize.name(), true);
        } else {
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout1), adsSize.name(), true);
        }

        activities.add(BannerTwoActivity.this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_banner2_a1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openScreen(BannerTwoActivity.this, new Intent(BannerTwoActivity.this, BannerTwoOneActivity.class));
            }
        });
        findViewById(R.id.iv_banner2_b1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openScreen(BannerTwoActivity.this, new Intent(BannerTwoActivity.this, BannerTwoTwoActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Overriding without calling super leaves any finishing of this screen to handleBack.
        ActivityNavigator.handleBack(this);
    }
}
