/*
 * HTTP response handler for a block or report request. On success it parses the body as UTF-8
 * JSON, stores and toasts its Message field, then ends the call. On failure it only logs the
 * status code.
 */
package videochat.app.core.ui.videocall;

import android.util.Log;
import android.widget.Toast;

import com.example.newlivevideochat.activity.videocall.AgoraActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import app.live.chat.utils.ApiConstants;

/**
 * Shows the server's "Message" for a block or report, then ends the call.
 */
public class BlockUserResponseHandler extends AsyncHttpResponseHandler {
    public final AgoraActivity activity;

    public BlockUserResponseHandler(AgoraActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // getString throws when Message is missing, which jumps to the catch; the call still
            // ends there, but no toast is shown.
            ApiConstants.lastMessage = new JSONObject(new String(responseBody, StandardCharsets.UTF_8)).getString("Message");
            Toast.makeText(activity, ApiConstants.lastMessage, Toast.LENGTH_LONG).show();
            activity.endCall();
        } catch (JSONException e) {
            e.printStackTrace();
            activity.endCall();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("onFailure", "Failurecode" + statusCode);
    }
}
