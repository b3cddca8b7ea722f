/*
 * Opened from any of the three join-room rows on CallAdviceActivity, this screen loads two BIG ad
 * slots and gives three room taps that all open RoomActivity. Ad loading follows the shared
 * AdManager.config switch, the instance joins the inherited activities collection, and back is
 * routed through ActivityNavigator.handleBack. Every forward tap builds a fresh Intent and hands
 * it to AdManager.openScreen.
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

public class JoinCallRoomActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdSize adsSize = AdSize.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_call_room);
        // For example, adsSwitch "1\n" trims to "1" and loads real ads, while "11" or "on" fall
        // back to defaults.
        if (AdManager.config !=null && AdManager.config.adsSwitch!=null && AdManager.config.adsSwitch.trim().length()>0 && AdManager.config.adsSwitch.trim().equals("1")) {
            AdManager.loadAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadAd(this, findViewById(R.id.adsLayout1), adsSize.name(), true);
        } else {
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), adsSize.name(), false);
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout1), adsSize.name(), true);
        }
        // Registration comes after the ad calls and before the listeners, as on the banner
        // screens.
        activities.add(JoinCallRoomActivity.this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The three room taps are interchangeable; none passes extras, so RoomActivity gets the
        // same Intent from each.
        findViewById(R.id.iv_join_room1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openScreen(JoinCallRoomActivity.this, new Intent(JoinCallRoomActivity.this, RoomActivity.class));
            }
        });
        findViewById(R.id.iv_join_room2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openScreen(JoinCallRoomActivity.this, new Intent(JoinCallRoomActivity.this, RoomActivity.class));
            }
        });
        findViewById(R.id.iv_join_room3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.openScreen(JoinCallRoomActivity.this, new Intent(JoinCallRoomActivity.this, RoomActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.handleBack(this);
    }
}
