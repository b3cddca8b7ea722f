package app.live.chat.webrtc.signaling;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;

import io.socket.emitter.Emitter;

/**
 * "created": this device opened the room, so it makes the offer once someone joins.
 */
public class RoomCreatedListener implements Emitter.Listener {
    public final CallManager callManager;
    public final WebrtcCallActivity activity;

    public RoomCreatedListener(CallManager callManager, WebrtcCallActivity activity) {
        this.callManager = callManager;
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        callManager.isInitiator = true;
    }
}
