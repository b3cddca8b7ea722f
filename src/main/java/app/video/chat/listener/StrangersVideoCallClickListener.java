/*
 * Opens AgeActivity from the start video call screen when the strangers video call row is tapped.
 */
package app.video.chat.listener;

import android.content.Intent;
import android.view.View;

import com.example.newlivevideochat.activity.StartVideoCallActivity;
import com.example.newlivevideochat.activity.AgeActivity;

import adsdk.core.ads.common.helper.AdManager;

/**
 * Strangers video call row: the age choice.
 */
public class StrangersVideoCallClickListener implements View.OnClickListener {
    public final StartVideoCallActivity activity;

    public StrangersVideoCallClickListener(StartVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AgeActivity.class);
        // Without ON_BACK or FINISH_SCREEN extras, openScreen starts the age screen and keeps this
        // one on the back stack.
        AdManager.openScreen(activity, intent);
    }
}
