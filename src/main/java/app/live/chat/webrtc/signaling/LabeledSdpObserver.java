/*
 * Serves as an SdpObserver that only logs, with label as the tag. Successes are logged at debug
 * level and failures at error level, and nothing else is done.
 */
package app.live.chat.webrtc.signaling;

import android.util.Log;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Logs the outcome of a session description step under its label.
 */
public class LabeledSdpObserver implements SdpObserver {
    /**
     * Tag for every log line of this observer.
     */
    public final String label;

    public LabeledSdpObserver(String label) {
        this.label = label;
    }

    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        // Logs only the description's type, not its SDP text.
        Log.d(label, "onCreateSuccess: " + sessionDescription.type);
    }

    @Override
    public void onSetSuccess() {
        Log.d(label, "onSetSuccess");
    }

    @Override
    public void onCreateFailure(String error) {
        Log.e(label, "onCreateFailure: " + error);
    }

    @Override
    public void onSetFailure(String error) {
        Log.e(label, "onSetFailure: " + error);
    }
}
