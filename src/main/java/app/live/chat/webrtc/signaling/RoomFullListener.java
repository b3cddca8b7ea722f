/*
 * Logs the full event's arguments under the SignallingClient tag and does nothing more.
 */
package app.live.chat.webrtc.signaling;

import android.util.Log;

import java.util.Arrays;

import io.socket.emitter.Emitter;

/**
 * "full": the room already has two devices.
 */
public class RoomFullListener implements Emitter.Listener {
    /**
     * Holds no state, so one shared instance serves every registration.
     */
    public static final RoomFullListener INSTANCE = new RoomFullListener();

    @Override
    public void call(Object... args) {
        Log.d("SignallingClient", "room full: " + Arrays.toString(args));
    }
}
