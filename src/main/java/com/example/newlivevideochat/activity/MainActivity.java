/*
 * Home screen with three feature tiles: video call, call advice and dating. A tap on a tile first
 * checks camera, audio and storage permissions, then shows a confirm dialog the first time only,
 * then opens the tile's activity. The request codes 101, 102 and 103 travel through the permission
 * request and back into openPendingScreen. onCreate may show a promo dialog for a random entry of
 * AdManager.config.adApps, loads two ad slots, may start DataFlairService, and uses config flags
 * to show or hide the gift icon and two tiles. Back opens TrendingAppActivity when config lists
 * trending apps; otherwise it shows the exit dialog.
 */
package com.example.newlivevideochat.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.newlivevideochat.activity.calladvice.CallAdviceActivity;
import com.example.newlivevideochat.ads.notification.DataFlairService;
import com.example.newlivevideochat.trendingapp.TrendingAppActivity;
import com.momex.livevideocall.randomvideochat.R;

import com.bumptech.glide.Glide;
import app.videochat.common.ads.core.AdDialogClickListener;
import app.videochat.common.ads.core.AdDialogCloseListener;
import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;

import java.util.Objects;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements View.OnClickListener {
    public ImageView settingsImage, giftImage;
    public LinearLayout startCallLayout, callAdviceLayout, datingLayout;
    /**
     * Set in onCreate, so it holds the most recently created MainActivity.
     */
    public static MainActivity instance;
    /**
     * Kept as a field so openPendingScreen can dismiss it once permissions are granted.
     */
    public Dialog permissionDialog;

    /**
     * The order matters. onRequestPermissionsResult checks grant results by position: camera at 0,
     * audio at 1 and write storage at 2.
     */
    public String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
            , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Routes request code 101 to StartVideoCallActivity, 102 to CallAdviceActivity and 103 to
     * DatingWithGirlFirstActivity. SHOW_CONFIRM_DIALOG is read from my_pref_av with false as its
     * default, so the first tap shows the confirm dialog. Once confirmed, later taps open the
     * screen directly. Any other code only dismisses the permission dialog.
     */
    public final void openPendingScreen(int which) {
        if (permissionDialog != null)
            permissionDialog.dismiss();
        switch (which) {
            case 101:
                if (getSharedPreferences("my_pref_av", MODE_PRIVATE).getBoolean("SHOW_CONFIRM_DIALOG", false)) {
                    Intent intent = new Intent(MainActivity.this, StartVideoCallActivity.class);
                    AdManager.openScreen(MainActivity.this, intent);
                } else {
                    showConfirmDialog(which);
                }
                break;
            case 102:
                if (getSharedPreferences("my_pref_av", MODE_PRIVATE).getBoolean("SHOW_CONFIRM_DIALOG", false)) {
                    Intent intent = new Intent(MainActivity.this, CallAdviceActivity.class);
                    AdManager.openScreen(MainActivity.this, intent);
                } else {
                    showConfirmDialog(which);
                }
                break;
            case 103:
                if (getSharedPreferences("my_pref_av", MODE_PRIVATE).getBoolean("SHOW_CONFIRM_DIALOG", false)) {
                    Intent intent = new Intent(MainActivity.this, DatingWithGirlFirstActivity.class);
                    AdManager.openScreen(MainActivity.this, intent);
                } else {
                    showConfirmDialog(which);
                }
                break;
        }
    }

    /**
     * Returns false at the first permission that is not granted. A null or empty array returns
     * true.
     */
    public final boolean hasPermissions(Context context, String... permissions) {
        if (permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Confirming saves SHOW_CONFIRM_DIALOG as true before navigating, which lets openPendingScreen
     * skip this dialog on later taps. The dialog is cancelable, so closing it with back or an
     * outside tap saves nothing, and it appears again on the next tap.
     */
    public void showConfirmDialog(int which) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_call_confirm);
        // requireNonNull throws NullPointerException if the dialog has no window. After that
        // check, the next line uses getWindow directly.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(true);
        TextView confirm = dialog.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdManager.saveBoolean(MainActivity.this, "SHOW_CONFIRM_DIALOG", true);
                dialog.dismiss();
                switch (which) {
                    case 101:
                        Intent intent = new Intent(MainActivity.this, StartVideoCallActivity.class);
                        AdManager.openScreen(MainActivity.this, intent);
                        break;
                    case 102:
                        Intent intent1 = new Intent(MainActivity.this, CallAdviceActivity.class);
                        AdManager.openScreen(MainActivity.this, intent1);
                        break;
                    case 103:
                        Intent intent2 = new Intent(MainActivity.this, DatingWithGirlFirstActivity.class);
                        AdManager.openScreen(MainActivity.this, intent2);
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * A full-screen dialog that cannot be cancelled, so only the close icon or a successful grant
     * dismisses it. which becomes the permission request code, so the result comes back to the
     * same tile.
     */
    public void showPermissionDialog(int which) {
        permissionDialog = new Dialog(this);
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        permissionDialog.setContentView(R.layout.dialog_permission);
        permissionDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        permissionDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        permissionDialog.setCancelable(false);
        ImageView closeImage = permissionDialog.findViewById(R.id.iv_close_dialog);
        LinearLayout acceptButton = permissionDialog.findViewById(R.id.btn_accept_ll);
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap on accept asks again for every permission in the list, using the tile's
                // code as the request code.
                ActivityCompat.requestPermissions(MainActivity.this, permissions, which);
            }
        });
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissionDialog.dismiss();
            }
        });
        permissionDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
            openPendingScreen(requestCode);
        }
    }

    @Override
    public void onBackPressed() {
        // A null trendingApps or an empty list falls through to the exit dialog.
        if (AdManager.config != null && AdManager.config.trendingApps != null) {
            if (AdManager.config.trendingApps.length() > 0) {
                Intent intent = new Intent(MainActivity.this, TrendingAppActivity.class);
                AdManager.openScreen(this, intent);
                return;
            }
        }
        showExitDialog();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_settings:
                Intent intent = new Intent(MainActivity.this, SettingsActivity.class);
                AdManager.openScreen(MainActivity.this, intent);
                break;
            case R.id.iv_gift:
                Intent intent1 = new Intent(MainActivity.this, TrendingAppActivity.class);
                intent1.putExtra("FROM_GIFT", true);
                AdManager.openScreen(MainActivity.this, intent1);
                break;
            case R.id.ly_start_video_call:
                // The three tile cases differ only in their code. The permission dialog is shown
                // only when at least one permission is missing.
                if (!hasPermissions(this, permissions)) {
                    showPermissionDialog(101);
                } else {
                    openPendingScreen(101);
                }
                break;
            case R.id.ly_call_advice:
                if (!hasPermissions(this, permissions)) {
                    showPermissionDialog(102);
                } else {
                    openPendingScreen(102);
                }
                break;
            case R.id.ly_dating_with_girls:
                if (!hasPermissions(this, permissions)) {
                    showPermissionDialog(103);
                } else {
                    openPendingScreen(103);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdSize adSize1 = AdSize.SMALL;
        AdSize adSize = AdSize.BIG;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        // The promo dialog needs a non-empty adApps array. Otherwise only a log message is
        // written.
        if (AdManager.config != null && AdManager.config.adApps != null && AdManager.config.adApps.length() > 0) {
            JSONObject jsonObject = null;
            JSONArray jsonArray = AdManager.config.adApps;

            if (jsonArray != null && jsonArray.length() > 0) {
                int bound;
                // nextInt needs a positive bound. With 1 entry the bound is 1, giving index 0.
                // With 3 entries the bound is 3, giving index 0, 1 or 2.
                if (jsonArray.length() > 1) {
                    bound = jsonArray.length();
                } else {
                    bound = 1;
                }

                int randomIndex = new Random().nextInt(bound);
                // optJSONObject returns null when the entry is not a JSON object, and then no
                // dialog is shown.
                jsonObject = jsonArray.optJSONObject(randomIndex);
            }

            if (jsonObject != null) {
                final Dialog dialog = new Dialog(this);
                dialog.setCancelable(false);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.ads_dialog);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                ImageView close = dialog.findViewById(R.id.btnClose);
                ImageView adApp = dialog.findViewById(R.id.imgLogo);
                TextView adTitle = dialog.findViewById(R.id.txtTitle);
                TextView adDes = dialog.findViewById(R.id.txtDescription);
                RelativeLayout mainView = dialog.findViewById(R.id.mainView);

                // Prefers app_icon over ads_image. The URL is the saved BASE_URL, then the
                // half_url string, then the file name. If both fields are empty, the URL stays
                // empty.
                String imageUrl = "";
                if (jsonObject.optString("app_icon") != null && !jsonObject.optString("app_icon").equals("")) {
                    imageUrl = getSharedPreferences("my_pref_av", MODE_PRIVATE).getString("BASE_URL", "") + getResources().getString(R.string.half_url) + jsonObject.optString("app_icon");
                } else if (jsonObject.optString("ads_image") != null && !jsonObject.optString("ads_image").equals("")) {
                    imageUrl = getSharedPreferences("my_pref_av", MODE_PRIVATE).getString("BASE_URL", "") + getResources().getString(R.string.half_url) + jsonObject.optString("ads_image");
                }

                // Load the ad image into the logo view
                Glide.with(this).load(imageUrl).into(adApp);
                adTitle.setText(jsonObject.optString("app_name"));
                adDes.setText(jsonObject.optString("app_description"));
                // When is_redirect is "1", the close button is hidden. The dialog also ignores
                // back and outside taps, so the only control left is the mainView click listener.
                if (jsonObject.optString("is_redirect").equals("1")) {
                    close.setVisibility(View.GONE);
                } else {
                    close.setVisibility(View.VISIBLE);
                }
                mainView.setOnClickListener(new AdDialogClickListener(dialog, MainActivity.this, jsonObject));
                close.setOnClickListener(new AdDialogCloseListener(dialog));
                dialog.show();
            }

        } else {
            AdManager.logMessage("OnlyAdsCallMethod", "showCustomAdDialog: No Any Trending_Apps.");
        }

        // Both slots follow the same adsSwitch rule: adsLayout gets the BIG size and adsLayout1
        // the SMALL size, with true passed only for the small slot.
        if (AdManager.config != null && AdManager.config.adsSwitch != null && AdManager.config.adsSwitch.trim().length() > 0) {
            if (AdManager.config.adsSwitch.trim().equals("1")) {
                AdManager.loadAd(this, findViewById(R.id.adsLayout), adSize.name(), false);
                AdManager.loadAd(this, findViewById(R.id.adsLayout1), adSize1.name(), true);
            } else {
                AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), adSize.name(), false);
                AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout1), adSize1.name(), true);
            }
        } else {
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), adSize.name(), false);
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout1), adSize1.name(), true);
        }

        if (AdManager.config != null) {
            // A null or empty flag skips the service.
            if (AdManager.config.dataFlairFlag != null && AdManager.config.dataFlairFlag.length() > 0) {
                // Unlike adsSwitch, this flag is not trimmed, so only an exact "1" starts the
                // service.
                if (AdManager.config.dataFlairFlag.equals("1")) {
                    Intent i = new Intent(MainActivity.this, DataFlairService.class);
                    startService(i);
                }
            }
        }

        settingsImage = findViewById(R.id.iv_settings);
        giftImage = findViewById(R.id.iv_gift);
        startCallLayout = findViewById(R.id.ly_start_video_call);
        callAdviceLayout = findViewById(R.id.ly_call_advice);
        datingLayout = findViewById(R.id.ly_dating_with_girls);
        settingsImage.setOnClickListener(this);
        giftImage.setOnClickListener(this);
        startCallLayout.setOnClickListener(this);
        callAdviceLayout.setOnClickListener(this);
        datingLayout.setOnClickListener(this);
        // Only an exact "1" shows the gift icon. INVISIBLE still keeps its space in the layout.
        if (AdManager.config != null && AdManager.config.giftFlag != null && AdManager.config.giftFlag.equals("1")) {
            giftImage.setVisibility(View.VISIBLE);
        } else {
            giftImage.setVisibility(View.INVISIBLE);
        }

        if (AdManager.config != null) {
            // callAdviceFlag 1 shows the advice and dating tiles together. Any other value, or a
            // null config, hides both.
            if (AdManager.config.callAdviceFlag == 1) {
                callAdviceLayout.setVisibility(View.VISIBLE);
                datingLayout.setVisibility(View.VISIBLE);
            } else {
                callAdviceLayout.setVisibility(View.GONE);
                datingLayout.setVisibility(View.GONE);
            }
        } else {
            callAdviceLayout.setVisibility(View.GONE);
            datingLayout.setVisibility(View.GONE);
        }
    }
}
