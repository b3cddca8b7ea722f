/*
 * Opens SearchingUsersActivity when the start video call row is tapped, marking the intent with a
 * boolean extra.
 */
package app.video.chat.listener;

import android.content.Intent;
import android.view.View;

import com.example.newlivevideochat.activity.StartVideoCallActivity;
import com.example.newlivevideochat.activity.SearchingUsersActivity;

import adsdk.core.ads.common.helper.AdManager;

/**
 * Start video call row: the user search, where a found user starts a call.
 */
public class StartVideoCallClickListener implements View.OnClickListener {
    public final StartVideoCallActivity activity;

    public StartVideoCallClickListener(StartVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SearchingUsersActivity.class);
        // The extra's key comes from the activity's startVideoCallActivityKey field, and its value
        // is always true.
        intent.putExtra(activity.startVideoCallActivityKey, true);
        // The intent has neither ON_BACK nor FINISH_SCREEN, so this screen stays open under the
        // search.
        AdManager.openScreen(activity, intent);
    }
}
