package core.video.chat.listeners;

import android.view.View;

import com.example.newlivevideochat.activity.BirthDateActivity;

/**
 * The back button of BirthDateActivity: goes the way the system back key goes.
 */
public class BirthDateBackClickListener implements View.OnClickListener {
    public final BirthDateActivity activity;

    public BirthDateBackClickListener(BirthDateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
