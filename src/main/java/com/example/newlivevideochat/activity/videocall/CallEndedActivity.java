package com.example.newlivevideochat.activity.videocall;

import android.os.Bundle;
import android.view.View;

import com.example.newlivevideochat.activity.BaseActivity;
import com.momex.livevideocall.randomvideochat.R;

import videochat.app.core.common.util.ActivityNavigator;
import videochat.app.core.common.util.AdManager;
import videochat.app.core.common.util.AdSize;

/**
 * Screen shown after a call, with a large ad and a rate-us link. Back is routed through
 * ActivityNavigator rather than a plain finish.
 */
public class CallEndedActivity extends BaseActivity
{

    @Override
    public void onBackPressed()
    {
        ActivityNavigator.navigateBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_ended);

        // There is no adsEnabled check here. A missing config or any adType other than "1" still
        // loads the fallback ad.
        if (AdManager.adConfig != null && AdManager.adConfig.adType!=null && AdManager.adConfig.adType.trim().length() > 0 && AdManager.adConfig.adType.trim().equals("1"))
            AdManager.loadPrimaryAd(this, findViewById(R.id.adsLayout), AdSize.BIG.name(), false);
        else
            AdManager.loadFallbackAd(this, findViewById(R.id.adsLayout), AdSize.BIG.name(), false);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        findViewById(R.id.tv_rate_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdManager.openRateUs(CallEndedActivity.this, getPackageName());

            }
        });


    }
}
