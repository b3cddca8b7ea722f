// Plain stand-in of the WebRTC Android SDK's PeerConnection for this app: no media engine; offers, answers, candidates and state changes are worked out from the SDP text and reported on the calling thread, gathered candidates afterwards on the main thread.
package org.webrtc;

import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Connection to one remote peer. Descriptions list one m= section per local track; setting the
 * local one yields a loopback host candidate per section, setting the remote one announces its
 * streams, and the first remote candidate after that connects. Nothing happens once closed.
 */
public class PeerConnection {

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum KeyType { RSA, ECDSA }

    /**
     * Receiver of the connection's events.
     */
    public interface Observer {

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onConnectionChange(PeerConnectionState newState);

        void onTrack(RtpTransceiver transceiver);

        void onIceConnectionChange(IceConnectionState newState);
    }

    /**
     * STUN or TURN server; username and password are empty when not given.
     */
    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(url);
        }

        /**
         * Builds an IceServer.
         */
        public static class Builder {
            private final String url;
            private String username = "";
            private String password = "";

            Builder(String url) {
                this.url = url;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(Collections.singletonList(url), username, password);
            }
        }
    }

    /**
     * Connection settings.
     */
    public static class RTCConfiguration {
        public final List<IceServer> iceServers;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private final Observer observer;
    private final Random random = new Random();
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final Set<String> remoteStreamIds = new HashSet<>();
    private SessionDescription remoteDescription;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;

    PeerConnection(Observer observer) {
        this.observer = observer;
    }

    public boolean addStream(MediaStream stream) {
        if (isClosed()) {
            return false;
        }
        localStreams.add(stream);
        return true;
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (isClosed()) {
            return;
        }
        // The offer is built at once and reported on the calling thread, and the constraints are
        // ignored, unlike WebRTC, which creates the description asynchronously on its own
        // signaling thread.
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, localSdp()));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (isClosed()) {
            return;
        }
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("createAnswer needs a remote offer");
            return;
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, localSdp()));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (isClosed()) {
            return;
        }
        sdpObserver.onSetSuccess();
        // gathering starts once the description is set and reports its candidates later
        new Handler(Looper.getMainLooper()).post(() -> {
            String address = InetAddress.getLoopbackAddress().getHostAddress();
            List<List<String>> sections = mediaSections(sdp.description);
            for (int i = 0; i < sections.size() && !isClosed(); i++) {
                String mid = attribute(sections.get(i), "a=mid:");
                // Gathering here ignores the ICE servers and yields one loopback host candidate
                // per m= section, with a random port from 49152 to 65535, unlike WebRTC, which
                // gathers from the device's network interfaces and its STUN or TURN servers.
                int port = 49152 + random.nextInt(16384);
                observer.onIceCandidate(new IceCandidate(mid != null ? mid : String.valueOf(i), i,
                        "candidate:" + (i + 1) + " 1 udp 2122260223 " + address + " " + port + " typ host"));
            }
        });
    }

    /**
     * Announces, once per stream id, each remote stream that has a track; sections without an msid
     * line go to the stream "remote".
     */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        if (isClosed()) {
            return;
        }
        remoteDescription = sdp;
        // Success is reported on the calling thread before the text is parsed, so malformed SDP or
        // a description of the wrong type never fails here, unlike WebRTC, which reports such
        // input through onSetFailure.
        sdpObserver.onSetSuccess();
        Map<String, MediaStream> streams = new LinkedHashMap<>();
        List<List<String>> sections = mediaSections(sdp.description);
        for (int i = 0; i < sections.size(); i++) {
            List<String> section = sections.get(i);
            boolean video = section.get(0).startsWith("m=video");
            if (!video && !section.get(0).startsWith("m=audio")) {
                continue;
            }
            String streamId = "remote";
            String trackId = (video ? "video" : "audio") + i;
            String msid = attribute(section, "a=msid:");
            if (msid != null) {
                String[] parts = msid.split("\\s+");
                streamId = parts[0];
                if (parts.length > 1) {
                    trackId = parts[1];
                }
            }
            MediaStream stream = streams.get(streamId);
            if (stream == null) {
                stream = new MediaStream(streamId);
                streams.put(streamId, stream);
            }
            if (video) {
                stream.addTrack(new VideoTrack(trackId));
            } else {
                stream.addTrack(new AudioTrack(trackId));
            }
        }
        for (MediaStream stream : streams.values()) {
            if (remoteStreamIds.add(stream.getId())) {
                observer.onAddStream(stream);
            }
        }
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (isClosed()) {
            return false;
        }
        // The first candidate after a remote description moves straight from NEW to CONNECTED with
        // no connectivity check and no CHECKING state, unlike WebRTC, which connects only after a
        // candidate pair succeeds; later candidates change nothing.
        if (remoteDescription != null && iceConnectionState == IceConnectionState.NEW) {
            iceConnectionState = IceConnectionState.CONNECTED;
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
            observer.onConnectionChange(PeerConnectionState.CONNECTED);
        }
        return true;
    }

    public void close() {
        if (isClosed()) {
            return;
        }
        iceConnectionState = IceConnectionState.CLOSED;
        observer.onIceConnectionChange(IceConnectionState.CLOSED);
        observer.onConnectionChange(PeerConnectionState.CLOSED);
    }

    public IceConnectionState iceConnectionState() {
        return iceConnectionState;
    }

    private boolean isClosed() {
        return iceConnectionState == IceConnectionState.CLOSED;
    }

    private String localSdp() {
        StringBuilder sdp = new StringBuilder()
                .append("v=0\r\n")
                .append("o=- ").append(random.nextLong() & Long.MAX_VALUE).append(" 2 IN IP4 0.0.0.0\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n");
        int mid = 0;
        for (MediaStream stream : localStreams) {
            for (AudioTrack track : stream.audioTracks) {
                appendSection(sdp, "m=audio 9 UDP/TLS/RTP/SAVPF 111", mid++, stream, track);
            }
            for (VideoTrack track : stream.videoTracks) {
                appendSection(sdp, "m=video 9 UDP/TLS/RTP/SAVPF 96", mid++, stream, track);
            }
        }
        return sdp.toString();
    }

    private static void appendSection(StringBuilder sdp, String mediaLine, int mid, MediaStream stream,
            MediaStreamTrack track) {
        sdp.append(mediaLine).append("\r\n")
                .append("a=mid:").append(mid).append("\r\n")
                .append("a=sendrecv\r\n")
                .append("a=msid:").append(stream.getId()).append(' ').append(track.id()).append("\r\n");
    }

    /**
     * The lines of each m= section, starting with its m= line.
     */
    private static List<List<String>> mediaSections(String sdp) {
        List<List<String>> sections = new ArrayList<>();
        for (String line : sdp.split("\r?\n")) {
            if (line.startsWith("m=")) {
                sections.add(new ArrayList<String>());
            }
            if (!sections.isEmpty()) {
                sections.get(sections.size() - 1).add(line);
            }
        }
        return sections;
    }

    private static String attribute(List<String> section, String prefix) {
        for (String line : section) {
            if (line.startsWith(prefix)) {
                return line.substring(prefix.length()).trim();
            }
        }
        return null;
    }
}
