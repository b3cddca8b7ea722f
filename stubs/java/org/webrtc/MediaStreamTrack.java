// Plain stand-in of the WebRTC Android SDK's MediaStreamTrack for this app: a track is its id.
package org.webrtc;

/**
 * Base of audio and video tracks.
 */
public class MediaStreamTrack {
    private final String id;

    MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }
}
