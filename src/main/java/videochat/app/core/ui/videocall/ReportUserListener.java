/*
 * Acts on the report dialog's answer for the call screen. When the flag is set it opens the
 * activity's block dialog. Otherwise it sends the chosen reason to the backend as a GET request,
 * and BlockUserResponseHandler handles the answer.
 */
package videochat.app.core.ui.videocall;

import com.example.newlivevideochat.activity.videocall.AgoraActivity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import adsdk.core.ads.common.helper.AdManager;
import app.live.chat.dialog.ReportUserDialogFragment;
import app.live.chat.utils.ApiConstants;

/**
 * The report dialog's answer on the Agora call: block asks for the block, a reason is reported.
 */
public class ReportUserListener implements ReportUserDialogFragment.ConnectionListener {
    public final AgoraActivity activity;

    public ReportUserListener(AgoraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReport(String reason, boolean isFromReport) {
        // A true isFromReport stands for the dialog's block choice, and the reason is not used on
        // this path.
        if (isFromReport) {
            activity.showBlockDialog();
        } else {
            RequestParams params = new RequestParams();
            // The device's unique id, the current channel and the reason go as query parameters,
            // and method=report is appended to BASE_URL.
            params.put("unique_id", AdManager.getUniqueId(activity));
            params.put("channel", ApiConstants.CHANNEL);
            params.put("reason", reason);
            new AsyncHttpClient().get(ApiConstants.BASE_URL + "?method=report", params, new BlockUserResponseHandler(activity));
        }
    }
}
