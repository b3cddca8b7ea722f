package app.video.chat.listener;

import android.content.Intent;
import android.view.View;

import com.example.newlivevideochat.activity.StartAppActivity;
import com.example.newlivevideochat.activity.EnterNameActivity;

import adsdk.core.ads.common.helper.AdManager;

/**
 * Terms agreed: the profile setup starts with the name.
 */
public class AgreeClickListener implements View.OnClickListener {
    public final StartAppActivity activity;

    public AgreeClickListener(StartAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, EnterNameActivity.class);
        // the terms screen is done once they are agreed
        intent.putExtra("FINISH_SCREEN", true);
        AdManager.openScreen(activity, intent);
    }
}
