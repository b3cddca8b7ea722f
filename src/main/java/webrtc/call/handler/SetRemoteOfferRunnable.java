/*
 * Applies a remote SDP offer on the answering side: it first tries the normal start path, builds a
 * peer connection directly if none exists yet, sets the offer as the remote description and asks
 * for an answer, which AnswerSdpObserver sets locally and sends back.
 */
package webrtc.call.handler;

import android.util.Log;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;

import app.live.chat.webrtc.signaling.CallManager;
import app.live.chat.webrtc.signaling.LabeledSdpObserver;

import org.webrtc.MediaConstraints;
import org.webrtc.SessionDescription;

public final class SetRemoteOfferRunnable implements Runnable{
    public final WebrtcCallActivity activity;
    public final String sdpText;

    public SetRemoteOfferRunnable(WebrtcCallActivity activity, String sdpText){
        this.activity = activity;
        this.sdpText = sdpText;
    }

    @Override
    public final void run(){
        // Only a side that is neither the initiator nor already started goes through onTryToStart
        // first.
        if (!CallManager.getInstance().isInitiator && !CallManager.getInstance().isStarted) {
            activity.onTryToStart();
        }
        // If onTryToStart did not build a connection, the flags are forced and one is created
        // directly.
        if (activity.peerConnection == null) {
            CallManager.getInstance().isChannelReady = true;
            CallManager.getInstance().isStarted = true;
            activity.createPeerConnection();
        }
        SessionDescription.Type type = SessionDescription.Type.OFFER;
        Log.e("SignallingClient", "TYPE : -> " + type + "  = SDP -> " + sdpText + " Local Peer => " + activity.peerConnection);
        activity.peerConnection.setRemoteDescription(new LabeledSdpObserver("localSetRemote"), new SessionDescription(type, sdpText));
        // Empty constraints are passed, so the answer is made without the offer-to-receive and
        // DTLS-SRTP entries that the initiator adds to its offer.
        activity.peerConnection.createAnswer(new AnswerSdpObserver(activity, "localCreateAns"), new MediaConstraints());
    }
}
