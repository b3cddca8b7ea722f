package core.video.chat.listeners;

import android.view.View;

import com.example.newlivevideochat.activity.DatingWithGirlFirstActivity;

/**
 * The back button of DatingWithGirlFirstActivity: goes the way the system back key goes.
 */
public class DatingWithGirlFirstBackClickListener implements View.OnClickListener {
    public final DatingWithGirlFirstActivity activity;

    public DatingWithGirlFirstBackClickListener(DatingWithGirlFirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
