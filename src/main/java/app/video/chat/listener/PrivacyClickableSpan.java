/*
 * Makes the privacy part of the first-run text tappable, opening PrivacyPolicyActivity through
 * AdManager.openScreen.
 */
package app.video.chat.listener;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.example.newlivevideochat.activity.StartAppActivity;
import com.example.newlivevideochat.activity.PrivacyPolicyActivity;

import adsdk.core.ads.common.helper.AdManager;

/**
 * The privacy link of the first-run text.
 */
public class PrivacyClickableSpan extends ClickableSpan {
    public final StartAppActivity activity;

    public PrivacyClickableSpan(StartAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The intent carries no extras, so the first-run screen stays open beneath the policy
        // screen.
        AdManager.openScreen(activity, new Intent(activity, PrivacyPolicyActivity.class));
    }
}
