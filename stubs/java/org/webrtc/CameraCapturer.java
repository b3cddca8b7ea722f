// Plain stand-in of a camera capturer of the WebRTC Android SDK for this app: no camera is opened; it records its state.
package org.webrtc;

import android.content.Context;

/**
 * Capturer made by the camera enumerators: records the current camera and whether capture was
 * started or the capturer disposed.
 */
public class CameraCapturer implements CameraVideoCapturer {
    private final CameraEnumerator enumerator;
    private String deviceName;
    private boolean started;
    private boolean disposed;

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
        started = true;
    }

    @Override
    public void dispose() {
        started = false;
        disposed = true;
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

    public boolean isStarted() {
        return started;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
