/*
 * Starts the call once its prerequisites hold: if the call is not started, the local video track
 * exists and the signalling channel is ready, it builds the peer connection, marks the call
 * started and, on the initiating side only, creates an offer handled by OfferSdpObserver;
 * otherwise it logs the three flags.
 */
package webrtc.call.handler;

import android.util.Log;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;

import app.live.chat.webrtc.signaling.CallManager;

import org.webrtc.MediaConstraints;

public final class CreateOfferRunnable implements Runnable{
    public final WebrtcCallActivity activity;

    public CreateOfferRunnable(WebrtcCallActivity activity){
        this.activity = activity;
    }

    @Override
    public final void run(){
        if (!CallManager.getInstance().isStarted && activity.localVideoTrack != null && CallManager.getInstance().isChannelReady) {
            activity.createPeerConnection();
            // isStarted is set straight after creation, so a later run of this runnable takes the
            // logging branch instead of building a second connection.
            CallManager.getInstance().isStarted = true;
            if (CallManager.getInstance().isInitiator) {
                activity.sdpConstraints = new MediaConstraints();
                activity.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
                activity.sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
                activity.sdpConstraints.optional.add(new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));
                activity.peerConnection.createOffer(new OfferSdpObserver(activity, "localCreateOffer"), activity.sdpConstraints);
            }
            activity.updateVideoViews();
        } else {
            Log.d("SignallingClient", " isStarted ->" + CallManager.getInstance().isStarted + " localVideoTrack -> " + activity.localVideoTrack
                    + " isChannelReady -> " + CallManager.getInstance().isChannelReady);
        }
    }
}
