package core.video.chat.listeners;

import android.view.View;

import com.example.newlivevideochat.activity.EnterNameActivity;

/**
 * The back button of EnterNameActivity: goes the way the system back key goes.
 */
public class EnterNameBackClickListener implements View.OnClickListener {
    public final EnterNameActivity activity;

    public EnterNameBackClickListener(EnterNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
