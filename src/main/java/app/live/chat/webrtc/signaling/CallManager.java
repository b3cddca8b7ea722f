package app.live.chat.webrtc.signaling;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.SessionDescription;

import io.socket.client.Socket;

/**
 * The web call's signalling: the socket to the signalling server, the room of this call and its
 * state.
 */
public class CallManager {
    public static String deviceId = "";
    public static String roomName = "";
    public static String signalingUrl = "";
    public static CallManager instance;

    public Socket socket;
    public boolean isStarted, isChannelReady, isInitiator;

    public static synchronized CallManager getInstance() {
        if (instance == null) {
            instance = new CallManager();
        }
        return instance;
    }

    public void joinRoom(String room) {
        socket.emit("create or join", room);
    }

    /**
     * Sends an offer or answer to the others in the room.
     */
    public void sendMessage(SessionDescription sessionDescription) {
        try {
            JSONObject message = new JSONObject();
            message.put("type", sessionDescription.type.canonicalForm());
            message.put("sdp", sessionDescription.description);
            socket.emit("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Says bye to the room and leaves the server; the next call starts with a new state.
     */
    public void endCall() {
        if (socket != null) {
            socket.emit("bye", roomName);
            socket.off();
            socket.disconnect();
        }
        synchronized (CallManager.class) {
            instance = null;
        }
    }

    public interface CallListener {
        void onOfferReceived(JSONObject data);

        void onAnswerReceived(JSONObject data);

        void onIceCandidateReceived(JSONObject data);
    }
}
