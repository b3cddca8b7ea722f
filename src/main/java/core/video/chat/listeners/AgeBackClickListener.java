package core.video.chat.listeners;

import android.view.View;

import com.example.newlivevideochat.activity.AgeActivity;

/**
 * The back button of AgeActivity: goes the way the system back key goes.
 */
public class AgeBackClickListener implements View.OnClickListener {
    public final AgeActivity activity;

    public AgeBackClickListener(AgeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
