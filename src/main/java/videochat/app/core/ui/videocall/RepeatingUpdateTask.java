/*
 * Shows a waiting animation in the activity's dotText by cycling one, two and three dots. Each run
 * sets the text and posts itself again on the same handler two seconds later, so a single post
 * starts a loop that lasts until this runnable is removed from the handler.
 */
package videochat.app.core.ui.videocall;

import android.os.Handler;

import com.example.newlivevideochat.activity.videocall.AgoraActivity;

/**
 * Waiting animation of the Agora call: one, two and three dots.
 */
public class RepeatingUpdateTask implements Runnable {
    public final AgoraActivity activity;
    public final Handler handler;
    public int dotCount;

    public RepeatingUpdateTask(AgoraActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // dotCount starts at 0, so successive runs give 1, 2, 3, 1, and so on. For example, after
        // three dots, 3 % 3 + 1 = 1.
        dotCount = dotCount % 3 + 1;
        activity.dotText.setText("...".substring(0, dotCount));
        handler.postDelayed(this, 2000L);
    }
}
