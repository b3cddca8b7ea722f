/*
 * Tests MainActivity after a normal launch, with home() optionally emptying the config's adApps
 * list beforehand. The tests cover the permission dialog and how it reacts to a denied result, the
 * confirm step before the start video call hub, and the navigation tiles. They also cover the
 * config's ad dialog with its store link and notification service, the flags that hide tiles, and
 * the back button leading to trending apps or the exit dialog.
 */
package com.example.newlivevideochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.example.newlivevideochat.activity.MainActivity;
import com.google.gson.JsonArray;
import com.momex.livevideocall.randomvideochat.R;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import adsdk.core.ads.common.helper.AdManager;

/** The home screen. */
public class HomeTest extends AppTest {

    static MainActivity home(boolean withAdApps) throws Exception {
        if (!withAdApps) {
            // adApps is emptied before the launch, so the config the app reads already has no ad
            // apps.
            adConfig().add("adApps", new JsonArray());
        }
        LaunchTest.launch();
        return start(MainActivity.class);
    }

    @Test
    public void tilesAskForPermissionsThenConfirmOnceThenOpen() throws Exception {
        MainActivity main = home(false);
        main.startCallLayout.performClick();
        assertTrue(main.permissionDialog.isShowing());
        main.permissionDialog.findViewById(R.id.btn_accept_ll).performClick();
        // Accepting the permission dialog must request the permissions with request code 101.
        assertEquals(101, shadowOf(main).getLastRequestedPermission().requestCode);
        // One denied result out of three must keep the permission dialog showing.
        int[] denied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        main.onRequestPermissionsResult(101, main.permissions, denied);
        assertTrue(main.permissionDialog.isShowing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(main.permissions);
        // Once every permission is granted, the dialog must close and a confirm dialog appear,
        // whose tv_confirm opens the hub.
        main.onRequestPermissionsResult(101, main.permissions, new int[]{0, 0, 0, 0});
        assertFalse(main.permissionDialog.isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("StartVideoCallActivity", next(main));

        main.datingLayout.performClick();
        assertEquals("DatingWithGirlFirstActivity", next(main));
        main.callAdviceLayout.performClick();
        assertEquals("CallAdviceActivity", next(main));
        main.settingsImage.performClick();
        assertEquals("SettingsActivity", next(main));
    }

    @Test
    public void configAdDialogOpensTheAppsStorePageAndStartsTheNotification() throws Exception {
        // Removing the second ad app leaves the first. The dialog must show its title, and a click
        // must close the dialog, open that app's store page and start DataFlairService.
        adConfig().getAsJsonArray("adApps").remove(1);
        MainActivity main = home(true);
        assertEquals(View.VISIBLE, main.callAdviceLayout.getVisibility());
        assertEquals(View.VISIBLE, main.giftImage.getVisibility());
        Dialog ad = ShadowDialog.getLatestDialog();
        assertEquals("Photo Frames", ((TextView) ad.findViewById(R.id.txtTitle)).getText().toString());
        ad.findViewById(R.id.mainView).performClick();
        assertFalse(ad.isShowing());
        assertEquals("market://details?id=com.example.photoframes", shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent()
                .getClassName().endsWith("DataFlairService"));
    }

    @Test
    public void configFlagsOfZeroHideTheTilesAndTheGift() throws Exception {
        // callAdviceFlag 0 must hide both the advice and dating tiles. giftFlag, given as the
        // string "0", must make the gift INVISIBLE rather than GONE.
        adConfig().addProperty("callAdviceFlag", 0);
        adConfig().addProperty("giftFlag", "0");
        MainActivity main = home(false);
        assertEquals(View.GONE, main.callAdviceLayout.getVisibility());
        assertEquals(View.GONE, main.datingLayout.getVisibility());
        assertEquals(View.INVISIBLE, main.giftImage.getVisibility());
    }

    @Test
    public void giftAndBackOpenTrendingAppsOrTheExitDialog() throws Exception {
        MainActivity main = home(false);
        main.giftImage.performClick();
        Intent gift = shadowOf(main).getNextStartedActivity();
        // The gift must open TrendingAppActivity with FROM_GIFT. While trending apps exist, back
        // must open the same screen without that extra.
        assertTrue(gift.getComponent().getClassName().endsWith("TrendingAppActivity") && gift.getBooleanExtra("FROM_GIFT", false));
        main.onBackPressed();
        Intent back = shadowOf(main).getNextStartedActivity();
        assertTrue(back.getComponent().getClassName().endsWith("TrendingAppActivity") && !back.hasExtra("FROM_GIFT"));

        // With an empty trending list, back must show the exit dialog instead. Rate App opens the
        // store page, Cancel must leave the activity running, and Exit must finish it.
        AdManager.config.trendingApps = new JSONArray();
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRateApp).performClick();
        assertEquals("market://details?id=com.momex.livevideocall.randomvideochat", shadowOf(main).getNextStartedActivity().getDataString());
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(R.id.btnCancel).performClick();
        assertFalse(exit.isShowing() || main.isFinishing());
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(main.isFinishing());
    }
}
