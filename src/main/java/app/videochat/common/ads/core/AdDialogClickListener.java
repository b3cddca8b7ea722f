package app.videochat.common.ads.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.json.JSONObject;

import adsdk.core.ads.common.helper.AdManager;

/**
 * A tap on the home screen's ad dialog: closes it and opens the advertised app's store page.
 */
public class AdDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Activity activity;
    public final JSONObject app;

    public AdDialogClickListener(Dialog dialog, Activity activity, JSONObject app) {
        this.dialog = dialog;
        this.activity = activity;
        this.app = app;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        AdManager.openStoreListing(activity, app.optString("app_package"));
    }
}
