/*
 * Name step: one big banner, a text field prefilled from the name saved under NAME in
 * "my_pref_av", and a button labelled DONE or NEXT according to the EDIT extra. Taps are handed to
 * EnterNameNextClickListener and EnterNameBackClickListener.
 */
package com.example.newlivevideochat.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.momex.livevideocall.randomvideochat.R;

import core.video.chat.listeners.EnterNameBackClickListener;
import core.video.chat.listeners.EnterNameNextClickListener;
import adsdk.core.ads.common.helper.ActivityNavigator;
import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;

public class EnterNameActivity extends BaseActivity {

    public EditText nameEditText;
    public TextView nextButton;

    @Override
    public void onBackPressed() {
        // With EDIT set to true, back goes through ActivityNavigator.handleBack; otherwise the
        // screen simply finishes itself.
        if (getIntent().getBooleanExtra(editKey, false)) {
            ActivityNavigator.handleBack(EnterNameActivity.this);
        } else {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdSize adSize = AdSize.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_name);

        // The real banner is used only when adsSwitch trims to exactly "1"; a null config or any
        // other value gives the fallback.
        if (AdManager.config != null && AdManager.config.adsSwitch != null && AdManager.config.adsSwitch.trim().length() > 0 && AdManager.config.adsSwitch.trim().equals("1")) {
            LinearLayout adContainer = findViewById(R.id.adsLayout);
            AdManager.loadAd(EnterNameActivity.this, adContainer, adSize.name(), false);
        } else {
            LinearLayout adContainer = findViewById(R.id.adsLayout);
            AdManager.loadDefaultAd(this, adContainer, adSize.name(), false);
        }
        nameEditText = findViewById(R.id.et_your_name);
        nextButton = findViewById(R.id.tv_next);

        final SharedPreferences preferences = getSharedPreferences("my_pref_av", MODE_PRIVATE);
        // A missing key returns "", which the check below treats as nothing saved, so the field
        // keeps what the layout sets.
        String name = preferences.getString(nameKey, "");

        if (!name.equals("")) {
            nameEditText.setText(name);
            nameEditText.setSelected(true);
        }
        findViewById(R.id.iv_back).setOnClickListener(new EnterNameBackClickListener(this));
        nextButton.setOnClickListener(new EnterNameNextClickListener(EnterNameActivity.this));

        if (getIntent().getBooleanExtra(editKey, false)) {
            nextButton.setText("DONE");
        } else {
            nextButton.setText("NEXT");
        }
        // Registered in the shared list so that finishAllActivities can close it later.
        activities.add(EnterNameActivity.this);
    }

}
