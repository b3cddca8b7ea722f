// Plain stand-in of the Agora RTC SDK's IRtcEngineEventHandler for this app: the engine's callbacks, no-ops by default.
package io.agora.rtc;

/**
 * Receiver of engine events. The engine reports joining; the remote user's events come from
 * whoever plays the other side.
 */
public abstract class IRtcEngineEventHandler {

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }
}
