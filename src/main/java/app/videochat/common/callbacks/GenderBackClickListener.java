package app.videochat.common.callbacks;

import android.view.View;

import com.example.newlivevideochat.activity.GenderActivity;

/**
 * The back button of GenderActivity: goes the way the system back key goes.
 */
public class GenderBackClickListener implements View.OnClickListener {
    public final GenderActivity activity;

    public GenderBackClickListener(GenderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
