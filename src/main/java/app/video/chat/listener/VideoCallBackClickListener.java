package app.video.chat.listener;

import android.view.View;

import com.example.newlivevideochat.activity.StartVideoCallActivity;

/**
 * The back button of StartVideoCallActivity: goes the way the system back key goes.
 */
public class VideoCallBackClickListener implements View.OnClickListener {
    public final StartVideoCallActivity activity;

    public VideoCallBackClickListener(StartVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
