package app.video.chat.listener;

import android.view.View;

import androidx.core.app.ActivityCompat;

import com.example.newlivevideochat.activity.SettingsActivity;

/**
 * The permission dialog's accept: asks for the settings screen's permissions with the given
 * request code.
 */
public class DialogAcceptClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int requestCode;

    public DialogAcceptClickListener(SettingsActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View view) {
        ActivityCompat.requestPermissions(activity, activity.permissions, requestCode);
    }
}
