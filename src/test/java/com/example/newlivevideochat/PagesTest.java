/*
 * Starts each info page and the trending apps screen with Robolectric and checks what they load
 * and where their clicks lead, using shadows to read loaded URLs, started intents, dialogs and
 * posted notifications. The trending list and the notification service read the app config, so
 * those tests run LaunchTest.launch first. Whether trending apps shows an exit dialog depends on
 * how it is opened: with FROM_GIFT it shows none, and opened over the home screen it offers a way
 * out.
 */
package com.example.newlivevideochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.newlivevideochat.activity.AboutActivity;
import com.example.newlivevideochat.activity.MainActivity;
import com.example.newlivevideochat.activity.PrivacyPolicyActivity;
import com.example.newlivevideochat.activity.TermsConditionActivity;
import com.example.newlivevideochat.ads.notification.DataFlairService;
import com.example.newlivevideochat.trendingapp.TrendingAppActivity;
import com.momex.livevideocall.randomvideochat.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/** The terms, privacy and about pages, trending apps and the notification service. */
public class PagesTest extends AppTest {

    @Test
    public void pagesShowTheirContentAndGoBack() {
        TermsConditionActivity terms = start(TermsConditionActivity.class);
        assertEquals("file:///android_asset/Video_Chat_Terms.html", shadowOf(terms.webView).getLastLoadedUrl());
        PrivacyPolicyActivity privacy = start(PrivacyPolicyActivity.class);
        assertEquals("file:///android_asset/Video_Chat_Privacy.html", shadowOf(privacy.webView).getLastLoadedUrl());
        AboutActivity about = start(AboutActivity.class);
        assertEquals("1.0", about.versionNameView.getText().toString());
        // The back icon of each page is expected to call finish, which isFinishing reports.
        for (Activity page : new Activity[]{terms, privacy, about}) {
            page.findViewById(R.id.iv_back).performClick();
            assertTrue(page.isFinishing());
        }
    }

    @Test
    public void trendingAppsListTheConfigsAppsAndOpenTheirStorePages() throws Exception {
        LaunchTest.launch();
        TrendingAppActivity trending = start(TrendingAppActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TrendingAppActivity.class).putExtra("FROM_GIFT", true));
        assertNull(ShadowDialog.getLatestDialog());
        ListView list = trending.findViewById(R.id.lv_trending_apps);
        assertEquals(4, list.getAdapter().getCount());
        TextView name = list.getAdapter().getView(1, null, list).findViewById(R.id.tv_app_name);
        assertEquals("Flashlight", name.getText().toString());
        // With a null view the click still reaches the list's item listener, which is expected to
        // open the store page of position 1.
        list.performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.example.flashlight", shadowOf(trending).getNextStartedActivity().getDataString());
        trending.findViewById(R.id.iv_back).performClick();
        assertTrue(trending.isFinishing());
    }

    @Test
    public void trendingAppsFromHomeBackOfferTheWayOut() throws Exception {
        MainActivity main = HomeTest.home(false);
        TrendingAppActivity trending = start(TrendingAppActivity.class);
        // Opened without FROM_GIFT while the home screen is up, the page shows a dialog whose exit
        // button is expected to finish both screens.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(main.isFinishing() && trending.isFinishing());
    }

    @Test
    public void notificationServicePostsOneConfigAppAndStops() throws Exception {
        LaunchTest.launch();
        // startCommand passes flags 0 and start id 1. The service is expected to post a single
        // notification for one app from the config and then stop itself. Either title is accepted,
        // so the test does not depend on which app is chosen.
        ServiceController<DataFlairService> service = Robolectric.buildService(DataFlairService.class).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        String title = shadowOf(manager.getActiveNotifications()[0].getNotification()).getContentTitle().toString();
        assertTrue(title.equals("Photo Frames") || title.equals("Daily Quotes"));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
