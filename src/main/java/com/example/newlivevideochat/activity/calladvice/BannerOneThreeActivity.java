/*
 * Leaf screen of the banner flow: it loads two BIG ad slots and offers only a back button, with no
 * forward link. It is opened from BannerOneActivity and BannerTwoOneActivity.
 */
package com.example.newlivevideochat.activity.calladvice;

import android.os.Bundle;
import android.view.View;

import com.example.newlivevideochat.activity.BaseActivity;
import com.momex.livevideocall.randomvideochat.R;

import adsdk.core.ads.common.helper.ActivityNavigator;
import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;

public class BannerOneThreeActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdSize adsSize = AdSize.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_one_three);
        // A trimmed adsSwitch of "1" picks loadAd; anything else, including a null config, picks
        // loadDefaultAd.
        if (AdManager.config !=null && AdManager.config.adsSwitch!=null && AdManager.config.adsSwitch.trim().length()>0 && AdManager.config.adsSwitch.trim().equals("1")) {
            AdManager.loadAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadAd(this, findViewById(R.id.adsLayout1), adsSize.name(), true);
        } else {
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout1), adsSize.name(), true);
        }

        // The instance is added to the activities collection inherited from BaseActivity.
        activities.add(BannerOneThreeActivity.this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back goes only through ActivityNavigator.handleBack, since super.onBackPressed is not
        // called.
        ActivityNavigator.handleBack(this);
    }
}
