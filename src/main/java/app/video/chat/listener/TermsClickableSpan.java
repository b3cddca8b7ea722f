/*
 * Makes the terms part of the first-run text tappable, opening TermsConditionActivity through
 * AdManager.openScreen.
 */
package app.video.chat.listener;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.example.newlivevideochat.activity.StartAppActivity;
import com.example.newlivevideochat.activity.TermsConditionActivity;

import adsdk.core.ads.common.helper.AdManager;

/**
 * The terms link of the first-run text.
 */
public class TermsClickableSpan extends ClickableSpan {
    public final StartAppActivity activity;

    public TermsClickableSpan(StartAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The intent carries no extras, so the first-run screen stays open beneath the terms
        // screen.
        AdManager.openScreen(activity, new Intent(activity, TermsConditionActivity.class));
    }
}
