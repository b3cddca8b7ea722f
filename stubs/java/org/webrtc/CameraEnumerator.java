// Plain stand-in of the WebRTC Android SDK's CameraEnumerator for this app: lists cameras and makes capturers.
package org.webrtc;

/**
 * The device's cameras.
 */
public interface CameraEnumerator {

    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
