// Plain stand-in of the WebRTC Android SDK's VideoTrack for this app: no frames reach its sinks.
package org.webrtc;

/**
 * Video track.
 */
public class VideoTrack extends MediaStreamTrack {

    public VideoTrack(String id) {
        super(id);
    }

    public void addSink(VideoSink sink) {
    }
}
