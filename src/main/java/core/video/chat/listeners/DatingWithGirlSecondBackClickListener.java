package core.video.chat.listeners;

import android.view.View;

import com.example.newlivevideochat.activity.DatingWithGirlSecondActivity;

/**
 * The back button of DatingWithGirlSecondActivity: goes the way the system back key goes.
 */
public class DatingWithGirlSecondBackClickListener implements View.OnClickListener {
    public final DatingWithGirlSecondActivity activity;

    public DatingWithGirlSecondBackClickListener(DatingWithGirlSecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
