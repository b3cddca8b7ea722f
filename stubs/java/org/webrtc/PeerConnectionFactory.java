// Plain stand-in of the WebRTC Android SDK's PeerConnectionFactory for this app: makes the stand-in connections, streams, sources and tracks.
package org.webrtc;

import android.content.Context;

/**
 * Factory of peer connections and local media; initialize must be called before one is built.
 */
public class PeerConnectionFactory {
    private static boolean initialized;

    PeerConnectionFactory() {
    }

    public static void initialize(InitializationOptions options) {
        initialized = true;
    }

    public static Builder builder() {
        return new Builder();
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration rtcConfig,
            PeerConnection.Observer observer) {
        // The configuration is ignored here, so every connection gets the same setup, unlike the
        // SDK, which builds the connection from it.
        return new PeerConnection(observer);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        // The source is ignored here, so the track is linked to nothing, unlike the SDK, whose
        // track carries that source's frames.
        return new VideoTrack(id);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        return new AudioTrack(id);
    }

    /**
     * Process-wide settings given to initialize.
     */
    public static class InitializationOptions {

        InitializationOptions() {
        }

        public static Builder builder(Context applicationContext) {
            return new Builder();
        }

        /**
         * Builds InitializationOptions.
         */
        public static class Builder {

            Builder() {
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions();
            }
        }
    }

    /**
     * Factory options.
     */
    public static class Options {
    }

    /**
     * Builds a PeerConnectionFactory.
     */
    public static class Builder {

        Builder() {
        }

        public Builder setOptions(Options options) {
            return this;
        }

        public Builder setVideoEncoderFactory(VideoEncoderFactory videoEncoderFactory) {
            return this;
        }

        public Builder setVideoDecoderFactory(VideoDecoderFactory videoDecoderFactory) {
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called");
            }
            return new PeerConnectionFactory();
        }
    }
}
