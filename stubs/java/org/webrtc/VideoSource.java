// Plain stand-in of the WebRTC Android SDK's VideoSource for this app: no frames; it hands out its capturer observer.
package org.webrtc;

/**
 * Video source fed by a capturer.
 */
public class VideoSource {
    private final CapturerObserver capturerObserver = new CapturerObserver() {
    };

    VideoSource() {
    }

    public CapturerObserver getCapturerObserver() {
        return capturerObserver;
    }
}
