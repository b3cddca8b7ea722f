/*
 * Runnable that, each time it runs, reveals the activity's first picture view through
 * SearchingUsersActivity.revealView and then sets the activity as that view's click listener.
 */
package app.videochat.common.callbacks;

import com.example.newlivevideochat.activity.SearchingUsersActivity;

/**
 * Reveals the found user's picture 1 and makes it tappable.
 */
public class ImageOneRevealRunnable implements Runnable {
    /**
     * The activity's image1 field is read on each run, not when the runnable is built.
     */
    public final SearchingUsersActivity activity;

    public ImageOneRevealRunnable(SearchingUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchingUsersActivity.revealView(activity, activity.image1);
        activity.image1.setOnClickListener(activity);
    }
}
