/*
 * Dismisses the settings screen's permission dialog without requesting any permission.
 */
package app.video.chat.listener;

import android.view.View;

import com.example.newlivevideochat.activity.SettingsActivity;

/**
 * The permission dialog's close icon.
 */
public class DialogCloseClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public DialogCloseClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Reads the dialog from the activity at tap time, so it closes whatever that field holds
        // then.
        activity.permissionDialog.dismiss();
    }
}
