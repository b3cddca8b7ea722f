/*
 * Finds the launcher activity through the package manager's launch intent, runs it through its
 * full lifecycle and checks the first screen. That screen must be the terms page in a web view,
 * with agree and reject buttons, and the launch must have stored the ad switch and the base URL
 * from the local backend on port 18480. PagesTest and WebrtcCallTest call launch first so that
 * this loaded config is in place.
 */
package com.example.newlivevideochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.newlivevideochat.activity.StartAppActivity;
import com.momex.livevideocall.randomvideochat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import adsdk.core.ads.common.helper.AdManager;

public class LaunchTest extends AppTest {

    /** Starts the manifest's launcher activity, as the home screen would. */
    static Activity launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the class from the intent, rather than naming StartAppActivity, makes the test
        // follow the manifest; asSubclass throws if the launcher is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void launcherShowsTermsWithAgreeAndRejectAndLoadsTheConfig() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof StartAppActivity);
        assertEquals("file:///android_asset/Video_Chat_TOUse.html",
                shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(((TextView) activity.findViewById(R.id.txt_btn_agree)).isShown());
        assertTrue(((TextView) activity.findViewById(R.id.txt_btn_reject)).isShown());
        assertEquals("1", AdManager.config.adsSwitch);
        assertEquals("http://localhost:18480/", activity.getSharedPreferences("my_pref_av", 0).getString("BASE_URL", ""));
    }
}
