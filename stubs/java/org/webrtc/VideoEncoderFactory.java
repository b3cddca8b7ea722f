// Plain stand-in of the WebRTC Android SDK's VideoEncoderFactory for this app: a marker, as nothing is encoded.
package org.webrtc;

/**
 * Source of video encoders.
 */
public interface VideoEncoderFactory {
}
