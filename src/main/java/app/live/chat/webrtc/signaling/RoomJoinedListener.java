package app.live.chat.webrtc.signaling;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;

import io.socket.emitter.Emitter;

/**
 * "joined": this device came into a waiting room; the other side's offer follows.
 */
public class RoomJoinedListener implements Emitter.Listener {
    public final CallManager callManager;
    public final WebrtcCallActivity activity;

    public RoomJoinedListener(CallManager callManager, WebrtcCallActivity activity) {
        this.callManager = callManager;
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        callManager.isChannelReady = true;
    }
}
