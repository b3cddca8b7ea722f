// Plain stand-in of a camera capturer of the WebRTC Android SDK for this app: no camera is opened; it keeps the current camera.
package org.webrtc;

import android.content.Context;

/**
 * Capturer made by the camera enumerators: keeps the current camera.
 */
public class CameraCapturer implements CameraVideoCapturer {
    private final CameraEnumerator enumerator;
    private String deviceName;

    CameraCapturer(String deviceName, CameraEnumerator enumerator) {
        this.deviceName = deviceName;
        this.enumerator = enumerator;
    }

    @Override
    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context applicationContext,
            CapturerObserver capturerObserver) {
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isScreencast() {
        return false;
    }

    /**
     * Moves to the first enumerated camera facing the other way; stays put when there is none.
     */
    @Override
    public void switchCamera(CameraSwitchHandler switchEventsHandler) {
        boolean front = enumerator.isFrontFacing(deviceName);
        for (String name : enumerator.getDeviceNames()) {
            if (enumerator.isFrontFacing(name) != front) {
                deviceName = name;
                return;
            }
        }
    }

    public String getDeviceName() {
        return deviceName;
    }
}
