// Plain stand-in of the WebRTC Android SDK's RtpTransceiver for this app: only whether it is stopped.
package org.webrtc;

/**
 * Sender/receiver pair of one media section.
 */
public class RtpTransceiver {
    private final boolean stopped;

    public RtpTransceiver(boolean stopped) {
        this.stopped = stopped;
    }

    public boolean isStopped() {
        return stopped;
    }
}
