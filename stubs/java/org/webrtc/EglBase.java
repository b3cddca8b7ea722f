// Plain stand-in of the WebRTC Android SDK's EglBase for this app: no EGL; the context is only a token shared by views and codecs.
package org.webrtc;

/**
 * Holder of the shared rendering context.
 */
public class EglBase {

    /**
     * Opaque shared context.
     */
    public interface Context {
    }

    private final Context eglBaseContext = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return eglBaseContext;
    }

    public void release() {
    }
}
