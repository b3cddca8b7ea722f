package app.video.chat.listener;

import android.view.View;

import com.example.newlivevideochat.activity.UserProfileActivity;

/**
 * The back button of UserProfileActivity: goes the way the system back key goes.
 */
public class ProfileBackClickListener implements View.OnClickListener {
    public final UserProfileActivity activity;

    public ProfileBackClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
