// Plain stand-in of the WebRTC Android SDK's DefaultVideoEncoderFactory for this app: no codecs.
package org.webrtc;

/**
 * Default encoder factory.
 */
public class DefaultVideoEncoderFactory implements VideoEncoderFactory {

    public DefaultVideoEncoderFactory(EglBase.Context eglContext, boolean enableIntelVp8Encoder,
            boolean enableH264HighProfile) {
    }
}
