// Plain stand-in of the WebRTC Android SDK's CameraVideoCapturer for this app: a capturer that can switch cameras.
package org.webrtc;

/**
 * Camera capturer.
 */
public interface CameraVideoCapturer extends VideoCapturer {

    /**
     * Receiver of camera events.
     */
    interface CameraEventsHandler {
    }

    /**
     * Receiver of the result of switchCamera.
     */
    interface CameraSwitchHandler {
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);
}
