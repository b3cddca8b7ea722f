// Plain stand-in of the Agora RTC SDK's RtcEngine for this app: no media or network; it keeps the channel, mute and camera state and reports joining to its handler.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

/**
 * One engine at a time, made by create and released by destroy. Methods return 0 for success.
 */
public abstract class RtcEngine {
    private static RtcEngine current;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private boolean localAudioMuted;
    private boolean frontCamera = true;

    RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (appId == null || appId.isEmpty()) {
            throw new IllegalArgumentException("appId is empty");
        }
        current = new RtcEngine(handler) {
        };
        return current;
    }

    public static synchronized void destroy() {
        current = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return 0;
    }

    public int setupLocalVideo(VideoCanvas local) {
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas remote) {
        return 0;
    }

    /**
     * Joins at once; the uid reported to the handler is the account's non-negative hash.
     */
    public int joinChannelWithUserAccount(String token, String channelName, String userAccount) {
        this.channel = channelName;
        handler.onJoinChannelSuccess(channelName, userAccount.hashCode() & 0x7fffffff, 0);
        return 0;
    }

    public int leaveChannel() {
        channel = null;
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        localAudioMuted = muted;
        return 0;
    }

    public int switchCamera() {
        frontCamera = !frontCamera;
        return 0;
    }

    /**
     * The joined channel, or null when not in one.
     */
    public String getChannel() {
        return channel;
    }

    public boolean isLocalAudioMuted() {
        return localAudioMuted;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }
}
