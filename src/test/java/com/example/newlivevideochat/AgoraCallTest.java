/*
 * Drives AgoraActivity against the local backend replacement. The test plays the remote side by
 * calling the activity's RTC event handler directly, then checks the UI and the requests the
 * server recorded. The helpers build on each other in order: call() launches the app and points
 * BASE_URL at the local server, joined() waits until the channel step is reached, and
 * remoteVideoArrives() delivers the first remote frame. The tests cover joining and the controls,
 * block, report, the ways a call ends, and the offline and no-channel cases.
 */
package com.example.newlivevideochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.example.newlivevideochat.activity.videocall.AgoraActivity;
import com.example.newlivevideochat.activity.videocall.CallEndedActivity;
import com.momex.livevideocall.randomvideochat.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import adsdk.core.ads.common.helper.AdManager;
import app.live.chat.utils.ApiConstants;

/** The Agora call; the test plays the engine's remote side. */
public class AgoraCallTest extends AppTest {

    /**
     * BASE_URL is set after the launch flow and before the activity starts, so the activity's
     * channel request goes to the local server's agora path.
     */
    static AgoraActivity call() throws Exception {
        LaunchTest.launch();
        ApiConstants.BASE_URL = "http://localhost:18480/agora/api.php";
        return start(AgoraActivity.class);
    }

    static AgoraActivity joined() throws Exception {
        AgoraActivity call = call();
        // The activity's HTTP answer arrives on a background thread, so waitFor keeps idling the
        // main looper until the message text reads "Connecting channel".
        waitFor(() -> "Connecting channel".equals(call.messageText.getText().toString()));
        return call;
    }

    static void remoteVideoArrives(AgoraActivity call) {
        // Sends remote uid 7 with a 640x360 frame. The same uid is later checked as the remote
        // view's tag and passed to onUserOffline. Idling the looper runs the UI work that the
        // callback posts.
        call.mRtcEventHandler.onFirstRemoteVideoDecoded(7, 640, 360, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns true when a single recorded request contains every given part. With no parts any
     * request matches, and with an empty list the result is false.
     */
    static boolean requested(String... parts) {
        synchronized (server.requests) {
            return server.requests.stream().anyMatch(request -> {
                for (String part : parts) {
                    if (!request.contains(part)) {
                        return false;
                    }
                }
                return true;
            });
        }
    }

    @Test
    public void joinsTheServersChannelAndConnectsWhenRemoteVideoArrives() throws Exception {
        AgoraActivity call = joined();
        assertTrue(requested("method=getChannel", "unique_id=" + AdManager.getUniqueId(call)));
        assertEquals(ApiConstants.CHANNEL, call.rtcEngine.getChannel());
        remoteVideoArrives(call);
        assertEquals(View.VISIBLE, call.callConnectedLayout.getVisibility());
        assertEquals(View.GONE, call.callConnectingLayout.getVisibility());
        assertEquals(7, call.remoteVideoView.getTag());
        // Three seconds of fake clock after connecting must give the duration text "00:03", in
        // minutes:seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("00:03", call.durationText.getText().toString());

        // Mute must set the engine's local audio to muted and swap the button icon. The
        // switch-camera button must move the engine off the front camera.
        call.muteButton.performClick();
        assertTrue(call.rtcEngine.isLocalAudioMuted());
        assertEquals(R.drawable.ic_micropone_off, shadowOf(call.muteButton.getDrawable()).getCreatedFromResId());
        call.findViewById(R.id.iv_switch_camera_btn).performClick();
        assertFalse(call.rtcEngine.isFrontCamera());
    }

    @Test
    public void blockSendsTheRequestAndEndsTheCallWithTheServersMessage() throws Exception {
        AgoraActivity call = joined();
        remoteVideoArrives(call);
        call.findViewById(R.id.iv_block_user_btn).performClick();
        // Confirms the block dialog, waits for the server's success message as a toast, then
        // checks that a POST to method=block carried the channel.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        waitFor(() -> "User blocked successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requested("POST /agora/api.php?method=block", "channel=" + ApiConstants.CHANNEL));
        assertTrue(call.isFinishing());
    }

    @Test
    public void reportOffersBlockAndSendsTheChosenReason() throws Exception {
        AgoraActivity call = joined();
        call.findViewById(R.id.iv_report_user_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment report = (DialogFragment) call.getSupportFragmentManager().findFragmentByTag("report_user_dialog_fragment");
        report.getView().findViewById(R.id.tv_block).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();

        call.findViewById(R.id.iv_report_user_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        report = (DialogFragment) call.getSupportFragmentManager().findFragmentByTag("report_user_dialog_fragment");
        ((RadioGroup) report.getView().findViewById(R.id.rg_report_reason)).check(R.id.rb_reason_3);
        // With the third reason checked, the server's first report line must end with the channel
        // followed by "Spam or advertising", and the call must finish.
        report.getView().findViewById(R.id.tv_report).performClick();
        waitFor(() -> "User reported successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.reports.get(0).endsWith(ApiConstants.CHANNEL + " Spam or advertising"));
        assertTrue(call.isFinishing());
    }

    @Test
    public void remoteLeavingCutCallAndBackEndTheCall() throws Exception {
        AgoraActivity call = joined();
        remoteVideoArrives(call);
        // The remote uid going offline must make the activity leave the channel, so getChannel is
        // null, and finish.
        call.mRtcEventHandler.onUserOffline(7, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(call.rtcEngine.getChannel());
        assertTrue(call.isFinishing());

        // With adIndex set to 2, the cut button must lead to CallEndedActivity, whose rate-us
        // button opens the app's store page.
        AdManager.adIndex = 2;
        AgoraActivity cut = joined();
        remoteVideoArrives(cut);
        cut.findViewById(R.id.iv_cut_call_btn).performClick();
        assertEquals("CallEndedActivity", next(cut));
        CallEndedActivity ended = start(CallEndedActivity.class);
        ended.findViewById(R.id.tv_rate_us).performClick();
        assertEquals("market://details?id=com.momex.livevideocall.randomvideochat", shadowOf(ended).getNextStartedActivity().getDataString());

        AgoraActivity back = joined();
        // Back must send a leave request carrying the channel and finish the call. The request is
        // waited for because it is sent asynchronously.
        back.onBackPressed();
        waitFor(() -> requested("method=leave", "channel=" + ApiConstants.CHANNEL));
        assertTrue(back.isFinishing());
    }

    @Test
    public void withoutNetworkOrChannelTheCallSaysSo() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the activity must show the connection toast and never create the
        // RTC engine.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AgoraActivity offline = call();
        waitFor(() -> "Please check your internet connection...".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(offline.rtcEngine);

        // Pointing BASE_URL at missing.php must make the channel lookup end with a message
        // starting "No channel found".
        ApiConstants.BASE_URL = "http://localhost:18480/agora/missing.php";
        AgoraActivity noChannel = start(AgoraActivity.class);
        waitFor(() -> noChannel.messageText.getText().toString().startsWith("No channel found"));
    }
}
