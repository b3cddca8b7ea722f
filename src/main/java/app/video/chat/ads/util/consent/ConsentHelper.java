package app.video.chat.ads.util.consent;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import adsdk.core.ads.common.helper.AdManager;

/**
 * The ads' consent prompt, a plain stand-in of the ad network's consent service: a dialog whose
 * answer is saved under ADS_CONSENT, asked until it is answered.
 */
public class ConsentHelper {

    public static void showConsent(final Activity activity) {
        if (activity.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).contains("ADS_CONSENT")) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Your privacy")
                .setMessage("May our ad partners use data from this device to show you personalised ads?")
                .setCancelable(false)
                .setPositiveButton("Agree", (dialog, which) -> AdManager.saveBoolean(activity, "ADS_CONSENT", true))
                .setNegativeButton("Disagree", (dialog, which) -> AdManager.saveBoolean(activity, "ADS_CONSENT", false))
                .show();
    }
}
