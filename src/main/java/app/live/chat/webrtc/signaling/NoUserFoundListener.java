package app.live.chat.webrtc.signaling;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;

import io.socket.emitter.Emitter;

import webrtc.call.handler.NoUserTimeoutRunnable;

/**
 * "nouserfound": the server found nobody to call, which ends the call as the no-user timeout does.
 */
public class NoUserFoundListener implements Emitter.Listener {
    public final WebrtcCallActivity activity;

    public NoUserFoundListener(WebrtcCallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        activity.runOnUiThread(new NoUserTimeoutRunnable(activity));
    }
}
