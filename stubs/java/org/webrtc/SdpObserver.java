// Plain stand-in of the WebRTC Android SDK's SdpObserver for this app: the four results of creating and setting descriptions.
package org.webrtc;

/**
 * Results of createOffer/createAnswer and setLocalDescription/setRemoteDescription.
 */
public interface SdpObserver {

    void onCreateSuccess(SessionDescription sessionDescription);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
