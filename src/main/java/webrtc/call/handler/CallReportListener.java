/*
 * Acts on the report dialog's result: a report from the report path opens the block-user dialog;
 * otherwise the reason, device id and room name go as an asynchronous GET to the app service
 * endpoint, answered by ReportMessageHandler.
 */
package webrtc.call.handler;

import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import app.live.chat.dialog.ReportUserDialogFragment;
import app.live.chat.utils.ApiConstants;
import app.live.chat.webrtc.signaling.CallManager;

public class CallReportListener implements ReportUserDialogFragment.ConnectionListener {
    public final WebrtcCallActivity activity;

    public CallReportListener(WebrtcCallActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReport(String reason, boolean isFromReport) {
        if (isFromReport) {
            activity.showBlockUserDialog();
        } else {
            // A new client is made for each report; the screen is closed later, by the response
            // handler on success.
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("method", "report");
            params.put("unique_id", CallManager.deviceId);
            params.put("channel", CallManager.roomName);
            params.put("reason", reason);
            client.get(ApiConstants.baseUrl + "app_services.php", params, new ReportMessageHandler(activity));
        }
    }
}
