// Plain stand-in of the WebRTC Android SDK's CapturerObserver for this app: a marker, as no frames are captured.
package org.webrtc;

/**
 * Receiver of a capturer's frames.
 */
public interface CapturerObserver {
}
