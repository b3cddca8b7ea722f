// Plain stand-in of the WebRTC Android SDK's VideoCapturer for this app: no frames are captured.
package org.webrtc;

import android.content.Context;

/**
 * Source of video frames for a VideoSource.
 */
public interface VideoCapturer {

    void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
            CapturerObserver capturerObserver);

    void startCapture(int width, int height, int framerate);

    void dispose();

    boolean isScreencast();
}
