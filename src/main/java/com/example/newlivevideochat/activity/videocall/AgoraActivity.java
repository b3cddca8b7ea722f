/*
 * Runs a single video call screen. onCreate secures the window and keeps it awake, shows the local
 * user's name and age, optionally loads a small ad and asks the server for a channel.
 * initRtcEngine creates the Agora engine, adds the local camera preview and joins the channel. The
 * event handler swaps the connecting layout for the connected one when the first remote frame is
 * decoded, and starts the duration timer. endCall runs from back, the cut button or the remote
 * user going offline; it removes both video views, leaves the channel and hands navigation to
 * AdManager.
 */
package com.example.newlivevideochat.activity.videocall;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.newlivevideochat.activity.BaseActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.momex.livevideocall.randomvideochat.R;

import videochat.app.core.ui.videocall.BlockUserResponseHandler;
import videochat.app.core.ui.videocall.CallTimer;
import videochat.app.core.ui.videocall.GetChannelResponseHandler;
import videochat.app.core.ui.videocall.LeaveChannelResponseHandler;
import videochat.app.core.ui.videocall.RepeatingUpdateTask;
import videochat.app.core.ui.videocall.ReportUserListener;
import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;
import app.live.chat.dialog.ReportUserDialogFragment;
import app.live.chat.utils.ApiConstants;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class AgoraActivity extends BaseActivity implements View.OnClickListener {
    public static final int defaultValue = 0;
    public RelativeLayout callConnectingLayout, callConnectedLayout, remoteVideoLayout;
    public FrameLayout localVideoLayout;
    public TextView messageText, dotText, durationText, userLocationText, userNameText, userAgeText;
    /**
     * Set true only by the first decoded remote frame. When it stays false, endCall sends the
     * server a leave request and onDestroy leaves the channel before destroying the engine.
     */
    public boolean remoteVideoConnected=false;
    /**
     * seconds starts at -1 while the other two start at 0; nothing in this file changes these
     * three counters.
     */
    public int hours, seconds=-1, minutes;
    public String userName="Unknown", userLocation="";
    public Integer userAge=18;

    public ImageView muteButton;
    public boolean muted;
    public SurfaceView remoteVideoView, localVideoView;
    /**
     * Null until the first remote frame arrives. endCall cancels it but never clears it, so a
     * second remote frame in the same activity would not start a new timer.
     */
    public CountDownTimer durationTimer;
    /**
     * Assigned only in initRtcEngine, so it stays null until that runs; the camera switch and the
     * mute toggle can be reached before then.
     */
    public RtcEngine rtcEngine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // FLAG_SECURE blocks screenshots and screen recording of the call, and blanks the screen
        // in the recent-apps preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_agora);

        // Ads load only when the config exists and adStatus is 1. An adType of "1" after
        // trimming picks the primary ad; null, blank or any other value picks the fallback.
        if (AdManager.config != null && AdManager.config.adStatus == 1) {
            if (AdManager.config.adType != null && AdManager.config.adType.trim().length() > 0 && AdManager.config.adType.trim().equals("1"))
                AdManager.loadAd(this, findViewById(R.id.adsLayout), AdSize.SMALL.name(), false);
            else {
                AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), AdSize.SMALL.name(), false);
            }
        }

        callConnectingLayout = findViewById(R.id.call_connecting_rl);
        ImageView callConnectingBackButton = findViewById(R.id.iv_back);
        messageText = findViewById(R.id.txt_msg);
        dotText = findViewById(R.id.txt_dot);

        callConnectedLayout = findViewById(R.id.call_connected_rl);
        remoteVideoLayout = findViewById(R.id.remote_video_rl);
        localVideoLayout = findViewById(R.id.local_video_rl);

        ImageView blockButton = findViewById(R.id.iv_block_user_btn);
        ImageView reportButton = findViewById(R.id.iv_report_user_btn);
        durationText = findViewById(R.id.tv_call_current_duration);
        userNameText = findViewById(R.id.tv_user_name);
        userAgeText = findViewById(R.id.tv_user_age);
        userLocationText = findViewById(R.id.tv_user_location);
        muteButton = findViewById(R.id.iv_mute_voice_btn);
        ImageView switchCameraButton = findViewById(R.id.iv_switch_camera_btn);
        ImageView cutCallButton = findViewById(R.id.iv_cut_call_btn);
        callConnectingBackButton.setOnClickListener(this);
        blockButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        switchCameraButton.setOnClickListener(this);
        cutCallButton.setOnClickListener(this);


        BaseActivity.finishAllActivities();


        // Age in whole years: someone born in December 1990 shows 33 in January 2024. The default
        // millisecond value applies when no birth date is stored.
        long birthDate = getSharedPreferences("my_pref_av", MODE_PRIVATE).getLong(birthDateKey, 567997200000l);
        userName = getSharedPreferences("my_pref_av", MODE_PRIVATE).getString(nameKey, "Me");
        userAge = ageInYears(birthDate);
        userLocation = "TODO";

        if (null != userName) {
            userNameText.setText(userName);
        }

        if (null != userAge) {
            userAgeText.setText(String.valueOf(userAge));
        }

        if (null != userLocation) {
            userLocationText.setText(userLocation);
        }

        Handler mHandler = new Handler();
        // The first run comes after one second on the main thread. The task gets the same handler,
        // so it can schedule itself again.
        mHandler.postDelayed(new RepeatingUpdateTask(this, mHandler), 1000);

        RequestParams rp = new RequestParams();
        AsyncHttpClient aClient = new AsyncHttpClient();
        // Timeout in milliseconds, so 30000 is 30 seconds.
        aClient.setTimeout(30000);
        rp.put("unique_id", AdManager.getUniqueId(this));
        rp.put("bundle_id", getPackageName());
        rp.put("app_version", "2.1");

        messageText.setText("Getting channel");
        // The result goes to GetChannelResponseHandler, which gets this activity. No RTC engine is
        // created here.
        aClient.get(ApiConstants.BASE_URL+"?method=getChannel", rp, new GetChannelResponseHandler(this));

    }

    /**
     * Agora calls these methods off the UI thread, so each one uses runOnUiThread before touching
     * views or fields.
     */
    public final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageText.setText("Connecting channel");
                }
            });
        }

        @Override
        public void onFirstRemoteVideoDecoded(final int uid, final int width, final int height, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Check if the view container already exists
                    View v = null;
                    // Looks for a child already tagged with this uid, so a repeated decode
                    // callback for the same user reuses that view instead of adding a second
                    // renderer.
                    for (int i = 0; i < remoteVideoLayout.getChildCount(); i++) {
                        View vChild = remoteVideoLayout.getChildAt(i);
                        if (vChild.getTag() instanceof Integer && ((Integer)vChild.getTag()).intValue() == uid) {
                            v = vChild;
                        }
                    }
                    if (v == null) {
                        remoteVideoView = RtcEngine.CreateRendererView(getBaseContext());
                        remoteVideoLayout.addView(remoteVideoView);
                        // RENDER_MODE_HIDDEN scales the video to fill the view and crops what
                        // overflows.
                        rtcEngine.setupRemoteVideo(new VideoCanvas(remoteVideoView, VideoCanvas.RENDER_MODE_HIDDEN, uid));
                        remoteVideoView.setTag(uid);
                    }

                    // The layout switch and the timer check run even when a view for this uid
                    // already existed.
                    callConnectingLayout.setVisibility(View.GONE);
                    callConnectedLayout.setVisibility(View.VISIBLE);
                    localVideoLayout.setVisibility(View.VISIBLE);
                    // Long.MAX_VALUE as the duration means the countdown never finishes in
                    // practice, so the timer just ticks every 1000 ms until cancelled. Only the
                    // first remote frame starts it, so one call has one timer.
                    if (durationTimer == null) {
                        durationTimer = new CallTimer(AgoraActivity.this, Long.MAX_VALUE, 1000);
                        durationTimer.start();
                    }
                    remoteVideoConnected = true;

                }
            });
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (remoteVideoView != null) {
                        remoteVideoLayout.removeView(remoteVideoView);
                    }
                    remoteVideoView = null;
                    endCall();
                }
            });
        }
    };

    /**
     * If the device is offline, only a toast is shown and rtcEngine keeps its old value. Otherwise
     * any existing engine is destroyed first, then a new one is created with mRtcEventHandler. A
     * creation failure is rethrown unchecked, which crashes the activity rather than leaving it
     * without an engine.
     */
    public static void initRtcEngine(AgoraActivity agoraActivity) {
        if (AdManager.isOnline(agoraActivity)) {
            if (agoraActivity.rtcEngine != null) {
                RtcEngine.destroy();
            }
            try {
                agoraActivity.rtcEngine = RtcEngine.create(agoraActivity, ApiConstants.APP_ID, agoraActivity.mRtcEventHandler);
            } catch (Exception e) {
                throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
            }
            agoraActivity.rtcEngine.enableVideo();
            // Video is 640x360 at 15 fps, with 0 as the bitrate argument, and the orientation is
            // fixed to portrait.
            agoraActivity.rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(VideoEncoderConfiguration.VD_640x360,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15, 0,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));

            agoraActivity.localVideoView = RtcEngine.CreateRendererView(agoraActivity.getBaseContext());
            // Both views are SurfaceViews. This puts the local preview above the remote video
            // instead of behind it.
            agoraActivity.localVideoView.setZOrderMediaOverlay(true);
            agoraActivity.localVideoLayout.addView(agoraActivity.localVideoView);
            // Uid 0 in the canvas means the local user.
            agoraActivity.rtcEngine.setupLocalVideo(new VideoCanvas(agoraActivity.localVideoView, VideoCanvas.RENDER_MODE_HIDDEN, 0));
            // The account string is the device's unique id, the same value sent as unique_id to
            // the server.
            agoraActivity.rtcEngine.joinChannelWithUserAccount(ApiConstants.TOKEN, ApiConstants.CHANNEL, AdManager.getUniqueId(agoraActivity));
            return;
        }
        Toast.makeText(agoraActivity, "Please check your internet connection...", Toast.LENGTH_LONG).show();
    }

    /**
     * Leaves the channel but does not destroy the engine; onDestroy does that. Views are removed
     * and nulled before leaveChannel, and the timer is cancelled before navigation, so the screen
     * is back in its connecting state when AdManager takes over.
     */
    public void endCall() {
        if (localVideoView != null) {
            localVideoLayout.removeView(localVideoView);
        }
        localVideoView = null;
        if (remoteVideoView != null) {
            remoteVideoLayout.removeView(remoteVideoView);
        }
        remoteVideoView = null;
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }

        // The leave request goes out only when no remote video ever arrived, for example when the
        // user backs out while still waiting for a match.
        if (!remoteVideoConnected) {
            RequestParams rp1 = new RequestParams();
            AsyncHttpClient c = new AsyncHttpClient();
            rp1.put("channel", ApiConstants.CHANNEL);
            c.get(ApiConstants.BASE_URL+"?method=leave", rp1, new LeaveChannelResponseHandler(this));
        }

        callConnectingLayout.setVisibility(View.VISIBLE);
        callConnectedLayout.setVisibility(View.GONE);
        localVideoLayout.setVisibility(View.GONE);

        if (durationTimer != null) {
            durationTimer.cancel();
        }

        // With a positive adFrequency and nextAdIndex() returning 0, the call-ended
        // screen opens. Otherwise an empty intent marked ON_BACK goes to AdManager.openScreen.
        if (AdManager.config != null && AdManager.config.adFrequency > 0 && nextAdIndex() == 0) {
            Intent callEndedActivity = new Intent(AgoraActivity.this, CallEndedActivity.class);
            callEndedActivity.putExtra("FINISH_SCREEN", true);
            AdManager.openScreen(AgoraActivity.this, callEndedActivity);
        } else {
            Intent intent = new Intent();
            intent.putExtra("ON_BACK", true);
            AdManager.openScreen(AgoraActivity.this, intent);
        }
    }

    /**
     * Yes posts the block request and closes the dialog right away, without waiting for the
     * response; BlockUserResponseHandler deals with the result. No only closes the dialog.
     */
    public final void showBlockDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.block_user_confirmation_dialog);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        TextView yesButton = dialog.findViewById(R.id.tv_yes);
        TextView noButton = dialog.findViewById(R.id.tv_no);

        yesButton.setOnClickListener(v -> {

            RequestParams rp = new RequestParams();
            AsyncHttpClient aClient = new AsyncHttpClient();
            // The method is sent both in the URL and in the form body, with an empty reason.
            rp.put("method", "block");
            rp.put("unique_id", AdManager.getUniqueId(AgoraActivity.this));
            rp.put("channel", ApiConstants.CHANNEL);
            rp.put("reason", "");

            aClient.post(ApiConstants.BASE_URL+"?method=block", rp, new BlockUserResponseHandler(AgoraActivity.this));
            dialog.dismiss();

        });
        noButton.setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }

    /**
     * Back never does the default finish here; it always goes through endCall.
     */
    @Override
    public void onBackPressed() {
        endCall();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;

            case R.id.iv_block_user_btn:
                showBlockDialog();
                break;

            case R.id.iv_report_user_btn:
                ReportUserListener reportUserListener = new ReportUserListener(AgoraActivity.this);
                ReportUserDialogFragment reportDialog = new ReportUserDialogFragment();
                reportDialog.listener = reportUserListener;
                reportDialog.show(getSupportFragmentManager(), "report_user_dialog_fragment");
                break;

            case R.id.iv_cut_call_btn:
                endCall();
                break;

            case R.id.iv_mute_voice_btn:

                try {
                    // The flag is flipped before the engine call, and the icon shows the new
                    // state: the off icon while muted.
                    muted = !muted;
                    rtcEngine.muteLocalAudioStream(muted);
                    int res = muted ? R.drawable.ic_micropone_off : R.drawable.ic_micropone;
                    muteButton.setImageResource(res);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case R.id.iv_switch_camera_btn:
                if (rtcEngine != null) {
                    rtcEngine.switchCamera();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // endCall has usually left the channel already; this leaves again only when no remote
        // video was ever connected, then destroys any engine.
        if (!remoteVideoConnected) {
            if (rtcEngine != null) {
                rtcEngine.leaveChannel();
            }
        }
        if (rtcEngine != null) {
            RtcEngine.destroy();
        }
    }

    @Override
    public void setTurnScreenOn(boolean turnScreenOn) {
        // Passes straight to the superclass with no extra behavior.
        super.setTurnScreenOn(turnScreenOn);
    }
}
