/*
 * Lets the user choose male or female, highlights the chosen icon, and stores the choice as a
 * boolean under genderKey, where true means male. onCreate restores that choice from the
 * my_pref_av preferences, defaulting to male, and routes both images and both labels to one click
 * handler. The editKey intent extra decides the next button. When editing, it reads DONE and hands
 * AdManager.openScreen a bare intent carrying ON_BACK. Otherwise it reads NEXT, calls
 * finishAllActivities and opens MainActivity with FINISH_SCREEN set.
 */
package com.example.newlivevideochat.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.momex.livevideocall.randomvideochat.R;

import adsdk.core.ads.common.helper.ActivityNavigator;
import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;
import app.videochat.common.callbacks.GenderBackClickListener;

public class GenderActivity extends BaseActivity implements View.OnClickListener {
    public ImageView maleImage, femaleImage;
    public TextView maleText, femaleText, nextText;

    /**
     * Restyles both images on every call, so only one looks selected. The chosen image gets the
     * green gradient circle and a white tint, and the other gets the gray rounded background and
     * the text-colour tint. The choice is then saved, and onCreate also calls this to show the
     * restored state.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    public final void selectGender(boolean isMaleSelected) {
        if (isMaleSelected) {
            maleImage.setBackground(getDrawable(R.drawable.circle_with_gradient_drawable_green));
            maleImage.setColorFilter(getResources().getColor(R.color.white));
            femaleImage.setBackground(getDrawable(R.drawable.rounded_drwable_gray));
            femaleImage.setColorFilter(getResources().getColor(R.color.text_color));
            // A male choice is saved as true. onCreate reads this key back with true as its
            // default.
            AdManager.saveBoolean(this, genderKey, true);
        } else {
            femaleImage.setBackground(getDrawable(R.drawable.circle_with_gradient_drawable_green));
            femaleImage.setColorFilter(getResources().getColor(R.color.white));
            maleImage.setBackground(getDrawable(R.drawable.rounded_drwable_gray));
            maleImage.setColorFilter(getResources().getColor(R.color.text_color));
            AdManager.saveBoolean(this, genderKey, false);
        }
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.handleBack(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_male:
            case R.id.tv_male:
                selectGender(true);
                break;
            case R.id.iv_female:
            case R.id.tv_female:
                selectGender(false);
                break;
            case R.id.tv_next:
                // editKey true means the screen was opened to edit an earlier choice, so no target
                // activity is named and only ON_BACK is passed along.
                if (getIntent().getBooleanExtra(editKey, false)) {
                    Intent intent = new Intent();
                    intent.putExtra("ON_BACK", true);
                    AdManager.openScreen(this, intent);
                } else {
                    // In the first-run flow, the earlier activities are finished before
                    // MainActivity is opened with FINISH_SCREEN.
                    finishAllActivities();

                    Intent intent = new Intent(GenderActivity.this, MainActivity.class);
                    intent.putExtra("FINISH_SCREEN", true);
                    AdManager.openScreen(this, intent);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdSize size = AdSize.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gender);

        // loadAd runs only when the trimmed adsSwitch equals "1", so " 1 " also counts. A null
        // config, a null or blank switch, or any other value falls back to loadDefaultAd.
        if (AdManager.config != null && AdManager.config.adsSwitch != null && AdManager.config.adsSwitch.trim().length() > 0) {
            if (AdManager.config.adsSwitch.trim().equals("1")) {
                AdManager.loadAd(this, findViewById(R.id.adsLayout), size.name(), false);
            } else {
                AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), size.name(), false);
            }
        } else {
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), size.name(), false);
        }

        maleImage = findViewById(R.id.iv_male);
        femaleImage = findViewById(R.id.iv_female);
        maleText = findViewById(R.id.tv_male);
        femaleText = findViewById(R.id.tv_female);
        nextText = findViewById(R.id.tv_next);
        nextText.setOnClickListener(this);
        maleImage.setOnClickListener(this);
        femaleImage.setOnClickListener(this);
        maleText.setOnClickListener(this);
        femaleText.setOnClickListener(this);
        SharedPreferences sharedPreferences = getSharedPreferences("my_pref_av", MODE_PRIVATE);
        // With nothing saved yet, the default true selects male.
        boolean isMale = sharedPreferences.getBoolean(genderKey, true);
        selectGender(isMale);

        findViewById(R.id.iv_back).setOnClickListener(new GenderBackClickListener(this));

        // The label matches the two branches of the tv_next click: DONE for edit mode and NEXT for
        // the first-run flow.
        if (getIntent().getBooleanExtra(editKey, false)) {
            nextText.setText("DONE");
        } else {
            nextText.setText("NEXT");
        }
    }
}
