/*
 * Closes the first-run screen and every activity below it in the same task.
 */
package app.video.chat.listener;

import android.view.View;

import com.example.newlivevideochat.activity.StartAppActivity;

/**
 * Terms rejected: the app is left.
 */
public class RejectClickListener implements View.OnClickListener {
    public final StartAppActivity activity;

    public RejectClickListener(StartAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Unlike finish, this also ends the activities beneath this one.
        activity.finishAffinity();
    }
}
