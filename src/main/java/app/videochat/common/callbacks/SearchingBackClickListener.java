package app.videochat.common.callbacks;

import android.view.View;

import com.example.newlivevideochat.activity.SearchingUsersActivity;

/**
 * The back button of SearchingUsersActivity: goes the way the system back key goes.
 */
public class SearchingBackClickListener implements View.OnClickListener {
    public final SearchingUsersActivity activity;

    public SearchingBackClickListener(SearchingUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
