/*
 * Handles the initiator's newly created SDP offer: it is set as the peer connection's local
 * description, not awaited, and sent at once through the signalling manager, as AnswerSdpObserver
 * does for answers.
 */
package webrtc.call.handler;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;

import app.live.chat.webrtc.signaling.CallManager;
import app.live.chat.webrtc.signaling.LabeledSdpObserver;

import org.webrtc.SessionDescription;

public class OfferSdpObserver extends LabeledSdpObserver{
    public final WebrtcCallActivity activity;

    public OfferSdpObserver(WebrtcCallActivity activity, String label){
        super(label);
        this.activity = activity;
    }

    @Override
    public void onCreateSuccess(SessionDescription sdp) {
        super.onCreateSuccess(sdp);
        activity.peerConnection.setLocalDescription(new LabeledSdpObserver("localSetLocalDesc"), sdp);
        CallManager.getInstance().sendMessage(sdp);
    }
}
