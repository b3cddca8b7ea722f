/*
 * Shows the screen after a call: a large ad, a back arrow and a rate-us link, with back navigation
 * handed to ActivityNavigator.
 */
package com.example.newlivevideochat.activity.videocall;

import android.os.Bundle;
import android.view.View;

import com.example.newlivevideochat.activity.BaseActivity;
import com.momex.livevideocall.randomvideochat.R;

import adsdk.core.ads.common.helper.ActivityNavigator;
import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;

public class CallEndedActivity extends BaseActivity
{

    @Override
    public void onBackPressed()
    {
        // Skips the default finish and lets ActivityNavigator decide where back goes.
        ActivityNavigator.handleBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_ended);

        // There is no adStatus check here. A missing config or any adType other than "1" still
        // loads the fallback ad.
        if (AdManager.config != null && AdManager.config.adType!=null && AdManager.config.adType.trim().length() > 0 && AdManager.config.adType.trim().equals("1"))
            AdManager.loadAd(this, findViewById(R.id.adsLayout), AdSize.BIG.name(), false);
        else
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), AdSize.BIG.name(), false);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the back arrow through onBackPressed, so the arrow and the system back key
                // do the same thing.
                onBackPressed();
            }
        });

        findViewById(R.id.tv_rate_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the store listing for this app's own package name.
                AdManager.openStoreListing(CallEndedActivity.this, getPackageName());

            }
        });


    }
}
