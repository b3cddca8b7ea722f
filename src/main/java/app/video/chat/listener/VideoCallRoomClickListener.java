/*
 * Opens RoomActivity from the start video call screen when the video call room row is tapped.
 */
package app.video.chat.listener;

import android.content.Intent;
import android.view.View;

import com.example.newlivevideochat.activity.StartVideoCallActivity;
import com.example.newlivevideochat.activity.RoomActivity;

import adsdk.core.ads.common.helper.AdManager;

/**
 * Video call room row: the rooms.
 */
public class VideoCallRoomClickListener implements View.OnClickListener {
    public final StartVideoCallActivity activity;

    public VideoCallRoomClickListener(StartVideoCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, RoomActivity.class);
        // Without ON_BACK or FINISH_SCREEN extras, openScreen only starts the rooms screen and
        // keeps this one on the back stack.
        AdManager.openScreen(activity, intent);
    }
}
