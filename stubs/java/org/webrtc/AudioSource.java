// Plain stand-in of the WebRTC Android SDK's AudioSource for this app: no audio.
package org.webrtc;

/**
 * Audio source.
 */
public class AudioSource {

    AudioSource() {
    }
}
