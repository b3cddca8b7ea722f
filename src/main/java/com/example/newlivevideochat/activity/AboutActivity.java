/*
 * Shows the app's about screen: one big banner slot, the installed version name read from the
 * package manager, and a back icon. Both the hardware back key and the back icon end in
 * ActivityNavigator.handleBack, because the icon calls onBackPressed. The screen does not add
 * itself to BaseActivity.activities, so finishAllActivities leaves it open.
 */
package com.example.newlivevideochat.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.momex.livevideocall.randomvideochat.R;

import adsdk.core.ads.common.helper.ActivityNavigator;
import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;

public class AboutActivity extends BaseActivity {

    public TextView versionNameView;

    @Override
    public void onBackPressed() {
        ActivityNavigator.handleBack(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdSize adSize = AdSize.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        // Banners are shown only when the configured adsSwitch value is exactly "1" after
        // trimming; a missing config or any other value uses the fallback banner instead.
        if (AdManager.config != null && AdManager.config.adsSwitch != null && AdManager.config.adsSwitch.trim().length() > 0 && AdManager.config.adsSwitch.trim().equals("1")) {
            LinearLayout adContainer = findViewById(R.id.adsLayout);
            AdManager.loadAd(AboutActivity.this, adContainer, adSize.name(), false);
        } else {
            LinearLayout adContainer = findViewById(R.id.adsLayout);
            AdManager.loadDefaultAd(this, adContainer, adSize.name(), false);
        }
        PackageInfo packageInfo = null;
        try {
            // Flags 0 asks only for the basic package record, which already carries versionName.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String versionName = packageInfo.versionName;
        versionNameView = findViewById(R.id.tv_version_name);
        // When the version name is null, the text view keeps whatever text the layout gives it.
        if (versionName != null) {
            versionNameView.setText(versionName);
        }
        // The back icon calls onBackPressed rather than finish, so it takes the same path as the
        // hardware key.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


    }

}
