/*
 * When another device joins this room, marks the channel ready and asks the call screen to try to
 * start the call.
 */
package app.live.chat.webrtc.signaling;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;

import io.socket.emitter.Emitter;

/**
 * "join": another device came into this device's room; the call can start.
 */
public class RoomJoinListener implements Emitter.Listener {
    public final CallManager callManager;
    public final WebrtcCallActivity activity;

    public RoomJoinListener(CallManager callManager, WebrtcCallActivity activity) {
        this.callManager = callManager;
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        // Set before onTryToStart is called, so the flag is already true during that call.
        callManager.isChannelReady = true;
        activity.onTryToStart();
    }
}
