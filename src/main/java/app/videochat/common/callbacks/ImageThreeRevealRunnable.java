/*
 * Runnable that, each time it runs, reveals the activity's third picture view through
 * SearchingUsersActivity.revealView and then sets the activity as that view's click listener.
 */
package app.videochat.common.callbacks;

import com.example.newlivevideochat.activity.SearchingUsersActivity;

/**
 * Reveals the found user's picture 3 and makes it tappable.
 */
public class ImageThreeRevealRunnable implements Runnable {
    /**
     * The activity's image3 field is read on each run, not when the runnable is built.
     */
    public final SearchingUsersActivity activity;

    public ImageThreeRevealRunnable(SearchingUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchingUsersActivity.revealView(activity, activity.image3);
        activity.image3.setOnClickListener(activity);
    }
}
