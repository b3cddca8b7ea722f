package app.videochat.common.callbacks;

import android.view.View;

import com.example.newlivevideochat.activity.RoomActivity;

/**
 * The back button of RoomActivity: goes the way the system back key goes.
 */
public class RoomBackClickListener implements View.OnClickListener {
    public final RoomActivity activity;

    public RoomBackClickListener(RoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
