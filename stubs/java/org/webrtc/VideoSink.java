// Plain stand-in of the WebRTC Android SDK's VideoSink for this app: a marker, as no frames are produced.
package org.webrtc;

/**
 * Something a video track can be shown on.
 */
public interface VideoSink {
}
