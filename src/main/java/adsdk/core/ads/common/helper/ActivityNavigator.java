/*
 * Ends the given activity, taking the user back one screen.
 */
package adsdk.core.ads.common.helper;

import android.app.Activity;

/**
 * The screens' way back.
 */
public class ActivityNavigator {

    public static void handleBack(Activity activity) {
        activity.finish();
    }
}
