package app.live.chat.webrtc.signaling;

import org.webrtc.PeerConnection;

/**
 * A peer connection observer that logs under its tag.
 */
public abstract class PeerConnectionObserver implements PeerConnection.Observer {
    public final String tag;

    public PeerConnectionObserver(String tag) {
        this.tag = tag;
    }
}
