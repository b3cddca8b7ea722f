// Plain stand-in of the WebRTC Android SDK's SurfaceTextureHelper for this app: no capture thread or texture.
package org.webrtc;

/**
 * Capture surface helper.
 */
public class SurfaceTextureHelper {

    private SurfaceTextureHelper() {
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper();
    }

    public void dispose() {
    }
}
