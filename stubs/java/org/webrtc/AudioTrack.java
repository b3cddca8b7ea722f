// Plain stand-in of the WebRTC Android SDK's AudioTrack for this app: no audio; a track is its id.
package org.webrtc;

/**
 * Audio track.
 */
public class AudioTrack extends MediaStreamTrack {

    public AudioTrack(String id) {
        super(id);
    }
}
