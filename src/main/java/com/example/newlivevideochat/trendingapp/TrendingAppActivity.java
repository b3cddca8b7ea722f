/*
 * Screen that fills a list from the config's trendingApps JSON array, one row per app. Each row
 * shows the app's name and description, plus an icon that Glide loads from a saved base URL, then
 * half_url, then the app's app_icon value. Tapping a row opens that app's store listing. The
 * on-screen back button and the system back key both go through ActivityNavigator.handleBack.
 * Unless the screen is started with FROM_GIFT set to true, it shows the exit dialog as soon as it
 * is created.
 */
package com.example.newlivevideochat.trendingapp;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.newlivevideochat.activity.BaseActivity;
import com.momex.livevideocall.randomvideochat.R;

import org.json.JSONArray;
import org.json.JSONObject;

import adsdk.core.ads.common.helper.ActivityNavigator;
import adsdk.core.ads.common.helper.AdManager;

/**
 * Lists the config's trending apps; a tap opens the app's store page. Opened by the home screen's
 * back (without FROM_GIFT) it is the way out of the app, with the exit dialog over the list.
 */
public class TrendingAppActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending_app);
        // Falls back to an empty array when there is no config or no list, so getCount returns 0
        // and the list shows no rows.
        final JSONArray apps = AdManager.config != null && AdManager.config.trendingApps != null
                ? AdManager.config.trendingApps : new JSONArray();
        // Icon address prefix: the saved BASE_URL (default empty), followed by the half_url
        // string; each row appends its own app_icon.
        final String imageUrl = getSharedPreferences("my_pref_av", MODE_PRIVATE).getString("BASE_URL", "")
                + getString(R.string.half_url);
        ListView list = findViewById(R.id.lv_trending_apps);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return apps.length();
            }

            @Override
            public Object getItem(int position) {
                return apps.optJSONObject(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View view, ViewGroup parent) {
                // Reuses the row view the ListView passes back and inflates a new one only when
                // there is none.
                if (view == null) {
                    view = getLayoutInflater().inflate(R.layout.item_trending_app, parent, false);
                }
                JSONObject app = apps.optJSONObject(position);
                ((TextView) view.findViewById(R.id.tv_app_name)).setText(app.optString("app_name"));
                ((TextView) view.findViewById(R.id.tv_app_description)).setText(app.optString("app_description"));
                Glide.with(TrendingAppActivity.this).load(imageUrl + app.optString("app_icon"))
                        .into((ImageView) view.findViewById(R.id.iv_app_icon));
                return view;
            }
        });
        // The click position is used directly as the array index, the same position getItem and
        // getView use.
        list.setOnItemClickListener((parent, view, position, id) ->
                AdManager.openStoreListing(this, apps.optJSONObject(position).optString("app_package")));
        findViewById(R.id.iv_back).setOnClickListener(v -> onBackPressed());
        // FROM_GIFT defaults to false, so any start without that extra shows the exit dialog.
        if (!getIntent().getBooleanExtra("FROM_GIFT", false)) {
            showExitDialog();
        }
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.handleBack(this);
    }
}
