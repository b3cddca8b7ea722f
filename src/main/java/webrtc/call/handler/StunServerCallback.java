/*
 * Receives the call configuration from a Retrofit request and sets up the call from it. The body
 * supplies the room id, signalling URL and ICE servers; each server becomes a WebRTC IceServer,
 * the socket.io signalling socket is created, wired to its room events, connected and joined, and
 * the peer connection factory, camera capture and local audio and video tracks are built. Once
 * media is ready the initiator tries to start and a no-user timeout is armed; a failed request
 * fires that timeout at once.
 */
package webrtc.call.handler;

import android.util.Log;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;
import com.example.newlivevideochat.webrtccall.model.StunServerPojo;

import app.live.chat.webrtc.signaling.CallManager;
import app.live.chat.webrtc.signaling.RoomCreatedListener;
import app.live.chat.webrtc.signaling.RoomFullListener;
import app.live.chat.webrtc.signaling.RoomJoinListener;
import app.live.chat.webrtc.signaling.RoomJoinedListener;
import app.live.chat.webrtc.signaling.RoomLogListener;
import app.live.chat.webrtc.signaling.ByeListener;
import app.live.chat.webrtc.signaling.NoUserFoundListener;
import app.live.chat.webrtc.signaling.MessageListener;

import io.socket.client.IO;

import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.webrtc.Camera1Enumerator;
import org.webrtc.Camera2Enumerator;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SurfaceTextureHelper;

public class StunServerCallback implements Callback<StunServerPojo> {
    public final WebrtcCallActivity activity;

    public StunServerCallback(WebrtcCallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Call<StunServerPojo> call, Throwable t) {
        // On failure nothing is set up; the no-user timeout runs at once and ends the call.
        t.printStackTrace();
        Log.d("WebrtcCallActivity", "Failed" + t.toString());
        activity.timeoutHandler.post(activity.timeoutRunnable);
    }

    @Override
    public void onResponse(Call<StunServerPojo> call, Response<StunServerPojo> response) {
        // A null body, as Retrofit gives for an error status, skips all set-up and, unlike
        // onFailure, arms no timeout.
        StunServerPojo stunServerPojo = response.body();
        if (stunServerPojo != null) {
            CallManager.roomName = stunServerPojo.roomId;
            CallManager.signalingUrl = stunServerPojo.signaling;
            // activity.iceServers is only appended to here, so whatever it already holds stays in
            // the list.
            activity.iceServerList = stunServerPojo.iceServerList;

            for(StunServerPojo.IceServerList iceServerPojo: activity.iceServerList){
                Log.d("WebrtcCallActivity", "IceServer URL => " + iceServerPojo.url);
                String password = iceServerPojo.password;
                // Credentials are attached only when the password is non-empty; a username with an
                // empty password gives a URL-only server.
                if (password != null && !password.isEmpty()) {
                    Log.d("WebrtcCallActivity", " With Username & password :: Username => " + iceServerPojo.username);
                    PeerConnection.IceServer iceServers = PeerConnection.IceServer.builder(iceServerPojo.url)
                            .setUsername(iceServerPojo.username)
                            .setPassword(iceServerPojo.password).createIceServer();
                    activity.iceServers.add(iceServers);
                } else {
                    Log.d("WebrtcCallActivity", " No Username & password ");
                    PeerConnection.IceServer iceServers = PeerConnection.IceServer.builder(iceServerPojo.url)
                            .createIceServer();
                    activity.iceServers.add(iceServers);
                }
            }

            // connect the signalling socket and register its events
            CallManager callManager = CallManager.getInstance();
            try {
                // init(null, null, null) makes the TLS context use the platform's default key
                // managers, trust managers and random source; it and the default hostname verifier
                // are set as socket.io defaults before the socket is made.
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, null, null);
                IO.setDefaultHostnameVerifier(HttpsURLConnection.getDefaultHostnameVerifier());
                IO.setDefaultSSLContext(sslContext);
                // A malformed signalling URL throws URISyntaxException; the catch then skips the
                // socket and joining, but the media set-up below still runs.
                callManager.socket = IO.socket(CallManager.signalingUrl);
                // RoomFullListener and RoomLogListener are shared single instances; the other
                // listeners are built with the manager or activity they act on.
                callManager.socket.on("created", new RoomCreatedListener(callManager, activity));
                callManager.socket.on("full", RoomFullListener.INSTANCE);
                callManager.socket.on("join", new RoomJoinListener(callManager, activity));
                callManager.socket.on("joined", new RoomJoinedListener(callManager, activity));
                callManager.socket.on("log", RoomLogListener.INSTANCE);
                callManager.socket.on("bye", new ByeListener(activity));
                callManager.socket.on("nouserfound", new NoUserFoundListener(activity));
                callManager.socket.on("message", new MessageListener(callManager, activity));
                // Connected and joined once the events are registered, so no answer is missed.
                callManager.socket.connect();
                // An empty room id leaves the socket connected without joining any room.
                if (!CallManager.roomName.isEmpty()) {
                    callManager.joinRoom(CallManager.roomName);
                }
            } catch (URISyntaxException | NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
                Log.e("Video Call", e.toString());
            }

            // initialize must run before the factory builder is used; the encoder and decoder
            // factories share the activity's EGL context.
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(activity.getApplicationContext())
                    .createInitializationOptions());
            PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
            DefaultVideoEncoderFactory encoderFactory = new DefaultVideoEncoderFactory(activity.eglBase.getEglBaseContext(), true, true);
            DefaultVideoDecoderFactory decoderFactory = new DefaultVideoDecoderFactory(activity.eglBase.getEglBaseContext());
            activity.peerConnectionFactory = PeerConnectionFactory.builder().setOptions(options).setVideoEncoderFactory(encoderFactory)
                    .setVideoDecoderFactory(decoderFactory).createPeerConnectionFactory();
            // Camera2 is used when the device supports it, else Camera1 with capture to a texture;
            // a null capturer skips the capture thread, capturer set-up and capture start.
            activity.videoCapturer = Camera2Enumerator.isSupported(activity) ? activity.createCameraCapturer(new Camera2Enumerator(activity))
                    : activity.createCameraCapturer(new Camera1Enumerator(true));
            activity.audioConstraints = new MediaConstraints();
            if (activity.videoCapturer != null) {
                activity.surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", activity.eglBase.getEglBaseContext());
                activity.videoSource = activity.peerConnectionFactory.createVideoSource(activity.videoCapturer.isScreencast());
                activity.videoCapturer.initialize(activity.surfaceTextureHelper, activity.getApplicationContext(), activity.videoSource.getCapturerObserver());
            }
            // The tracks get the fixed ids "100" for video and "101" for audio; the video track is
            // made even without a capturer, from whatever videoSource holds.
            activity.localVideoTrack = activity.peerConnectionFactory.createVideoTrack("100", activity.videoSource);
            activity.audioSource = activity.peerConnectionFactory.createAudioSource(activity.audioConstraints);
            activity.localAudioTrack = activity.peerConnectionFactory.createAudioTrack("101", activity.audioSource);
            if (activity.videoCapturer != null) {
                // Requests 1024 by 720 pixels at 30 frames per second.
                activity.videoCapturer.startCapture(1024, 720, 30);
            }
            // The local preview sink is attached after capture starts; both views are mirrored,
            // the remote one included.
            activity.localVideoTrack.addSink(activity.localVideoView);
            activity.localVideoView.setMirror(true);
            activity.remoteVideoView.setMirror(true);
            // isMediaReady is set before onTryToStart so that the start sees the media as ready.
            activity.isMediaReady = true;
            // Only the initiator starts here; the joining side calls onTryToStart from
            // SetRemoteOfferRunnable when an offer arrives.
            if (CallManager.getInstance().isInitiator) {
                activity.onTryToStart();
            }
            // give up after a while when nobody joins
            if (activity.timeoutHandler != null && activity.timeoutRunnable != null) {
                // 8000 ms fires the timeout 8 seconds after set-up; without a handler or runnable
                // no timeout is armed.
                activity.timeoutHandler.postDelayed(activity.timeoutRunnable, 8000L);
            }
        }
    }
}
