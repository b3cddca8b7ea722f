/*
 * Opens CallAdviceActivity from the start video call screen when the call advice row is tapped.
 */
package app.video.chat.listener;

import android.content.Intent;
import android.view.View;

import com.example.newlivevideochat.activity.StartVideoCallActivity;
import com.example.newlivevideochat.activity.calladvice.CallAdviceActivity;

import adsdk.core.ads.common.helper.AdManager;

/**
 * Call advice row: the call advice screens.
 */
public class CallAdviceClickListener implements View.OnClickListener {
    public final StartVideoCallActivity activity;

    public CallAdviceClickListener(StartVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // With neither ON_BACK nor FINISH_SCREEN set, openScreen only starts the screen, and this
        // one stays on the back stack.
        Intent intent = new Intent(activity, CallAdviceActivity.class);
        AdManager.openScreen(activity, intent);
    }
}
