/*
 * Handles the answering side's newly created SDP answer: after the base class sees the result, the
 * answer becomes the peer connection's local description and is sent through the signalling
 * manager to the other peer.
 */
package webrtc.call.handler;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;

import app.live.chat.webrtc.signaling.CallManager;
import app.live.chat.webrtc.signaling.LabeledSdpObserver;

import org.webrtc.SessionDescription;

public class AnswerSdpObserver extends LabeledSdpObserver{
    public final WebrtcCallActivity activity;

    public AnswerSdpObserver(WebrtcCallActivity activity, String label){
        super(label);
        this.activity = activity;
    }

    /**
     * setLocalDescription is asynchronous and is not awaited here, so the answer is sent right
     * after that call is issued.
     */
    @Override
    public void onCreateSuccess(SessionDescription sessionDescription) {
        super.onCreateSuccess(sessionDescription);
        // Set local SDP from here
        activity.peerConnection.setLocalDescription(new LabeledSdpObserver("localSetLocal"), sessionDescription);
        // Send to remote peer using signalling here...
        CallManager.getInstance().sendMessage(sessionDescription);
    }
}
