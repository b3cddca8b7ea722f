/*
 * Click handler that stores the date picker's value, as a long, under the activity's birth date
 * key. In setup it then opens GenderActivity. When the activity was started with its edit flag, it
 * instead hands AdManager.openScreen an empty intent carrying ON_BACK set to true.
 */
package core.video.chat.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.newlivevideochat.activity.BirthDateActivity;
import com.example.newlivevideochat.activity.GenderActivity;

import adsdk.core.ads.common.helper.AdManager;

/**
 * Saves the picked birth date in millis, then goes back in edit mode or on to the gender in setup.
 */
public class BirthDateNextClickListener implements View.OnClickListener {
    public final BirthDateActivity activity;

    public BirthDateNextClickListener(BirthDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // apply writes in the background, so the value is saved without blocking the click before
        // navigation starts.
        activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).edit()
                .putLong(activity.birthDateKey, activity.datePicker.getDate()).apply();
        Intent intent = new Intent(activity, GenderActivity.class);
        // The edit flag defaults to false, so a start without the extra follows the setup path.
        if (activity.getIntent().getBooleanExtra(activity.editKey, false)) {
            intent = new Intent();
            intent.putExtra("ON_BACK", true);
        }
        AdManager.openScreen(activity, intent);
    }
}
