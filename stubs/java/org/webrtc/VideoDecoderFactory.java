// Plain stand-in of the WebRTC Android SDK's VideoDecoderFactory for this app: a marker, as nothing is decoded.
package org.webrtc;

/**
 * Source of video decoders.
 */
public interface VideoDecoderFactory {
}
