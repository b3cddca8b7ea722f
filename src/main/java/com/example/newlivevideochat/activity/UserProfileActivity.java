/*
 * Shows a profile passed in as a JSON string under profileKey: picture, name, age and city, after
 * requesting a SMALL banner by the adsSwitch rule. The start-call row and the back icon pass
 * control to their listeners. At the end of onCreate the activity adds itself to the inherited
 * activities list.
 */
package com.example.newlivevideochat.activity;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.momex.livevideocall.randomvideochat.R;

import app.video.chat.listener.ProfileBackClickListener;
import app.video.chat.listener.StartCallClickListener;
import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileActivity extends BaseActivity {

    public ImageView profileImage;
    public TextView nameText;
    public TextView ageText;
    public TextView cityText;
    public RelativeLayout startCallLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_profile);

        if (AdManager.config != null && AdManager.config.adsSwitch != null &&
                AdManager.config.adsSwitch.trim().length() > 0 &&
                AdManager.config.adsSwitch.trim().equals("1")) {
            AdManager.loadAd(this, findViewById(R.id.adsLayout),
                    AdSize.SMALL.name(), false);
        } else {
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout),
                    AdSize.SMALL.name(), false);
        }

        profileImage = findViewById(R.id.img_circular);
        nameText = findViewById(R.id.txt_name);
        ageText = findViewById(R.id.txt_age);
        cityText = findViewById(R.id.txt_city);
        startCallLayout = findViewById(R.id.start_call_rv);

        // Without this extra, every view keeps its layout contents.
        if (getIntent() != null && getIntent().getStringExtra(profileKey) != null) {
            JSONObject profileJSONObject = null;
            try {
                profileJSONObject = new JSONObject(getIntent().getStringExtra(profileKey));
                // "profile" names a drawable that getIdentifier resolves at runtime. An empty or
                // missing value uses searching_girl_1, while a name with no matching drawable
                // gives 0.
                profileImage.setImageResource(profileJSONObject.optString("profile").length() > 0 ?
                        getResources().getIdentifier(
                                profileJSONObject.optString("profile"),
                                "drawable", getPackageName()) : R.drawable.searching_girl_1);
                // optString returns an empty string for a missing key, so absent fields show as
                // blank rather than failing.
                nameText.setText(profileJSONObject.optString("name"));
                String ageTextHTML = colorText("Age :", "#686971");
                // The two &nbsp; keep the gap, since HTML collapses plain spaces.
                ageTextHTML = ageTextHTML + "&nbsp;&nbsp;" + colorText(
                        String.valueOf(profileJSONObject.optString("age")), "#686971");
                ageText.setText(Html.fromHtml(ageTextHTML));
                // The City line shows the "country" field.
                String cityTextHTML = colorText("City :", "#686971");
                cityTextHTML = cityTextHTML + "&nbsp;&nbsp;" + colorText(
                        profileJSONObject.optString("country"), "#686971");
                cityText.setText(Html.fromHtml(cityTextHTML));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        startCallLayout.setOnClickListener(new StartCallClickListener(this));
        findViewById(R.id.iv_back).setOnClickListener(new ProfileBackClickListener(this));
        activities.add(this);
    }

}
