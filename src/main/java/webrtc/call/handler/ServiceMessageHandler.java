/*
 * Handles a service request's reply the same way ReportMessageHandler does: a successful body is
 * decoded as UTF-8 JSON, its Message is stored in the static ApiConstants.lastMessage and toasted,
 * and the call screen is closed; failures are only logged.
 */
package webrtc.call.handler;

import android.util.Log;
import android.widget.Toast;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.live.chat.utils.ApiConstants;

public class ServiceMessageHandler extends AsyncHttpResponseHandler {
    public final WebrtcCallActivity activity;

    public ServiceMessageHandler(WebrtcCallActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("onFailure", "Failurecode" +statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String response = "";
        try
        {
            // If decoding fails, response stays "", the JSON parse below throws, and the screen
            // closes with no toast.
            response = new String(responseBody, "UTF-8");
        }
        catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject res = new JSONObject(response);
            // A missing "Message" key throws JSONException: no toast then, but the screen still
            // closes.
            ApiConstants.lastMessage = res.getString("Message");
            // The stored message overwrites whatever an earlier reply left in the shared static
            // field.
            Toast.makeText(activity, "" + ApiConstants.lastMessage, Toast.LENGTH_LONG).show();
            activity.exitCallScreen();
        } catch(JSONException e) {
            e.printStackTrace();
            // Closing in the catch too means every successful HTTP reply ends the call screen,
            // even one whose body cannot be parsed.
            activity.exitCallScreen();
        }
    }
}
