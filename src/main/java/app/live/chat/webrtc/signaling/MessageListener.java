/*
 * Parses each signalling message event into a JSONObject on the calling thread. It then dispatches
 * the object on the UI thread to the call activity, chosen by its type field.
 */
package app.live.chat.webrtc.signaling;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;

import org.json.JSONException;
import org.json.JSONObject;

import io.socket.emitter.Emitter;

/**
 * "message": an offer, answer or candidate of the other side, handed to the call screen in the
 * order they came.
 */
public class MessageListener implements Emitter.Listener {
    public final CallManager callManager;
    public final WebrtcCallActivity activity;

    public MessageListener(CallManager callManager, WebrtcCallActivity activity) {
        this.callManager = callManager;
        this.activity = activity;
    }

    @Override
    public void call(Object... args) {
        final JSONObject message;
        try {
            // The payload may arrive as a JSONObject or as its text, so both are accepted, e.g.
            // the string {"type":"answer","sdp":"..."} is parsed here.
            message = args[0] instanceof JSONObject ? (JSONObject) args[0] : new JSONObject(String.valueOf(args[0]));
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // optString gives an empty string when type is missing, so such messages and any
                // unknown type match no case and are ignored.
                switch (message.optString("type")) {
                    case "offer":
                        activity.onOfferReceived(message);
                        break;
                    case "answer":
                        activity.onAnswerReceived(message);
                        break;
                    case "candidate":
                        activity.onIceCandidateReceived(message);
                        break;
                }
            }
        });
    }
}
