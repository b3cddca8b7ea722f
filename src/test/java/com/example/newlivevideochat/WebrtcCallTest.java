/*
 * Runs the web call screen against the local backend: HTTP on port 18480 and socket.io signalling
 * on 18481, where a client of the test joins the call's room as the other side. call() starts the
 * screen and waits until it is the initiator and has posted its no-answer timeout. peerJoins adds
 * the second client, and await searches what that client receives. After each test, the peer
 * disconnects, and a call still up is ended by back and waited on until its leave request arrives.
 */
package com.example.newlivevideochat;

import static com.example.newlivevideochat.AgoraCallTest.requested;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.DialogFragment;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;
import com.momex.livevideocall.randomvideochat.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.webrtc.CameraCapturer;
import org.webrtc.PeerConnection;

import app.live.chat.utils.ApiConstants;
import app.live.chat.webrtc.signaling.ApiClientHolder;
import app.live.chat.webrtc.signaling.CallManager;
import io.socket.client.IO;
import io.socket.client.Socket;

/** The web call; a socket.io client of the test plays the other side. */
public class WebrtcCallTest extends AppTest {
    WebrtcCallActivity call;
    Socket peer;
    /**
     * Written from socket.io threads and read from the test thread, so it is synchronized.
     */
    final List<JSONObject> received = Collections.synchronizedList(new ArrayList<>());

    WebrtcCallActivity call() throws Exception {
        LaunchTest.launch();
        // Set before the activity starts, so the screen's requests go to the backend's /web/ path,
        // where stun_servers.php and app_services.php are served.
        ApiConstants.baseUrl = "http://localhost:18480/web/";
        ApiClientHolder.instance = null;
        call = start(WebrtcCallActivity.class);
        waitFor(() -> call.timeoutHandler.hasCallbacks(call.timeoutRunnable) && CallManager.getInstance().isInitiator);
        return call;
    }

    void peerJoins() throws Exception {
        peer = IO.socket("http://localhost:18481");
        peer.on("message", args -> received.add((JSONObject) args[0]));
        peer.on("bye", args -> received.add(new JSONObject(Collections.singletonMap("type", "bye"))));
        peer.connect();
        // The call's client is already alone in this room, so the server answers joined and sends
        // join to the room, which is expected to make the call send its offer.
        peer.emit("create or join", CallManager.roomName);
    }

    JSONObject await(String type) throws Exception {
        // A one-slot array lets the lambda hand back the result. The list is locked while it is
        // iterated, as a synchronized list requires, and the last matching message wins.
        JSONObject[] found = new JSONObject[1];
        waitFor(() -> {
            synchronized (received) {
                for (JSONObject message : received) {
                    if (message.optString("type").equals(type)) {
                        found[0] = message;
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @After
    public void endCall() throws Exception {
        if (peer != null) {
            peer.disconnect();
        }
        if (call != null && !call.isHungUp) {
            call.onBackPressed();
            waitFor(() -> requested("method=leave"));
        }
    }

    @Test
    public void callConnectsThroughTheSignallingServer() throws Exception {
        CameraManager cameras = (CameraManager) RuntimeEnvironment.getApplication().getSystemService(Context.CAMERA_SERVICE);
        // Adds a front and a back camera, with ids 0 and 1 taken from the facing constants, so the
        // capturer can open one and switch to the other.
        for (int facing : new int[]{CameraCharacteristics.LENS_FACING_FRONT, CameraCharacteristics.LENS_FACING_BACK}) {
            CameraCharacteristics camera = ShadowCameraCharacteristics.newCameraCharacteristics();
            shadowOf(camera).set(CameraCharacteristics.LENS_FACING, facing);
            shadowOf(cameras).addCamera(String.valueOf(facing), camera);
        }
        call();
        assertTrue(requested("/web/stun_servers.php?device_id=" + CallManager.deviceId));
        assertEquals(2, call.iceServers.size());
        peerJoins();
        assertTrue(await("offer").getString("sdp").contains("m=video"));
        assertEquals(CallManager.deviceId, await("candidate").getString("device_id"));

        peer.emit("message", new JSONObject().put("type", "answer")
                .put("sdp", "v=0\r\ns=-\r\nt=0 0\r\nm=video 9 UDP/TLS/RTP/SAVPF 96\r\na=mid:0\r\na=msid:peer video0\r\n"));
        peer.emit("message", new JSONObject().put("type", "candidate").put("label", 0).put("id", "0")
                .put("candidate", "candidate:1 1 udp 2122260223 ::1 50000 typ host"));
        waitFor(() -> call.callConnectedLayout.getVisibility() == View.VISIBLE);
        // A real peer sends more candidates; each shows the connected layout again.
        call.callConnectedLayout.setVisibility(View.GONE);
        peer.emit("message", new JSONObject().put("type", "candidate").put("label", 0).put("id", "0")
                .put("candidate", "candidate:2 1 udp 1686052607 ::1 50001 typ srflx"));
        waitFor(() -> call.callConnectedLayout.getVisibility() == View.VISIBLE);
        assertTrue(call.isUserConnected);
        assertEquals(PeerConnection.IceConnectionState.CONNECTED, call.peerConnection.iceConnectionState());
        // Advancing the main looper clock by two seconds makes the duration timer read 00:02, in
        // minutes and seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("00:02", call.durationText.getText().toString());

        call.muteIcon.performClick();
        assertTrue(call.audioManager.isMicrophoneMute());
        assertEquals(R.drawable.ic_micropone_off, shadowOf(call.muteIcon.getDrawable()).getCreatedFromResId());
        CameraCapturer camera = (CameraCapturer) call.videoCapturer;
        String first = camera.getDeviceName();
        call.findViewById(R.id.iv_switch_camera_btn).performClick();
        assertTrue(!camera.getDeviceName().equals(first));

        // Read before hanging up, so the leave request can be matched against this room.
        String room = CallManager.roomName;
        call.findViewById(R.id.iv_cut_call_btn).performClick();
        // The server relays the hang-up as bye to the other client in the room.
        await("bye");
        waitFor(() -> requested("method=leave", "channel=" + room));
        assertTrue(call.isHungUp && call.isFinishing());
    }

    @Test
    public void blockSendsThisDeviceAndRoomThenLeavesWithTheServersMessage() throws Exception {
        call();
        String room = CallManager.roomName;
        call.findViewById(R.id.iv_block_user_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        waitFor(() -> "User blocked successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(requested("method=block", "unique_id=" + CallManager.deviceId, "channel=" + room));
        assertTrue(call.isFinishing());
    }

    @Test
    public void reportSendsTheChosenReason() throws Exception {
        call();
        call.findViewById(R.id.iv_report_user_btn).performClick();
        // Runs pending main-thread work so the report dialog fragment has been added before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment report = (DialogFragment) call.getSupportFragmentManager().findFragmentByTag("report_user_dialog_fragment");
        ((RadioGroup) report.getView().findViewById(R.id.rg_report_reason)).check(R.id.rb_reason_2);
        report.getView().findViewById(R.id.tv_report).performClick();
        waitFor(() -> "User reported successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The backend stores each report as id, channel and reason; the second radio button gives
        // the reason Abusive or offensive behaviour.
        assertTrue(server.reports.get(0).equals(CallManager.deviceId + " " + CallManager.roomName + " Abusive or offensive behaviour"));
    }

    @Test
    public void withNobodyJoiningTheCallEndsWithNoUserFound() throws Exception {
        call();
        // Eight seconds with no peer lets the no-answer timeout run. The test expects a toast and
        // a leave request, and the call must finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals("No user found", ShadowToast.getTextOfLatestToast());
        waitFor(() -> requested("method=leave"));
        assertTrue(call.isHungUp && call.isFinishing());
    }
}
