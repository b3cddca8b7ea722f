/*
 * Handles the signalling server's bye event by hanging up the call screen once.
 */
package app.live.chat.webrtc.signaling;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;

import io.socket.emitter.Emitter;

/**
 * "bye": the other side hung up, so this side hangs up too.
 */
public class ByeListener implements Emitter.Listener {
    public final WebrtcCallActivity activity;

    public ByeListener(WebrtcCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        // Moves the hang-up from the socket's thread onto the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // isHungUp stops a repeated bye, or one after a local hang-up, from hanging up
                // again.
                if (!activity.isHungUp) {
                    activity.hangUp();
                }
            }
        });
    }
}
