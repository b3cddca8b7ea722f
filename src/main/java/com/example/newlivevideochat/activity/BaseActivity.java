/*
 * Shared base for the app's screens: it sets the window style on create and on resume, keeps a
 * static list of screens that can be closed at once, and holds helpers for the exit dialog, ad
 * rotation, age and HTML text. fetchConfigAndNavigate starts a call: it fetches Firebase Remote
 * Config, turns one string into a base address with extractOddChars and Base64, stores it in
 * ApiConstants and opens one of two call screens chosen by AdManager.config.webMode. It reads the
 * global AdManager.config and AdManager.adIndex, and nextAdIndex also writes adIndex.
 */
package com.example.newlivevideochat.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.newlivevideochat.activity.videocall.AgoraActivity;
import com.example.newlivevideochat.webrtccall.activity.WebrtcCallActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.momex.livevideocall.randomvideochat.R;

import adsdk.core.ads.common.helper.AdConfig;
import adsdk.core.ads.common.helper.AdManager;
import app.live.chat.utils.ApiConstants;

import java.util.ArrayList;
import java.util.Calendar;

public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so every subclass shares it; screens append themselves in onCreate, and no single
     * entry is ever removed, only the whole list in finishAllActivities.
     */
    public static ArrayList<Activity> activities = new ArrayList<>();


    public String startVideoCallActivityKey = "START_VIDEO_CALL_ACTIVITY";
    /**
     * Intent extra key: when it is true, the name and birth date screens label their button DONE
     * instead of NEXT.
     */
    public String editKey = "EDIT";

    public String profileKey = "PROFILE";
    /**
     * nameKey and birthDateKey are the keys for the saved name and birth date in the "my_pref_av"
     * preferences file.
     */
    public String nameKey = "NAME";
    public String birthDateKey = "BIRTH_DATE";
    public String genderKey = "GENDER";
    public String pictureKey = "PICTURE";

    public static void finishAllActivities() {
        for (int i = 0; i < activities.size(); i++) {
            if (activities.get(i) != null) {
                activities.get(i).finish();
            }
        }
        // A new list replaces the old one instead of clearing it, so this class drops its
        // references to the finished screens.
        activities = new ArrayList<>();
    }

    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.exit_app);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);

        TextView tv_rate_app = dialog.findViewById(R.id.btnRateApp);
        TextView tv_cancel = dialog.findViewById(R.id.btnCancel);
        TextView tv_exit = dialog.findViewById(R.id.btnExit);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AdConfig config = AdManager.config;
                // Cancel also runs onBackPressed, but only when the config lists exit ads; with no
                // config or an empty list it just closes the dialog.
                if (config != null && config.exitAdsList != null && config.exitAdsList.length() > 0) {
                    onBackPressed();
                }
            }
        });

        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                MainActivity.instance.finish();
                finish();
            }
        });

        tv_rate_app.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                AdManager.openStoreListing(BaseActivity.this, getPackageName());
            }
        });
        dialog.show();
    }

    /**
     * For example, colorText("Hi", "#FF0000") returns <font color=#FF0000>Hi</font>; the color
     * goes in unquoted and the message as given.
     */
    public String colorText(String message, String color) {
        return "<font color=" + color + ">" + message + "</font>";

    }

    /**
     * Advances the shared AdManager.adIndex round-robin over adCount and returns it; with adCount
     * 3 and an index of 2 it wraps to 0. An adCount of 0 or -1 returns -1 and leaves the index
     * unchanged. AdManager.config must be non-null before this is called.
     */
    public int nextAdIndex() {
        int totalAds = AdManager.config.adCount;
        if (totalAds == -1 || totalAds == 0) {
            return -1;
        }
        AdManager.adIndex++;
        if (AdManager.adIndex >= totalAds) {
            AdManager.adIndex = 0;
        }
        return AdManager.adIndex;
    }

    /**
     * Keeps the characters at odd positions, so "aHbIc" gives "HI"; an empty string gives "", and
     * s must not be null.
     */
    public String extractOddChars(String s) {
        String result = "";
        for (int i = 0; i < s.length(); i++) {
            if (i % 2 != 0) {
                result += s.charAt(i);
            }
        }
        return result;
    }

    /**
     * Age in whole years today of someone born at the given time: one less while this year's
     * birthday is still to come, e.g. someone born in December 1990 is 33 in January 2024.
     */
    public int ageInYears(long birthMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(birthMillis);
        int birthYear = calendar.get(Calendar.YEAR);
        // Packs month and day into one number so that a single comparison orders them. Calendar
        // months start at 0, so March 5 becomes 2*100+5 = 205, and days never reach 100.
        int birthDay = calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(System.currentTimeMillis());
        int today = calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
        return calendar.get(Calendar.YEAR) - birthYear - (today < birthDay ? 1 : 0);
    }

    public void applyStatusBarStyle() {

        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        int staticStatusBarHeightDp = 24;
        int densityInDpi = Resources.getSystem().getDisplayMetrics().densityDpi;
        float density = densityInDpi / 160.0F;
        // Converts 24 dp to pixels from the system density: densityDpi 480 gives 3.0 and 72 px. A
        // bar at or below this size, or a missing dimen that leaves the height at 0, makes the
        // window full screen.
        int staticHeightPx = Math.round(density * staticStatusBarHeightDp);

        if (statusBarHeight <= staticHeightPx) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        // Style 0 also hides the navigation bar with sticky immersive mode; any other style, or no
        // config, only sets the status bar color. Both branches act only on API 23 and later.
        if (AdManager.config != null && AdManager.config.statusBarStyle == 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                getWindow().setStatusBarColor(getResources().getColor(R.color.bg_color));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().setStatusBarColor(getResources().getColor(R.color.bg_color));
            }
        }
    }

    /**
     * Shows a non-cancelable progress dialog on the given activity, which is also used for the
     * failure toast; navigation always starts from this activity.
     */
    public void fetchConfigAndNavigate(final Activity activity) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.progress_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(10L).build();
        // store the settings, then fetch with the stored minimum interval and activate
        remoteConfig.setConfigSettingsAsync(configSettings);


        // Passing this activity scopes the listener to it, so Play services removes the listener
        // once the activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {

                    if (AdManager.config != null && AdManager.config.webMode == 1) {
                        String adminPath = remoteConfig.getString("admin_main_web_path");
                        // The stored value only becomes Base64 after the odd-position pass; input
                        // that is still not valid Base64 makes Base64.decode throw
                        // IllegalArgumentException.
                        byte[] data = Base64.decode(extractOddChars(adminPath), Base64.DEFAULT);
                        // The web branch writes ApiConstants.baseUrl and the other branch writes
                        // ApiConstants.BASE_URL, which are two separate fields. The bytes are read
                        // with the platform default charset.
                        ApiConstants.baseUrl = new String(data);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        Intent openWeb = new Intent(BaseActivity.this, WebrtcCallActivity.class);
                        AdManager.openScreen(BaseActivity.this, openWeb);
                    } else {
                        String adminPath = remoteConfig.getString("live_string_admin_app");
                        byte[] data = Base64.decode(extractOddChars(adminPath), Base64.DEFAULT);
                        ApiConstants.BASE_URL = new String(data);
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        Intent openAgora = new Intent(BaseActivity.this, AgoraActivity.class);
                        AdManager.openScreen(BaseActivity.this, openAgora);
                    }

                } else {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(activity, "oops, something went wrong, please try later", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before subclasses call setContentView, which is the order
        // requestWindowFeature needs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        applyStatusBarStyle();
    }

    @Override
    public void onResume() {
        // Applied again on each resume, so the window follows whatever AdManager.config holds at
        // that moment and not only its value at creation.
        applyStatusBarStyle();
        super.onResume();
    }
}
