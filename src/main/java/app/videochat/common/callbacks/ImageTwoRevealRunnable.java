/*
 * Runnable that, each time it runs, reveals the activity's second picture view through
 * SearchingUsersActivity.revealView and then sets the activity as that view's click listener.
 */
package app.videochat.common.callbacks;

import com.example.newlivevideochat.activity.SearchingUsersActivity;

/**
 * Reveals the found user's picture 2 and makes it tappable.
 */
public class ImageTwoRevealRunnable implements Runnable {
    /**
     * The activity's image2 field is read on each run, not when the runnable is built.
     */
    public final SearchingUsersActivity activity;

    public ImageTwoRevealRunnable(SearchingUsersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SearchingUsersActivity.revealView(activity, activity.image2);
        activity.image2.setOnClickListener(activity);
    }
}
