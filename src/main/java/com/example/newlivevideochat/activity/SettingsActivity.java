/*
 * Settings screen that shows the stored name, gender, age and profile picture, and sends each row
 * tap to another screen, a share sheet or the store listing. Tapping the picture first checks four
 * runtime permissions. If any is missing, a permission dialog is shown, and a grant reported under
 * request code 909 opens the chooser. launchImageChooser combines camera and gallery intents into
 * one chooser, chooserLauncher turns the result into a file path, and setProfileImage decodes that
 * path and saves it. onResume re-reads the preferences each time the screen returns, so edits made
 * on the other screens appear here.
 */
package com.example.newlivevideochat.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.example.newlivevideochat.trendingapp.TrendingAppActivity;
import com.momex.livevideocall.randomvideochat.R;

import app.video.chat.listener.DialogAcceptClickListener;
import app.video.chat.listener.DialogCloseClickListener;
import adsdk.core.ads.common.helper.ActivityNavigator;
import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    public ImageView backButton;
    public ImageView profileImage;
    public LinearLayout nameLayout;
    public LinearLayout genderLayout;
    public LinearLayout ageLayout;
    public LinearLayout shareLayout;
    public LinearLayout rateLayout;
    public LinearLayout aboutLayout;
    public LinearLayout privacyLayout;
    public LinearLayout trendingAppLayout;
    public TextView nameText;
    public TextView genderText;
    public TextView ageText;
    /**
     * Created anew on each picture tap that finds a missing permission; onRequestPermissionsResult
     * dismisses the most recent one.
     */
    public Dialog permissionDialog;
    /**
     * The four permissions that must all be granted before a picture tap opens the chooser
     * directly.
     */
    public String[] permissions = new String[] { Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE };

    /**
     * Receives the chooser result and ignores anything but RESULT_OK. A gallery pick returns a
     * content URI, which is resolved to a file path through the "_data" column, or copied into
     * the app's files when the provider gives no such path. A result with no URI falls back to
     * the profile.png that camera apps were pointed at.
     */
    public ActivityResultLauncher<Intent> chooserLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null && data.getData() != null) {
                            Uri selectedImageUri = result.getData().getData();
                            Cursor cursor = SettingsActivity.this.managedQuery(selectedImageUri,
                                    new String[]{"_data"}, null, null, null);
                            // A null cursor, or a provider without a _data column, gives -1, which
                            // leads to a null path and so to the copy below.
                            int columnIndex = cursor == null ? -1 : cursor.getColumnIndex("_data");
                            String selectedImagePath = columnIndex >= 0 && cursor.moveToFirst()
                                    ? cursor.getString(columnIndex) : null;
                            // A provider that gives no file path is read into a file of the app's.
                            if (selectedImagePath == null) {
                                File file = new File(getFilesDir(), "profile.png");
                                try (InputStream in = getContentResolver().openInputStream(selectedImageUri);
                                     OutputStream out = new FileOutputStream(file)) {
                                    byte[] buffer = new byte[8192];
                                    // read returns -1 at the end of the stream, and copying stops
                                    // there; a zero-length read would also end the loop.
                                    for (int count; (count = in.read(buffer)) > 0; ) {
                                        out.write(buffer, 0, count);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // If the copy fails, both the picture and the saved path are
                                    // left as they were.
                                    return;
                                }
                                selectedImagePath = file.getPath();
                            }
                            setProfileImage(selectedImagePath);
                        } else {
                            // This is the file createProfileImageUri passed to camera apps as
                            // EXTRA_OUTPUT. That method deletes any older copy first, so the file
                            // exists only if the new capture wrote it.
                            File file = new File(getExternalCacheDir().getPath(), "profile.png");
                            if (file.exists()) {
                                String selectedImagePath = file.getPath();
                                setProfileImage(selectedImagePath);
                            }
                        }
                    }
                }
            });

    @SuppressLint("IntentReset")
    public static List getGalleryIntents() {
        List galleryIntents = new ArrayList();
        Intent galleryIntent1 = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent1.setType("image/*");
        Intent galleryIntent = new Intent(galleryIntent1);
        galleryIntents.add(galleryIntent);
        return galleryIntents;
    }

    /**
     * Deletes any profile.png left in the external cache, so the no-URI branch of chooserLauncher
     * can only find a file written by the new capture. The URI comes from FileProvider under the
     * authority of the package name plus ".provider", which must match a provider declared for
     * this app or getUriForFile fails. Returns null when there is no external cache directory, and
     * the camera intents then carry no EXTRA_OUTPUT.
     */
    public final Uri createProfileImageUri() {
        File root = getExternalCacheDir();
        Uri outputFileUri = null;
        if (root != null) {
            File file = new File(root.getPath(), "profile.png");
            if (file.exists()) {
                file.delete();
            }
            outputFileUri = FileProvider.getUriForFile(getApplicationContext(),
                    getApplicationContext().getPackageName() + ".provider", file);
        }
        return outputFileUri;
    }

    /**
     * Decodes the file as ARGB_8888, scaled down by powers of two while it still covers the view,
     * and saves the path under pictureKey, so onResume can show it again. If decoding fails,
     * decodeFile gives null and the view is cleared, but the path is still saved.
     */
    public void setProfileImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // This first pass fills only outWidth and outHeight, without allocating any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A layout width of MATCH_PARENT or WRAP_CONTENT is negative, and it may also be zero;
        // taking the max with 1 keeps the comparison below meaningful.
        int side = Math.max(1, profileImage.getLayoutParams().width);
        options.inSampleSize = 1;
        // Example: a 200-wide view and a 1600x1200 image. At 2 the halves give 800 and 600, so the
        // size doubles to 4; at 4 they give 400 and 300, so it doubles to 8; at 8 the height gives
        // 150 < 200, so it stops at 8. The image is then decoded at 400x300.
        while (options.outWidth / (options.inSampleSize * 2) >= side
                && options.outHeight / (options.inSampleSize * 2) >= side) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bm= BitmapFactory.decodeFile(path, options);
        profileImage.setImageBitmap(bm);
        AdManager.saveStringPreference(SettingsActivity.this, pictureKey, path);
    }

    /**
     * Collects explicit camera intents and then the gallery intent, makes the last collected
     * intent the chooser target, and offers the rest as extra initial choices. Example: two camera
     * apps plus the gallery give a chooser that targets the gallery and lists both cameras as
     * initial intents. The activity argument is used only to read its package's declared
     * permissions; the camera query uses this activity's package manager.
     */
    public void launchImageChooser(Activity activity) {
        List intents = new ArrayList();
        PackageManager packageManager = getPackageManager();
        // Starts true, so below API 23 no camera intents are added and only the gallery is
        // offered.
        boolean isCameraPermissionNeeded = true;

        // Camera intents are only offered when the camera permission is declared-and-granted or not declared
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String packageName = activity.getPackageName();
            boolean foundPermission = false;
            try {
                PackageInfo result = activity.getPackageManager().getPackageInfo(packageName,
                        PackageManager.GET_PERMISSIONS);
                String[] requestedPermissions = result.requestedPermissions;
                if (requestedPermissions != null && requestedPermissions.length > 0) {
                    for (String permission : requestedPermissions) {
                        if (permission.equalsIgnoreCase(Manifest.permission.CAMERA)) {
                            foundPermission = true;
                            break;
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }

            // A NameNotFoundException leaves foundPermission false, so CAMERA is then treated as
            // undeclared and camera intents are offered.
            if (!foundPermission || activity.checkSelfPermission(
                    Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                isCameraPermissionNeeded = false;
            }
        }

        if (!isCameraPermissionNeeded) {
            List cameraIntents = new ArrayList();
            Uri outputFileUri = createProfileImageUri();
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Each camera activity gets its own explicit copy of the capture intent with the same
            // output URI, so each can sit beside the gallery in one chooser.
            List<ResolveInfo> listCam = packageManager.queryIntentActivities(intent, 0);
            for (ResolveInfo res : listCam) {
                Intent intent2 = new Intent(intent);
                intent2.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent2.setPackage(res.activityInfo.packageName);
                if (outputFileUri != null) {
                    intent2.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                }
                cameraIntents.add(intent2);
            }
            intents.addAll(cameraIntents);
        }

        List galleryIntents = getGalleryIntents();
        if (galleryIntents.size() == 0) {
            galleryIntents = getGalleryIntents();
        }

        intents.addAll(galleryIntents);
        Intent target;
        // With no intents at all, an empty Intent becomes the target. Otherwise the last intent is
        // removed from the list so it is not offered twice.
        if (intents.isEmpty()) {
            target = new Intent();
        } else {
            target = (Intent) intents.get(intents.size() - 1);
            intents.remove(intents.size() - 1);
        }

        Intent chooserIntent = Intent.createChooser(target, "Choose");
        // The read-grant flag is set on the chooser intent itself; the camera intents carry their
        // output URI only as an extra.
        chooserIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                (Parcelable[]) intents.toArray(new Parcelable[intents.size()]));

        chooserLauncher.launch(chooserIntent);
    }

    @Override
    public void onBackPressed() {
        // System back goes through ActivityNavigator.handleBack and does not call the superclass's
        // onBackPressed.
        ActivityNavigator.handleBack(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // A single handler for every view registered in onCreate, chosen by view id.
        switch (v.getId()) {
            case R.id.iv_back:
                // Uses the same handleBack as the system back key.
                onBackPressed();
                break;
            case R.id.iv_user_profile:
                // Stops at the first missing permission; any one missing sends the tap to the
                // permission dialog.
                boolean allPermissionsGranted = true;
                if (permissions != null) {
                    for (String permission : permissions) {
                        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                            allPermissionsGranted = false;
                            break;
                        }
                    }
                }
                if (allPermissionsGranted) {
                    launchImageChooser(SettingsActivity.this);
                } else {
                    // The dialog fills the screen with a transparent background and cannot be
                    // cancelled by back or an outside tap. It closes only through its own buttons
                    // or through a grant.
                    permissionDialog = new Dialog(this);
                    permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    permissionDialog.setContentView(R.layout.dialog_permission);
                    permissionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    permissionDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    permissionDialog.setCancelable(false);

                    ImageView closeDialogIV = permissionDialog.findViewById(R.id.iv_close_dialog);
                    LinearLayout acceptButtonLL = permissionDialog.findViewById(R.id.btn_accept_ll);

                    // 909 is the request code that onRequestPermissionsResult checks for.
                    acceptButtonLL.setOnClickListener(new DialogAcceptClickListener(SettingsActivity.this,909));
                    closeDialogIV.setOnClickListener(new DialogCloseClickListener(SettingsActivity.this));

                    permissionDialog.show();
                }
                break;
            case R.id.ly_name:
                // The name, gender and age rows open their screens with editKey set to true;
                // onResume then shows whatever those screens saved.
                Intent enterMyNameActivityIntent = new Intent(this, EnterNameActivity.class);
                enterMyNameActivityIntent.putExtra(editKey,
                        true);
                AdManager.openScreen(this, enterMyNameActivityIntent);
                break;
            case R.id.ly_gender:
                Intent pickGenderActivityIntent = new Intent(this, GenderActivity.class);
                pickGenderActivityIntent.putExtra(editKey,
                        true);
                AdManager.openScreen(this, pickGenderActivityIntent);
                break;
            case R.id.ly_age:
                Intent pickBirthDateActivityIntent = new Intent(this, BirthDateActivity.class);
                pickBirthDateActivityIntent.putExtra(editKey,
                        true);
                AdManager.openScreen(this, pickBirthDateActivityIntent);
                break;
            case R.id.ly_share:
                try {
                    // The shared text is the share_text string, a newline, and the store page
                    // address built from this package name; any failure is only logged.
                    String shareBody = getResources().getString(R.string.share_text) + "\n";
                    Intent sharingIntent = new Intent();
                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody +
                            "https://play.google.com/store/apps/details?id=" + getPackageName());
                    sharingIntent.setType("text/plain");
                    startActivity(Intent.createChooser(sharingIntent, "Share this via"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ly_rate:
                AdManager.openStoreListing(this,
                        getPackageName());
                break;
            case R.id.ly_about:
                AdManager.openScreen(SettingsActivity.this,
                        new Intent(SettingsActivity.this, AboutActivity.class));
                break;
            case R.id.ly_privacy:
                // Unlike the other rows, privacy opens with startActivity directly rather than
                // through AdManager.openScreen.
                startActivity(new Intent(SettingsActivity.this, PrivacyPolicyActivity.class));
                break;
            case R.id.ly_trending_app:
                Intent trendingAppActivityIntent = new Intent(this, TrendingAppActivity.class);
                trendingAppActivityIntent.putExtra("FROM_GIFT",
                        true);
                AdManager.openScreen(this, trendingAppActivityIntent);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        AdManager.initAds(this);
        // The ad banner is shown only when adsSwitch trims to "1". A null config or any other
        // value shows the default banner.
        if (AdManager.config != null && AdManager.config.adsSwitch != null &&
                AdManager.config.adsSwitch.trim().length() > 0 &&
                AdManager.config.adsSwitch.trim().equals("1")) {
            AdManager.loadAd(this, findViewById(R.id.adsLayout),
                    AdSize.SMALL.name(), false);
        } else {
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout),
                    AdSize.SMALL.name(), false);
        }
        backButton = findViewById(R.id.iv_back);
        profileImage = findViewById(R.id.iv_user_profile);
        nameLayout = findViewById(R.id.ly_name);
        genderLayout = findViewById(R.id.ly_gender);
        ageLayout = findViewById(R.id.ly_age);
        shareLayout = findViewById(R.id.ly_share);
        rateLayout = findViewById(R.id.ly_rate);
        aboutLayout = findViewById(R.id.ly_about);
        privacyLayout = findViewById(R.id.ly_privacy);
        trendingAppLayout = findViewById(R.id.ly_trending_app);
        nameText = findViewById(R.id.tv_name);
        genderText = findViewById(R.id.tv_gender);
        ageText = findViewById(R.id.tv_age);
        backButton.setOnClickListener(this);
        profileImage.setOnClickListener(this);
        nameLayout.setOnClickListener(this);
        genderLayout.setOnClickListener(this);
        ageLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        trendingAppLayout.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 909) {
            if (grantResults.length >= 3) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    permissionDialog.dismiss();
                    launchImageChooser(SettingsActivity.this);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every value is read from the my_pref_av preferences each time the screen becomes
        // visible.
        nameText.setText(getSharedPreferences("my_pref_av", MODE_PRIVATE).getString(nameKey, ""));
        // A missing gender entry defaults to true, which shows Male.
        boolean gender = getSharedPreferences("my_pref_av", MODE_PRIVATE).getBoolean(genderKey, true);
        if (gender) {
            genderText.setText("Male");
        } else {
            genderText.setText("Female");
        }
        // Without a stored birth date, the fixed default in milliseconds is used, and ageInYears
        // turns it into the number shown.
        long birthDateInMillis = getSharedPreferences("my_pref_av", MODE_PRIVATE).getLong(birthDateKey, 567997200000L);
        ageText.setText(String.valueOf(ageInYears(birthDateInMillis)));
        String imagePath = getSharedPreferences("my_pref_av", MODE_PRIVATE).getString(pictureKey, "");
        // An empty path means no picture was saved, so the image from the layout stays.
        if (!imagePath.equals("")) {
            setProfileImage(imagePath);
        }
    }

}
