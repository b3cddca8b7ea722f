/*
 * First of two choice screens: it fills four ad slots, then wires eleven option rows so that any
 * tap opens DatingWithGirlSecondActivity through AdManager.openScreen. Which row was tapped is
 * never read, so all eleven lead to the same screen with no extras. Unlike the second screen, this
 * one does not add itself to BaseActivity.activities, so finishAllActivities does not close it.
 * The back key goes through ActivityNavigator.handleBack, and the back icon uses
 * DatingWithGirlFirstBackClickListener.
 */
package com.example.newlivevideochat.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.momex.livevideocall.randomvideochat.R;

import core.video.chat.listeners.DatingWithGirlFirstBackClickListener;
import adsdk.core.ads.common.helper.ActivityNavigator;
import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;

public class DatingWithGirlFirstActivity extends BaseActivity implements View.OnClickListener {

    public LinearLayout oneLayout, twoLayout, threeLayout, fourLayout, fiveLayout, sixLayout, sevenLayout, eightLayout, nineLayout, tenLayout, elevenLayout;

    @Override
    public void onBackPressed() {
        ActivityNavigator.handleBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both sizes are set up front because the slots mix them: the top and bottom slots are big
        // and the middle two are small.
        AdSize smallAd = AdSize.SMALL;
        AdSize bigAd = AdSize.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dating_with_girl_first);


        // Four ad slots: only the top one passes false as the last argument, and the other three
        // pass true. The real banners are used only when adsSwitch is exactly "1" after trimming.
        if (AdManager.config != null && AdManager.config.adsSwitch != null && AdManager.config.adsSwitch.trim().length() > 0 && AdManager.config.adsSwitch.trim().equals("1")) {
            LinearLayout adContainer = findViewById(R.id.adsLayout);
            AdManager.loadAd(DatingWithGirlFirstActivity.this, adContainer, bigAd.name(), false);
            LinearLayout adContainer1 = findViewById(R.id.adsLayout1);
            AdManager.loadAd(DatingWithGirlFirstActivity.this, adContainer1, smallAd.name(), true);
            LinearLayout adContainer2 = findViewById(R.id.adsLayout2);
            AdManager.loadAd(DatingWithGirlFirstActivity.this, adContainer2, smallAd.name(), true);
            LinearLayout adContainer3 = findViewById(R.id.adsLayout3);
            AdManager.loadAd(DatingWithGirlFirstActivity.this, adContainer3, bigAd.name(), true);
        } else {
            // The fallback branch mirrors the one above slot for slot, with the same container,
            // size and last argument, and differs only in calling loadDefaultAd.
            LinearLayout adContainer = findViewById(R.id.adsLayout);
            AdManager.loadDefaultAd(this, adContainer, bigAd.name(), false);
            LinearLayout adContainer1 = findViewById(R.id.adsLayout1);
            AdManager.loadDefaultAd(this, adContainer1, smallAd.name(), true);
            LinearLayout adContainer2 = findViewById(R.id.adsLayout2);
            AdManager.loadDefaultAd(this, adContainer2, smallAd.name(), true);
            LinearLayout adContainer3 = findViewById(R.id.adsLayout3);
            AdManager.loadDefaultAd(this, adContainer3, bigAd.name(), true);
        }

        oneLayout = findViewById(R.id.one_ll);
        twoLayout = findViewById(R.id.two_ll);
        threeLayout = findViewById(R.id.three_ll);
        fourLayout = findViewById(R.id.four_ll);
        fiveLayout = findViewById(R.id.five_ll);
        sixLayout = findViewById(R.id.six_ll);
        sevenLayout = findViewById(R.id.seven_ll);
        eightLayout = findViewById(R.id.eight_ll);
        nineLayout = findViewById(R.id.nine_ll);
        tenLayout = findViewById(R.id.ten_ll);
        elevenLayout = findViewById(R.id.eleven_ll);

        // Every row shares this activity as its listener. Each id must exist in the layout, or
        // findViewById returns null and setOnClickListener throws here.
        oneLayout.setOnClickListener(this);
        twoLayout.setOnClickListener(this);
        threeLayout.setOnClickListener(this);
        fourLayout.setOnClickListener(this);
        fiveLayout.setOnClickListener(this);
        sixLayout.setOnClickListener(this);
        sevenLayout.setOnClickListener(this);
        eightLayout.setOnClickListener(this);
        nineLayout.setOnClickListener(this);
        tenLayout.setOnClickListener(this);
        elevenLayout.setOnClickListener(this);

        // The back icon uses its own listener class, while the system back key goes to
        // onBackPressed above.
        findViewById(R.id.iv_back).setOnClickListener(new DatingWithGirlFirstBackClickListener(this));
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // A new intent is built on every tap and carries no extras.
        Intent intent = new Intent(DatingWithGirlFirstActivity.this, DatingWithGirlSecondActivity.class);
        AdManager.openScreen(this, intent);
    }
}
