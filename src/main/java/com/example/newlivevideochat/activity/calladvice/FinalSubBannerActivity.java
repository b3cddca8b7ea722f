/*
 * Reached from the third banner on CallAdviceActivity, this screen loads two BIG ad slots and
 * offers one link to RoomActivity. Ads follow the shared AdManager.config switch, the instance is
 * added to the inherited activities collection, and back goes through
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

public class FinalSubBannerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
     AdSize adsSize = AdSize.BIG;
        super.onCreate(savedInstanceState);
        // The activity_sub_banner_final layout must supply adsLayout, adsLayout1, iv_back and
        // iv_banner3; a missing id gives null, and setOnClickListener on null throws.
        setContentView(R.layout.activity_sub_banner_final);
        if (AdManager.config !=null && AdManager.config.adsSwitch!=null && AdManager.config.adsSwitch.trim().length()>0 && AdManager.config.adsSwitch.trim().equals("1")) {
            AdManager.loadAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadAd(this, findViewById(R.id.adsLayout1), adsSize.name(), true);
        } else {
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout1), adsSize.name(), true);
        }

        activities.add(FinalSubBannerActivity.this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_banner3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like BannerOneTwoActivity, this screen leaves the banner flow for RoomActivity
                // via AdManager.openScreen.
                AdManager.openScreen(FinalSubBannerActivity.this, new Intent(FinalSubBannerActivity.this, RoomActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.handleBack(this);
    }
}
