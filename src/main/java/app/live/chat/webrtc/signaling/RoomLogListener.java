/*
 * Writes each log event's arguments to the debug log under the SignallingClient tag.
 */
package app.live.chat.webrtc.signaling;

import android.util.Log;

import java.util.Arrays;

import io.socket.emitter.Emitter;

/**
 * "log": the signalling server's log lines.
 */
public class RoomLogListener implements Emitter.Listener {
    /**
     * Stateless, so one shared instance serves every registration.
     */
    public static final RoomLogListener INSTANCE = new RoomLogListener();

    @Override
    public void call(Object... args) {
        Log.d("SignallingClient", "server: " + Arrays.toString(args));
    }
}
