/*
 * Birth date step: it shows one big banner, a date picker, and a button whose label depends on the
 * EDIT extra, then hands the taps to BirthDateNextClickListener and BirthDateBackClickListener.
 * The picker starts at the date saved under BIRTH_DATE in "my_pref_av", or at a fixed offset
 * before the current time when nothing is saved.
 */
package com.example.newlivevideochat.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.newlivevideochat.utils.iosdatepicker.view.datePicker.DatePicker;
import com.momex.livevideocall.randomvideochat.R;

import core.video.chat.listeners.BirthDateBackClickListener;
import core.video.chat.listeners.BirthDateNextClickListener;
import adsdk.core.ads.common.helper.ActivityNavigator;
import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;

import java.util.Calendar;

public class BirthDateActivity extends BaseActivity {

    public DatePicker datePicker;
    public TextView nextButton;

    @Override
    public void onBackPressed() {
        ActivityNavigator.handleBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdSize adSize = AdSize.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_birth_date);

        // Same rule as the other screens: the real banner is used only when adsSwitch trims to
        // exactly "1", and the fallback otherwise, including when there is no config.
        if (AdManager.config != null && AdManager.config.adsSwitch != null && AdManager.config.adsSwitch.trim().length() > 0 && AdManager.config.adsSwitch.trim().equals("1")) {
            LinearLayout adContainer = findViewById(R.id.adsLayout);
            AdManager.loadAd(BirthDateActivity.this, adContainer, adSize.name(), false);
        } else {
            LinearLayout adContainer = findViewById(R.id.adsLayout);
            AdManager.loadDefaultAd(this, adContainer, adSize.name(), false);
        }

        datePicker = findViewById(R.id.datePicker);
        nextButton = findViewById(R.id.tv_next);

        datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
        final SharedPreferences pref = getSharedPreferences("my_pref_av", MODE_PRIVATE);
        // -1 marks that nothing is saved, so a stored value of exactly -1 also takes the fallback
        // branch below.
        long dt = pref.getLong(birthDateKey, -1);

        if (dt != -1) {
            datePicker.setDate(dt);
        } else {
            datePicker.setDate(Calendar.getInstance().getTimeInMillis() - 567997200000L);
        }
        nextButton.setOnClickListener(new BirthDateNextClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new BirthDateBackClickListener(this));

        // With the EDIT extra set to true the button reads DONE, otherwise NEXT; a missing extra
        // counts as false.
        if (getIntent().getBooleanExtra(editKey, false)) {
            nextButton.setText("DONE");
        } else {
            nextButton.setText("NEXT");
        }
        // Registered in the shared list so that finishAllActivities closes this screen together
        // with the rest of the flow.
        activities.add(BirthDateActivity.this);
    }

}
