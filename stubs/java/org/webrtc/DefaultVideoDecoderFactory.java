// Plain stand-in of the WebRTC Android SDK's DefaultVideoDecoderFactory for this app: no codecs.
package org.webrtc;

/**
 * Default decoder factory.
 */
public class DefaultVideoDecoderFactory implements VideoDecoderFactory {

    public DefaultVideoDecoderFactory(EglBase.Context eglContext) {
    }
}
