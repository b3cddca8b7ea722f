/*
 * HTTP response handler for the getChannel request. On success it copies token, channel and app_id
 * from the JSON body into the static ApiConstants fields, then starts the RTC engine through
 * AgoraActivity.initRtcEngine. A body that cannot be parsed, or a failed request, shows a retry
 * message instead.
 */
package videochat.app.core.ui.videocall;

import com.example.newlivevideochat.activity.videocall.AgoraActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

import app.live.chat.utils.ApiConstants;

/**
 * Takes the channel, its token and the app id from the getChannel answer and starts the engine.
 */
public class GetChannelResponseHandler extends AsyncHttpResponseHandler {
    public final AgoraActivity activity;

    public GetChannelResponseHandler(AgoraActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            JSONObject channel = new JSONObject(new String(responseBody, StandardCharsets.UTF_8));
            // The values are assigned one at a time, so if a later key is missing, the earlier
            // fields already hold the new values when the error message appears.
            ApiConstants.TOKEN = channel.getString("token");
            ApiConstants.CHANNEL = channel.getString("channel");
            ApiConstants.APP_ID = channel.getString("app_id");
        } catch (JSONException e) {
            activity.messageText.setText("No channel found, please try again");
            return;
        }
        // The engine is started outside the try, so it runs only after all three values have been
        // read.
        AgoraActivity.initRtcEngine(activity);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        activity.messageText.setText("No channel found, please try again");
    }
}
