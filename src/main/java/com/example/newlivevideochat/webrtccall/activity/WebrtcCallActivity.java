/*
 * Runs one video call screen. onCreate wires the buttons, shows an optional ad, labels the screen
 * with the user's own stored name and age, and sets up the renderers. It then asks the server for
 * ICE servers, and StunServerCallback handles the reply. Offers, answers and candidates arrive
 * through the CallManager.CallListener callbacks, and local candidates go out over CallManager's
 * socket. Back, ICE disconnect, destroy and a candidate that arrives with no connection all check
 * isHungUp before they call hangUp. hangUp releases the media, ends the call and lets
 * exitCallScreen choose the next screen.
 */
package com.example.newlivevideochat.webrtccall.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.newlivevideochat.activity.BaseActivity;
import com.example.newlivevideochat.activity.videocall.CallEndedActivity;
import com.example.newlivevideochat.webrtccall.model.StunServer;
import com.example.newlivevideochat.webrtccall.model.StunServerPojo;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.momex.livevideocall.randomvideochat.R;

import cz.msebera.android.httpclient.Header;

import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;
import app.live.chat.utils.ApiConstants;
import app.live.chat.dialog.ReportUserDialogFragment;
import webrtc.call.handler.CallReportListener;
import webrtc.call.handler.CallTimer;
import webrtc.call.handler.CreateOfferRunnable;
import webrtc.call.handler.DotsAnimationRunnable;
import webrtc.call.handler.NoUserTimeoutRunnable;
import webrtc.call.handler.ServiceMessageHandler;
import webrtc.call.handler.SetRemoteOfferRunnable;
import webrtc.call.handler.StunServerCallback;
import webrtc.call.handler.VideoSinkRunnable;
import app.live.chat.webrtc.signaling.ApiClientHolder;
import app.live.chat.webrtc.signaling.CallManager;
import app.live.chat.webrtc.signaling.LabeledSdpObserver;
import app.live.chat.webrtc.signaling.PeerConnectionObserver;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CameraEnumerator;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.Logging;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpTransceiver;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.SurfaceViewRenderer;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class WebrtcCallActivity extends BaseActivity implements View.OnClickListener, CallManager.CallListener {

    public static final int INITIAL_INDEX = 0;
    /**
     * Starts as null and is created once, on the first remote ICE candidate, so it also records
     * whether the call timer has started.
     */
    public CountDownTimer callTimer;
    /**
     * Together with timeoutRunnable, this runs the no-user timeout. It is first armed in
     * onOfferReceived and cancelled when a remote stream arrives or when the screen exits.
     */
    public Handler timeoutHandler;
    public Runnable timeoutRunnable;
    /**
     * Created in initVideoViews. Both renderers share its context, and onDestroy releases it only
     * after both renderers.
     */
    public EglBase eglBase;
    /**
     * hangUp sets isHungUp to true and no code here resets it, so once the call is hung up, later
     * back presses and disconnect events do nothing.
     */
    public boolean isStarted, isHungUp = false;
    public boolean isMediaReady, isUserConnected;
    public MediaConstraints sdpConstraints;

    public TextView dotText;
    public TextView nameText, ageText, locationText;
    public TextView durationText;
    public RelativeLayout callConnectedLayout;
    public RelativeLayout callConnectingLayout;
    public SurfaceViewRenderer remoteVideoView;
    public SurfaceViewRenderer localVideoView;
    public ImageView muteIcon;

    public VideoCapturer videoCapturer;
    public VideoSource videoSource;
    public MediaConstraints audioConstraints;
    public SurfaceTextureHelper surfaceTextureHelper;
    public AudioSource audioSource;
    public MediaConstraints videoConstraints;
    public PeerConnectionFactory peerConnectionFactory;
    public PeerConnection peerConnection;

    public VideoTrack localVideoTrack;
    public AudioTrack localAudioTrack;
    public AudioManager audioManager;
    /**
     * createPeerConnection reads this list, so it must already hold the servers when that method
     * is called.
     */
    public List<PeerConnection.IceServer> iceServers = new ArrayList<>();
    public List<StunServerPojo.IceServerList> iceServerList;

    public String userName = "Unknown";
    public Integer userAge = 18;
    public String userLocation = "";
    public int hours;
    public int minutes;
    public int seconds = -1;

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Views with other ids are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            // leaveChannel reads CallManager.roomName when it builds its request, so it runs
            // before hangUp ends the call.
            case R.id.iv_cut_call_btn:
                leaveChannel();
                hangUp();
                break;
            case R.id.iv_mute_voice_btn:
                // Only the microphone mute state flips, and the icon follows it. The speakerphone
                // is turned on in both branches. An exception from the audio service is printed,
                // so the tap does nothing instead of crashing.
                try {
                    if (audioManager.isMicrophoneMute()) {
                        audioManager.setMicrophoneMute(false);
                        audioManager.setSpeakerphoneOn(true);
                        muteIcon.setImageResource(R.drawable.ic_micropone);
                    } else {
                        audioManager.setMicrophoneMute(true);
                        audioManager.setSpeakerphoneOn(true);
                        muteIcon.setImageResource(R.drawable.ic_micropone_off);
                    }
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
                break;
            case R.id.iv_switch_camera_btn:
                // The switch applies only to camera capturers. With any other capturer, or none,
                // the tap is ignored. The null argument means no switch result is reported.
                if (videoCapturer != null && videoCapturer instanceof CameraVideoCapturer) {
                    CameraVideoCapturer cameraVideoCapturer = (CameraVideoCapturer) videoCapturer;
                    cameraVideoCapturer.switchCamera(null);
                }
                break;
            case R.id.iv_block_user_btn:
                showBlockUserDialog();
                break;
            case R.id.iv_report_user_btn:
                // The listener gets this activity and is set on the dialog's field before show.
                CallReportListener reportListener = new CallReportListener(this);

                ReportUserDialogFragment reportDialog = new ReportUserDialogFragment();
                reportDialog.listener = reportListener;
                reportDialog.show(getSupportFragmentManager(), "report_user_dialog_fragment");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Keeps the screen on for the whole time this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_webrtc_call);

        // Ads load only when a config exists and adStatus is 1. An adType of "1" after trimming
        // uses loadAd, and any other value, including null or blank, uses loadDefaultAd. Both put
        // a SMALL ad into adsLayout.
        if (AdManager.config != null && AdManager.config.adStatus == 1) {

            AdSize adSize = AdSize.SMALL;

            if (AdManager.config.adType != null && AdManager.config.adType.trim().length() > 0 &&
                    AdManager.config.adType.trim().equals("1")) {

                AdManager.loadAd(this, findViewById(R.id.adsLayout),
                        adSize.name(), false);

            } else {
                AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout),
                        adSize.name(), false);
            }
        }// Ad if ends here.

        callConnectingLayout = findViewById(R.id.call_connecting_rl);
        ImageView ivBack = findViewById(R.id.iv_back);
        dotText = findViewById(R.id.txt_dot);
        callConnectedLayout = findViewById(R.id.call_connected_rl);

        remoteVideoView = findViewById(R.id.remote_video_rl);
        localVideoView = findViewById(R.id.local_video_rl);
        ImageView ivBlockUserBtn = findViewById(R.id.iv_block_user_btn);
        ImageView ivReportUserBtn = findViewById(R.id.iv_report_user_btn);
        durationText = findViewById(R.id.tv_call_current_duration);

        nameText = findViewById(R.id.tv_user_name);
        ageText = findViewById(R.id.tv_user_age);
        locationText = findViewById(R.id.tv_user_location);

        muteIcon = findViewById(R.id.iv_mute_voice_btn);
        ImageView ivCutCallBtn = findViewById(R.id.iv_cut_call_btn);
        ImageView ivToggleCameraBtn = findViewById(R.id.iv_switch_camera_btn);
        ivBack.setOnClickListener(this);
        ivBlockUserBtn.setOnClickListener(this);
        ivReportUserBtn.setOnClickListener(this);
        muteIcon.setOnClickListener(this);
        ivCutCallBtn.setOnClickListener(this);
        ivToggleCameraBtn.setOnClickListener(this);

        finishAllActivities();

        // The user's own birth date and name come from the "my_pref_av" preferences. Missing keys
        // fall back to a fixed millisecond value and "Me", and the age shown is derived from the
        // date by ageInYears.
        long dob = getSharedPreferences("my_pref_av", MODE_PRIVATE).getLong(birthDateKey, 567997200000L);

        final String myName = getSharedPreferences("my_pref_av", MODE_PRIVATE).getString(nameKey, "Me");

        userName = myName;
        userAge = ageInYears(dob);
        userLocation = "TODO";

        if (userName != null) {
            nameText.setText(userName);
        }

        if (userAge != null) {
            ageText.setText(String.valueOf(userAge));
        }

        if (userLocation != null) {
            locationText.setText(userLocation);
        }

        // Resets audio to unmuted with the speakerphone on and makes the icon match, so the mute
        // button starts from a known state.
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMicrophoneMute(false);
        audioManager.setSpeakerphoneOn(true);
        muteIcon.setImageResource(R.drawable.ic_micropone);
        // The runnable gets the same handler it is posted on and first runs after 1000 ms.
        final Handler dotHandler = new Handler();
        dotHandler.postDelayed(new DotsAnimationRunnable(this, dotHandler), 1000);


        // Only created here, not posted. Each offer arms it in onOfferReceived.
        timeoutHandler = new Handler();
        timeoutRunnable = new NoUserTimeoutRunnable(this);
        // Must run before any renderer is used and before onDestroy releases eglBase and the
        // views.
        initVideoViews();


        // Stored statically on CallManager and used by the ICE server request, the outgoing
        // candidate messages and the block request.
        CallManager.deviceId = AdManager.getUniqueId(this);

        // Lazily build the shared Retrofit client used for the STUN/TURN server lookup.
        if (ApiClientHolder.instance == null) {
            ApiClientHolder.instance = new ApiClientHolder();
        }
        ApiClientHolder holder = ApiClientHolder.instance;
        if (holder.retrofit == null) {
            holder.retrofit = new Retrofit.Builder()
                    .baseUrl(ApiConstants.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
        }
        // The reply arrives later, on StunServerCallback, which holds this activity.
        StunServer client = holder.retrofit.create(StunServer.class);
        Call<StunServerPojo> getIceCandidates = client.getIceCandidates(CallManager.deviceId);

        getIceCandidates.enqueue(new StunServerCallback(this));
    }

    /**
     * Posts CreateOfferRunnable to the UI thread. Any exception from posting is only logged.
     */
    public void onTryToStart() {
        try {
            runOnUiThread(new CreateOfferRunnable(this));
        } catch (Exception exp) {
            Log.e("WebrtcCallActivity", "onTryToStart: " + exp.getMessage());
        }
    }

    public final void initVideoViews() {
        // Both renderers are initialised with the one EGL context. The local view is set as a
        // media overlay so it draws above the remote view.
        eglBase = EglBase.create();
        // Create video renderers.
        localVideoView.init(eglBase.getEglBaseContext(), null);
        remoteVideoView.init(eglBase.getEglBaseContext(), null);
        localVideoView.setZOrderMediaOverlay(true);
    }

    /**
     * Shows the remote video with the local preview over it.
     */
    public void updateVideoViews() {
        remoteVideoView.setVisibility(View.VISIBLE);
        localVideoView.setVisibility(View.VISIBLE);
    }

    /**
     * super is not called, so back never simply finishes the activity. Before hang up it leaves
     * the room and hangs up, and after hang up it is ignored.
     */
    @Override
    public void onBackPressed() {
        if (!isHungUp) {
            leaveChannel();
            hangUp();
        }
    }

    /**
     * Needs peerConnectionFactory, both local tracks and iceServers to be set first. The config
     * turns off TCP candidates, bundles all media on one transport, requires muxed RTCP, keeps
     * gathering candidates and uses an ECDSA certificate.
     */
    public final void createPeerConnection() {
        PeerConnection.RTCConfiguration rtcConfiguration = new PeerConnection.RTCConfiguration(iceServers);
        rtcConfiguration.tcpCandidatePolicy = PeerConnection.TcpCandidatePolicy.DISABLED;
        rtcConfiguration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        rtcConfiguration.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        rtcConfiguration.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        rtcConfiguration.keyType = PeerConnection.KeyType.ECDSA;
        peerConnection = peerConnectionFactory.createPeerConnection(rtcConfiguration, new PeerConnectionObserver("localPeerCreation") {
            @Override
            public void onIceCandidate(IceCandidate iceCandidate) {
                AdManager.logMessage(tag, "onIceCandidate() called with: iceCandidate = [" + iceCandidate + "]");
                // Send the local candidate to the other peer over the signalling socket.
                CallManager callManager = CallManager.getInstance();
                try {
                    // label carries the m-line index, id the mid and candidate the SDP line. These
                    // are the same keys that onIceCandidateReceived reads on the receiving side. A
                    // JSON or socket error is printed and that candidate is not sent.
                    JSONObject candidateJson = new JSONObject();
                    candidateJson.put("type", "candidate");
                    candidateJson.put("label", iceCandidate.sdpMLineIndex);
                    candidateJson.put("id", iceCandidate.sdpMid);
                    candidateJson.put("candidate", iceCandidate.sdp);
                    candidateJson.put("nikename", "");
                    candidateJson.put("device_id", CallManager.deviceId);
                    callManager.socket.emit("message", candidateJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
                AdManager.logMessage(tag, "onIceCandidatesRemoved() called with: iceCandidates = [" + iceCandidates + "]");
                Log.e("WebrtcCallActivity", "onIceCandidatesRemoved: Candidate removed");
            }

            @Override
            public void onAddStream(MediaStream mediaStream) {
                AdManager.logMessage(tag, "onAddStream() called with: mediaStream = [" + mediaStream + "]");
                // The remote stream arriving counts as the user being connected, so the no-user
                // timeout is cancelled. Only the first video track is used, which assumes the
                // stream carries at least one. The sink is attached on the UI thread because this
                // callback runs on a WebRTC thread.
                isUserConnected = true;
                if (timeoutHandler != null && timeoutRunnable != null) {
                    timeoutHandler.removeCallbacks(timeoutRunnable);
                }
                VideoTrack remoteVideoTrack = mediaStream.videoTracks.get(0);
                runOnUiThread(new VideoSinkRunnable(WebrtcCallActivity.this, remoteVideoTrack));
            }

            @Override
            public void onRemoveStream(MediaStream mediaStream) {
                AdManager.logMessage(tag, "onRemoveStream() called with: mediaStream = [" + mediaStream + "]");
                Log.e("WebrtcCallActivity", "onRemoveStream: Removed");
            }

            @Override
            public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
                Log.e("WebrtcCallActivity", "onConnectionChange: " + newState.toString());
            }

            @Override
            public void onTrack(RtpTransceiver transceiver) {
                Log.e("WebrtcCallActivity", "onTrack: " + transceiver.isStopped());
            }

            @Override
            public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
                AdManager.logMessage(tag, "onIceConnectionChange() called with: iceConnectionState = [" + iceConnectionState + "]");
                Log.e("WebrtcCallActivity", "onIceConnectionChange: " + iceConnectionState.toString());
                // Compares the state's name, so only DISCONNECTED ends the call here, not FAILED
                // or CLOSED. isHungUp is checked again on the UI thread, because another path may
                // have hung up before the runnable runs.
                if (iceConnectionState.toString().equals("DISCONNECTED")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isHungUp) {
                                hangUp();
                            }
                        }
                    });
                }
            }
        });

        // Sends the audio and video tracks as one local stream, so both tracks must have been
        // created before this method runs.
        MediaStream stream = peerConnectionFactory.createLocalMediaStream("102");
        stream.addTrack(localAudioTrack);
        stream.addTrack(localVideoTrack);
        peerConnection.addStream(stream);
    }

    /**
     * Does nothing until audioManager is set in onCreate. Otherwise it gives the same unmuted,
     * speakerphone-on state and icon as onCreate.
     */
    public final void enableSpeaker() {
        if (audioManager != null) {
            audioManager.setMicrophoneMute(false);
            audioManager.setSpeakerphoneOn(true);
            muteIcon.setImageResource(R.drawable.ic_micropone);
        }
    }

    /**
     * The flag is set first so callbacks that arrive during teardown see the call as ended. The
     * connection is nulled, so a later remote candidate goes to the hang-up branch. Any exception
     * is printed and skips the remaining steps: if close throws, the capturer is not disposed and
     * the screen does not exit.
     */
    public final void hangUp() {
        isHungUp = true;
        try {
            if (peerConnection != null) {
                peerConnection.close();
            }
            peerConnection = null;
            if (videoCapturer != null) {
                videoCapturer.dispose();
                videoCapturer = null;
            }
            CallManager.getInstance().endCall();
            exitCallScreen();

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Makes two passes over the same names: front-facing cameras first, then all others. The first
     * non-null capturer is returned, and null is returned when none can be made. For example, with
     * a back camera listed before a front one, the first pass still returns the front camera.
     */
    public final VideoCapturer createCameraCapturer(CameraEnumerator enumerator) {
        final String[] deviceNames = enumerator.getDeviceNames();

        // First, try to find front facing camera
        Logging.d("WebrtcCallActivity", "Looking for front facing cameras.");
        for (String deviceName : deviceNames) {
            if (enumerator.isFrontFacing(deviceName)) {
                Logging.d("WebrtcCallActivity", "Creating front facing camera capturer.");
                CameraVideoCapturer videoCapture = enumerator.createCapturer(deviceName, null);

                if (videoCapture != null) {
                    return videoCapture;
                }
            }
        }

        // Front facing camera not found, try something else
        Logging.d("WebrtcCallActivity", "Looking for other cameras.");
        for (String deviceName : deviceNames) {
            if (!enumerator.isFrontFacing(deviceName)) {
                Logging.d("WebrtcCallActivity", "Creating other camera capturer.");
                CameraVideoCapturer videoCapture = enumerator.createCapturer(deviceName, null);

                if (videoCapture != null) {
                    return videoCapture;
                }
            }
        }

        return null;
    }

    /**
     * Puts the layouts back to the connecting state and turns the speakerphone off, so audio
     * routing does not stay changed after the call.
     */
    public final void exitCallScreen() {
        callConnectingLayout.setVisibility(View.VISIBLE);
        callConnectedLayout.setVisibility(View.GONE);
        localVideoView.setVisibility(View.GONE);
        audioManager.setMicrophoneMute(false);
        audioManager.setSpeakerphoneOn(false);
        if (timeoutHandler != null && timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }

        // With ads enabled, an index of 0 opens CallEndedActivity with FINISH_SCREEN, and any
        // other index sends an empty intent with ON_BACK. With no config, or an adFrequency of 0
        // or less, the ON_BACK intent is always used.
        if (AdManager.config != null && AdManager.config.adFrequency > 0) {

            int index = nextAdIndex();

            if (index == 0) {

                Intent nextScreen = new Intent(this, CallEndedActivity.class);
                nextScreen.putExtra("FINISH_SCREEN", true);
                
                AdManager.openScreen(this, nextScreen);
            } else {

                Intent intent = new Intent();
                intent.putExtra("ON_BACK", true);
                AdManager.openScreen(this, intent);
            }

        } else {

            Intent intent = new Intent();
            intent.putExtra("ON_BACK", true);
            AdManager.openScreen(this, intent);
        }
    }

    /**
     * Hangs up if still live so the camera and peer connection are released with the activity,
     * then releases the capture surface, both renderers and their shared EGL context.
     */
    @Override
    public void onDestroy() {
        if (!isHungUp) {
            hangUp();
        }
        if (surfaceTextureHelper != null) {
            surfaceTextureHelper.dispose();
        }
        localVideoView.release();
        remoteVideoView.release();
        eglBase.release();
        super.onDestroy();
    }

    /**
     * Asynchronous; roomName is cleared only on success and kept after a failure.
     */
    public void leaveChannel() {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("method", "leave");
        // roomName is read when the request is built. This is why the cut-call button calls this
        // method before hangUp.
        params.put("channel", CallManager.roomName);

        client.get(ApiConstants.baseUrl + "app_services.php", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                Log.e("onSuccess: ", " " + statusCode);
                String wsResponse = null;
                try {
                    wsResponse = new String(response, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                CallManager.roomName = "";
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                Log.e("onFailure: ", " " + statusCode);
                // called when response HTTP status is "4XX" (eg. 401, 403, 404)
            }
        });
    }

    @Override
    public void onOfferReceived(JSONObject data) {
        Log.e("WebrtcCallActivity", "onOfferReceived: ");
        // Each offer cancels and re-arms the no-user timeout, so NoUserTimeoutRunnable runs 8000
        // ms after the latest offer unless a remote stream cancels it first.
        if (timeoutHandler != null && timeoutRunnable != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
            timeoutHandler.postDelayed(timeoutRunnable, 8000);
        }
        try {
            // optString gives an empty string when the offer has no sdp. The remote description is
            // then set on the UI thread by SetRemoteOfferRunnable.
            String sdp = data.optString("sdp");
            runOnUiThread(new SetRemoteOfferRunnable(this, sdp));
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("SignallingClient", e.getMessage());
        }
    }

    @Override
    public void onAnswerReceived(JSONObject data) {
        try {
            // The type is lowercased before it is parsed, so "ANSWER" and "answer" both map to the
            // answer type. A missing key is printed and the answer is dropped.
            peerConnection.setRemoteDescription(new LabeledSdpObserver("localSetRemote"), new SessionDescription(SessionDescription.Type.fromCanonicalForm(data.getString("type").toLowerCase()), data.getString("sdp")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onIceCandidateReceived(JSONObject data) {
        Log.e("WebrtcCallActivity", "onIceCandidateReceived: Candidate Received" + data.toString());
        try {
            AdManager.logMessage("WebrtcCallActivity", "onIceCandiateReceived : " + data.toString());
            // getString throws on a missing key. The logging runs before the add, so a message
            // without id, label or candidate is dropped as a whole in the catch block.
            AdManager.logMessage("WebrtcCallActivity", "ID  : " + data.getString("id"));
            AdManager.logMessage("WebrtcCallActivity", "label  : " + data.getString("label"));
            AdManager.logMessage("WebrtcCallActivity", "candidate  : " + data.getString("candidate"));
            if (peerConnection != null) {
                // getInt also accepts a numeric string for label.
                peerConnection.addIceCandidate(new IceCandidate(data.getString("id"), data.getInt("label"), data.getString("candidate")));
                // Every received candidate shows the connected layout again, but only the first
                // one starts the call timer.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callConnectingLayout.setVisibility(View.GONE);
                        callConnectedLayout.setVisibility(View.VISIBLE);
                        localVideoView.setVisibility(View.VISIBLE);

                        // Long.MAX_VALUE makes the timer effectively unbounded, ticking every 1000
                        // ms; the first candidate starts the call's one timer.
                        if (callTimer == null) {
                            callTimer = new CallTimer(WebrtcCallActivity.this, Long.MAX_VALUE, 1000);
                            callTimer.start();
                        }
                    }
                });
            } else {
                // A candidate that arrives with no live connection ends the call, once.
                Log.e("WebrtcCallActivity", "onIceCandidateReceived: else");
                if (!isHungUp) {
                    hangUp();
                }
            }
        } catch (JSONException e) {
            Log.e("SignallingClient", "Failed : " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Yes sends a block request with the device id, the current room and an empty reason, and
     * ServiceMessageHandler handles the response. The dialog closes right away without waiting for
     * it. No only closes the dialog.
     */
    public final void showBlockUserDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.block_user_confirmation_dialog);
        // The transparent background and full width let the dialog layout's own background and
        // margins set its look.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView tvYes = dialog.findViewById(R.id.tv_yes);
        TextView tvNo = dialog.findViewById(R.id.tv_no);

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.put("method", "block");
                params.put("unique_id", CallManager.deviceId);
                params.put("channel", CallManager.roomName);
                params.put("reason", "");

                client.get(ApiConstants.baseUrl + "app_services.php", params, new ServiceMessageHandler(WebrtcCallActivity.this));
                dialog.dismiss();
            }
        });

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
