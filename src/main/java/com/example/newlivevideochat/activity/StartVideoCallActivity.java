/*
 * Hub screen shown before a call. It requests a BIG banner, then wires four rows and a back icon,
 * each to its own listener that receives this activity. The call advice row is shown or hidden
 * from the ad config once, when the screen is created.
 */
package com.example.newlivevideochat.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.momex.livevideocall.randomvideochat.R;

import app.video.chat.listener.CallAdviceClickListener;
import app.video.chat.listener.StartVideoCallClickListener;
import app.video.chat.listener.StrangersVideoCallClickListener;
import app.video.chat.listener.VideoCallBackClickListener;
import app.video.chat.listener.VideoCallRoomClickListener;
import adsdk.core.ads.common.helper.ActivityNavigator;
import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;

public class StartVideoCallActivity extends BaseActivity {

    public LinearLayout startVideoCallLayout;
    public LinearLayout strangersVideoCallLayout;
    public LinearLayout callAdviceLayout;
    public LinearLayout videoCallRoomLayout;

    @Override
    public void onBackPressed() {
        // System back goes through handleBack, while the on-screen back icon uses
        // VideoCallBackClickListener instead.
        ActivityNavigator.handleBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_video_call);

        // Same banner rule as the settings screen but at BIG size: adsSwitch "1" shows the ad
        // banner, while anything else or no config shows the default one.
        if (AdManager.config != null && AdManager.config.adsSwitch != null &&
                AdManager.config.adsSwitch.trim().length() > 0 &&
                AdManager.config.adsSwitch.trim().equals("1")) {
            AdManager.loadAd(this, findViewById(R.id.adsLayout),
                    AdSize.BIG.name(), false);
        } else {
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout),
                    AdSize.BIG.name(), false);
        }
        // The rows are bound after the banner is requested; this activity sets no handler on them
        // other than the listeners below.
        startVideoCallLayout = findViewById(R.id.ly_start_video_call);
        strangersVideoCallLayout = findViewById(R.id.ly_strangers_video_call);
        callAdviceLayout = findViewById(R.id.ly_call_advice);
        videoCallRoomLayout = findViewById(R.id.ly_video_call_room);
        findViewById(R.id.iv_back).setOnClickListener(new VideoCallBackClickListener(StartVideoCallActivity.this));
        startVideoCallLayout.setOnClickListener(new StartVideoCallClickListener(StartVideoCallActivity.this));
        strangersVideoCallLayout.setOnClickListener(new StrangersVideoCallClickListener(StartVideoCallActivity.this));
        callAdviceLayout.setOnClickListener(new CallAdviceClickListener(StartVideoCallActivity.this));
        videoCallRoomLayout.setOnClickListener(new VideoCallRoomClickListener(StartVideoCallActivity.this));

        // The call advice row is visible only when callAdviceFlag is 1; a null config hides it.
        if (AdManager.config != null && AdManager.config.callAdviceFlag == 1) {
            callAdviceLayout.setVisibility(View.VISIBLE);
        } else {
            callAdviceLayout.setVisibility(View.GONE);
        }
    }
}
