/*
 * Serves as the hub of the call-advice screens: it fills four ad slots and links out to every
 * branch of the flow. Banner taps open BannerOneActivity, BannerTwoActivity,
 * FinalSubBannerActivity and BannerOneOneActivity, and all three join-room rows open
 * JoinCallRoomActivity, each through AdManager.openScreen. Ad calls follow the shared
 * AdManager.config switch, and back is routed through ActivityNavigator.handleBack. Unlike the
 * screens it opens, it does not add itself to the inherited activities collection.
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

public class CallAdviceActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
      // Two sizes are used: SMALL for the middle slots adsLayout1 and adsLayout2, and BIG for
      // adsLayout and adsLayout3.
      AdSize adsSizeSmall = AdSize.SMALL;
      AdSize adsSize = AdSize.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_advice);
        // The branch is all or nothing: a trimmed switch of "1" sends all four slots to loadAd,
        // and any other state sends all four to loadDefaultAd with the same sizes and flags.
        if (AdManager.config !=null && AdManager.config.adsSwitch!=null && AdManager.config.adsSwitch.trim().length()>0 && AdManager.config.adsSwitch.trim().equals("1")) {
            // Only this first slot gets the false flag; the other three pass true.
            AdManager.loadAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadAd(this, findViewById(R.id.adsLayout1), adsSizeSmall.name(), true);
            AdManager.loadAd(this, findViewById(R.id.adsLayout2), adsSizeSmall.name(), true);
            AdManager.loadAd(this, findViewById(R.id.adsLayout3), adsSize.name(), true);
        } else {
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout1), adsSizeSmall.name(), true);
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout2), adsSizeSmall.name(), true);
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout3), adsSize.name(), true);
        }
        // The back icon reuses onBackPressed so both back paths behave alike.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.iv_adv_banner1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openScreen(CallAdviceActivity.this, new Intent(CallAdviceActivity.this, BannerOneActivity.class));
            }
        });

        // The three join-room rows share one destination, so changing it means editing all three
        // listeners.
        findViewById(R.id.rv_join_call_room1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openScreen(CallAdviceActivity.this, new Intent(CallAdviceActivity.this, JoinCallRoomActivity.class));
            }
        });
        findViewById(R.id.rv_join_call_room2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openScreen(CallAdviceActivity.this, new Intent(CallAdviceActivity.this, JoinCallRoomActivity.class));
            }
        });
        findViewById(R.id.rv_join_call_room3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openScreen(CallAdviceActivity.this, new Intent(CallAdviceActivity.this, JoinCallRoomActivity.class));
            }
        });
        findViewById(R.id.iv_adv_banner2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openScreen(CallAdviceActivity.this, new Intent(CallAdviceActivity.this, BannerTwoActivity.class));
            }
        });
        findViewById(R.id.iv_adv_banner3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openScreen(CallAdviceActivity.this, new Intent(CallAdviceActivity.this, FinalSubBannerActivity.class));
            }
        });
        findViewById(R.id.iv_adv_banner4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This banner skips the first branch's top screen and goes straight to
                // BannerOneOneActivity.
                AdManager.openScreen(CallAdviceActivity.this, new Intent(CallAdviceActivity.this, BannerOneOneActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // There is no super call, so back behaviour rests on handleBack.
        ActivityNavigator.handleBack(this);
    }
}
