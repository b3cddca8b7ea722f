/*
 * Click handler that trims the typed name and, if anything is left, saves it under the activity's
 * name key. In setup it then opens BirthDateActivity. In edit mode it instead hands
 * AdManager.openScreen an empty intent carrying ON_BACK set to true.
 */
package core.video.chat.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.example.newlivevideochat.activity.BirthDateActivity;
import com.example.newlivevideochat.activity.EnterNameActivity;

import adsdk.core.ads.common.helper.AdManager;

/**
 * Saves the entered name, then goes back in edit mode or on to the birth date in setup. An empty
 * name is refused.
 */
public class EnterNameNextClickListener implements View.OnClickListener {
    public final EnterNameActivity activity;

    public EnterNameNextClickListener(EnterNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Trimming first means a name made only of spaces counts as empty, so it is refused with a
        // toast and nothing is saved.
        String name = activity.nameEditText.getText().toString().trim();
        if (name.isEmpty()) {
            Toast.makeText(activity, "Please enter your name", Toast.LENGTH_SHORT).show();
            return;
        }
        AdManager.saveStringPreference(activity, activity.nameKey, name);
        Intent intent = new Intent(activity, BirthDateActivity.class);
        // The edit flag defaults to false, so a start without the extra follows the setup path.
        if (activity.getIntent().getBooleanExtra(activity.editKey, false)) {
            intent = new Intent();
            intent.putExtra("ON_BACK", true);
        }
        AdManager.openScreen(activity, intent);
    }
}
