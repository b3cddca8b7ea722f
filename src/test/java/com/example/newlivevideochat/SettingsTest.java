/*
 * Drives the settings screen with Robolectric. The profile rows show and edit what is in the app's
 * shared preferences, the other rows start screens or store and share intents, and the picture can
 * be picked after a permission dialog. The name test relies on the screen rereading the
 * preferences on resume. A picked picture's path is stored under PICTURE and shown from it,
 * including after the screen is destroyed and started again.
 */
package com.example.newlivevideochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.example.newlivevideochat.activity.EnterNameActivity;
import com.example.newlivevideochat.activity.SettingsActivity;
import com.momex.livevideocall.randomvideochat.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen. */
public class SettingsTest extends AppTest {

    @Test
    public void showsTheProfileAndAnEditedNameOnReturn() {
        // Born exactly 30 years before today, so the age shown must be 30, not 29.
        Calendar born = Calendar.getInstance();
        born.add(Calendar.YEAR, -30);
        ProfileSetupTest.prefs().edit().putString("NAME", "Ann").putBoolean("GENDER", false)
                .putLong("BIRTH_DATE", born.getTimeInMillis()).apply();
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        assertEquals("Ann", settings.nameText.getText().toString());
        assertEquals("Female", settings.genderText.getText().toString());
        assertEquals("30", settings.ageText.getText().toString());

        settings.nameLayout.performClick();
        Intent edit = shadowOf(settings).getNextStartedActivity();
        assertTrue(edit.getBooleanExtra("EDIT", false));
        EnterNameActivity name = start(EnterNameActivity.class, edit);
        name.nameEditText.setText("Cleo");
        name.nextButton.performClick();
        assertTrue(name.isFinishing());
        // Pausing and resuming stands in for coming back from the edit screen, so the new name
        // must come from the resume path, not from a fresh onCreate.
        controller.pause().resume();
        assertEquals("Cleo", settings.nameText.getText().toString());
    }

    @Test
    public void rowsOpenWhatTheyName() {
        SettingsActivity settings = start(SettingsActivity.class);
        settings.genderLayout.performClick();
        assertEquals("GenderActivity", next(settings));
        settings.ageLayout.performClick();
        assertEquals("BirthDateActivity", next(settings));
        settings.aboutLayout.performClick();
        assertEquals("AboutActivity", next(settings));
        settings.privacyLayout.performClick();
        assertEquals("PrivacyPolicyActivity", next(settings));
        settings.trendingAppLayout.performClick();
        assertEquals("TrendingAppActivity", next(settings));
        settings.rateLayout.performClick();
        assertEquals("market://details?id=com.momex.livevideocall.randomvideochat",
                shadowOf(settings).getNextStartedActivity().getDataString());
        settings.shareLayout.performClick();
        // Share starts a chooser. The share intent sits inside it under EXTRA_INTENT, and its text
        // ends with the store path of the app's own package.
        Intent share = shadowOf(settings).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.momex.livevideocall.randomvideochat"));
        settings.backButton.performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aPickedPictureIsShownAndKept() throws Exception {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        settings.profileImage.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_accept_ll).performClick();
        // 909 is the request code the accept button uses for the permission request.
        assertEquals(909, shadowOf(settings).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request without answering it. The test therefore
        // grants the permissions and delivers the result itself, with one grant for each entry of
        // settings.permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(settings.permissions);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        settings.onRequestPermissionsResult(909, settings.permissions, granted);
        assertFalse(dialog.isShowing());

        Intent chooser = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The result carries no data, so the app is expected to take the picture from profile.png
        // in its external cache. The test writes an 8 by 8 PNG there first.
        File picture = new File(settings.getExternalCacheDir(), "profile.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(settings).receiveResult(chooser, Activity.RESULT_OK, null);
        assertEquals(picture.getPath(), ProfileSetupTest.prefs().getString("PICTURE", ""));
        assertTrue(settings.profileImage.getDrawable() instanceof BitmapDrawable);

        // Destroying the screen and starting a new one shows that the picture is reloaded from the
        // stored path.
        controller.pause().stop().destroy();
        assertTrue(start(SettingsActivity.class).profileImage.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aPictureWithNoFilePathIsCopiedAndShownAtTheViewsSize() throws Exception {
        SettingsActivity settings = start(SettingsActivity.class);
        // The launcher is called directly, skipping the dialog and permission step tested above.
        settings.chooserLauncher.launch(new Intent(Intent.ACTION_PICK));
        Intent chooser = shadowOf(settings).getNextStartedActivityForResult().intent;
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(2000, 1500, BufferedImage.TYPE_INT_RGB), "png", photo);
        // A content URI has no file path, so the app is expected to copy the stream into its files
        // dir as profile.png and store that path.
        Uri picked = Uri.parse("content://photos/1");
        shadowOf(settings.getContentResolver()).registerInputStream(picked,
                new ByteArrayInputStream(photo.toByteArray()));
        shadowOf(settings).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(new File(settings.getFilesDir(), "profile.png").getPath(),
                ProfileSetupTest.prefs().getString("PICTURE", ""));
        Bitmap shown = ((BitmapDrawable) settings.profileImage.getDrawable()).getBitmap();
        int side = settings.profileImage.getLayoutParams().width;
        // The 2000 by 1500 picture must be scaled down close to the view's width. With a width of
        // 300, the height must be from 300 up to 599, far below 1500.
        assertTrue(shown.getHeight() >= side && shown.getHeight() < 2 * side);
    }
}
