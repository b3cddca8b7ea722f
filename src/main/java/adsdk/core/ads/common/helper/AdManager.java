package adsdk.core.ads.common.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.momex.livevideocall.randomvideochat.R;

import java.util.UUID;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The app's config, preference and navigation helper. The ad network itself is not part of this
 * app: loadAd and loadDefaultAd put a plain placeholder banner of the asked size into the
 * container, and screens open without an interstitial before them.
 */
public class AdManager {
    public static AdConfig config;
    public static int adIndex;

    /**
     * Loads the config from the config server (R.string.config_server_url) and keeps that
     * server's address under BASE_URL. Waits for the answer, at most a few seconds, so the
     * caller reads the new config next; a failed load keeps the config there was.
     */
    public static void initAds(Activity activity) {
        final String baseUrl = activity.getString(R.string.config_server_url);
        saveStringPreference(activity, "BASE_URL", baseUrl);
        FutureTask<String> request = new FutureTask<>(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(baseUrl + "ad_config").build()).execute()) {
                return response.body().string();
            }
        });
        new Thread(request).start();
        try {
            config = new AdConfig(new JSONObject(request.get(5, TimeUnit.SECONDS)));
        } catch (Exception e) {
            logMessage("AdManager", "initAds: " + e);
        }
    }

    public static void loadAd(Activity activity, LinearLayout container, String size, boolean isNative) {
        TextView banner = new TextView(activity);
        banner.setText("Ad");
        banner.setGravity(Gravity.CENTER);
        banner.setTextColor(Color.DKGRAY);
        banner.setBackgroundColor(Color.LTGRAY);
        int heightDp = size.equals(AdSize.SMALL.name()) ? 50 : size.equals(AdSize.MEDIUM.name()) ? 100 : 150;
        int height = (int) (heightDp * activity.getResources().getDisplayMetrics().density);
        container.removeAllViews();
        container.addView(banner, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height));
    }

    public static void loadDefaultAd(Activity activity, LinearLayout container, String size, boolean isNative) {
        loadAd(activity, container, size, isNative);
    }

    /**
     * An intent with ON_BACK goes back from this screen; any other starts, and with FINISH_SCREEN
     * this screen finishes too.
     */
    public static void openScreen(Activity activity, Intent intent) {
        if (intent.getBooleanExtra("ON_BACK", false)) {
            ActivityNavigator.handleBack(activity);
            return;
        }
        activity.startActivity(intent);
        if (intent.getBooleanExtra("FINISH_SCREEN", false)) {
            activity.finish();
        }
    }

    public static void openStoreListing(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    /**
     * A random id made once for this install and kept in the preferences.
     */
    public static String getUniqueId(Context context) {
        String id = context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).getString("UNIQUE_ID", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            saveStringPreference(context, "UNIQUE_ID", id);
        }
        return id;
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }

    public static void saveStringPreference(Context context, String key, String value) {
        context.getSharedPreferences("my_pref_av", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    public static void logMessage(String tag, String message) {
        Log.d(tag, message);
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
