/*
 * Receives the answer to an asynchronous HTTP request and only writes it to the Android log, under
 * the tag "AgoraActivity". Success logs the status code at debug level and failure at error level.
 * Neither callback reads the body or the headers.
 */
package videochat.app.core.ui.videocall;

import android.util.Log;

import com.example.newlivevideochat.activity.videocall.AgoraActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Logs the answer to the leave request.
 */
public class LeaveChannelResponseHandler extends AsyncHttpResponseHandler {
    public final AgoraActivity activity;

    public LeaveChannelResponseHandler(AgoraActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        Log.d("AgoraActivity", "leave: " + statusCode);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        Log.e("AgoraActivity", "leave failed: " + statusCode);
    }
}
