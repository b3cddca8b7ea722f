/*
 * Hands a tap on the profile's call button to UserProfileActivity.fetchConfigAndNavigate.
 */
package app.video.chat.listener;

import android.view.View;

import com.example.newlivevideochat.activity.UserProfileActivity;

/**
 * The profile's call button: the call step.
 */
public class StartCallClickListener implements View.OnClickListener {
    public final UserProfileActivity activity;

    public StartCallClickListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The activity is both the receiver and the argument of this call.
        activity.fetchConfigAndNavigate(activity);
    }
}
