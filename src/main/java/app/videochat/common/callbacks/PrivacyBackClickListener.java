package app.videochat.common.callbacks;

import android.view.View;

import com.example.newlivevideochat.activity.PrivacyPolicyActivity;

/**
 * The back button of PrivacyPolicyActivity: goes the way the system back key goes.
 */
public class PrivacyBackClickListener implements View.OnClickListener {
    public final PrivacyPolicyActivity activity;

    public PrivacyBackClickListener(PrivacyPolicyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
