/*
 * Searching screen. A ripple background plays while three round avatars appear by circular reveal
 * at 2, 3 and 4 seconds. The avatars come from three consecutive entries of the users array in the
 * random_user.json asset, starting at a random offset. Each entry's profile field names a drawable
 * resource. randomIndex is shared between onCreate and onClick so that each tap maps to the entry
 * its image shows. A tap calls fetchConfigAndNavigate when startVideoCallActivityKey is true, and
 * otherwise opens UserProfileActivity with that entry.
 */
package com.example.newlivevideochat.activity;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;

import com.bumptech.glide.Glide;
import com.example.newlivevideochat.utils.RippleBackground;
import com.example.newlivevideochat.utils.RoundedImageView;
import com.momex.livevideocall.randomvideochat.R;

import adsdk.core.ads.common.helper.ActivityNavigator;
import adsdk.core.ads.common.helper.AdManager;
import adsdk.core.ads.common.helper.AdSize;
import app.videochat.common.callbacks.ImageOneRevealRunnable;
import app.videochat.common.callbacks.ImageThreeRevealRunnable;
import app.videochat.common.callbacks.ImageTwoRevealRunnable;
import app.videochat.common.callbacks.SearchingBackClickListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchingUsersActivity extends BaseActivity implements View.OnClickListener {
    public RippleBackground rippleBackground;
    public RoundedImageView image1, image2, image3;
    /**
     * Starts empty, so opening a profile before the JSON loads makes get throw a JSONException,
     * which openUserProfile catches.
     */
    public JSONArray users = new JSONArray();
    /**
     * Replaced in onCreate when users load. image1 reads this index, image2 reads index + 1 and
     * image3 reads index + 2.
     */
    public int randomIndex = 1;

    /**
     * The reveal starts at the view's centre and grows to the half-diagonal. For a 200x100 view,
     * cx is 100, cy is 50 and the radius is about 111.8, enough to reach the corners. A view that
     * is not attached is left as it is.
     */
    public static void revealView(SearchingUsersActivity activity, View view) {

        int cx = (view.getWidth()) / 2;
        int cy = (view.getHeight()) / 2;
        float finalRadius = (float) Math.hypot(cx, cy);

        if (view.isAttachedToWindow()) {
            Animator anim =
                    ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);
            view.setVisibility(View.VISIBLE);
            anim.start();
        }
    }

    /**
     * An empty name falls back to searching_girl_1. Any other name goes through getIdentifier,
     * which returns 0 when no drawable has that name.
     */
    public int getDrawableId(String name) {
        int drawableId = R.drawable.searching_girl_1;
        if (name.length() > 0) {
            drawableId = getResources().getIdentifier(name, "drawable", getPackageName());
        }
        return drawableId;
    }

    public final void openUserProfile(int index) {
        try {
            Intent intent = new Intent(SearchingUsersActivity.this, UserProfileActivity.class);
            // An index past the end of users throws a JSONException, which is caught below, so
            // nothing opens.
            intent.putExtra(profileKey, users.get(index).toString());
            intent.putExtra("FINISH_SCREEN", true);
            AdManager.openScreen(SearchingUsersActivity.this, intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        ActivityNavigator.handleBack(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                if (getIntent() != null) {
                    // With the video-call extra set, each image goes to fetchConfigAndNavigate
                    // instead of a profile. A null intent always opens the profile.
                    if (getIntent().getBooleanExtra(startVideoCallActivityKey, false)) {
                        fetchConfigAndNavigate(SearchingUsersActivity.this);
                    } else {
                        openUserProfile(randomIndex);
                    }
                } else {
                    openUserProfile(randomIndex);
                }
                break;
            case R.id.image2:
                if (getIntent() != null) {
                    if (getIntent().getBooleanExtra(startVideoCallActivityKey, false)) {
                        fetchConfigAndNavigate(SearchingUsersActivity.this);
                    } else {
                        openUserProfile(randomIndex + 1);
                    }
                } else {
                    openUserProfile(randomIndex + 1);
                }
                break;
            case R.id.image3:
                if (getIntent() != null) {
                    if (getIntent().getBooleanExtra(startVideoCallActivityKey, false)) {
                        fetchConfigAndNavigate(SearchingUsersActivity.this);
                    } else {
                        openUserProfile(randomIndex + 2);
                    }
                } else {
                    openUserProfile(randomIndex + 2);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AdSize size = AdSize.MEDIUM;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searching_users);

        if (AdManager.config != null && AdManager.config.adsSwitch != null && AdManager.config.adsSwitch.trim().length() > 0) {
            if (AdManager.config.adsSwitch.trim().equals("1")) {
                AdManager.loadAd(this, findViewById(R.id.adsLayout), size.name(), false);
            } else {
                AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), size.name(), false);
            }
        } else {
            AdManager.loadDefaultAd(this, findViewById(R.id.adsLayout), size.name(), false);
        }

        rippleBackground = findViewById(R.id.rippleBg);
        image1 = findViewById(R.id.image1);
        image2 = findViewById(R.id.image2);
        image3 = findViewById(R.id.image3);
        // Start the ripple animation if it is not running yet
        if (!rippleBackground.isRunning) {
            for (RippleBackground.RippleView view : rippleBackground.rippleViews) {
                view.setVisibility(View.VISIBLE);
            }
            rippleBackground.animator.start();
            rippleBackground.isRunning = true;
        }

        try {
            String json;
            try {
                InputStream is = getApplicationContext().getAssets().open("random_user.json");
                // The whole asset is read in one pass into a buffer sized by available(). If
                // reading fails, json becomes empty, new JSONObject("") then throws a
                // JSONException, and the catch below leaves the images unloaded.
                int size1 = is.available();
                byte[] buffer = new byte[size1];
                is.read(buffer);
                is.close();
                json = new String(buffer, "UTF-8");
            } catch (IOException ex) {
                ex.printStackTrace();
                json = "";
            }

            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.optJSONArray("users") != null && jsonObject.optJSONArray("users").length() > 0) {

                users = jsonObject.optJSONArray("users");
                // nextInt(43) gives 0 to 42, so the three entries read span indexes 0 to 44. For
                // example, 42 reads entries 42, 43 and 44. An array shorter than randomIndex + 3
                // makes get throw, which skips the remaining images.
                randomIndex = new Random().nextInt(43);

                Glide.with(this)
                        .load(getDrawableId(((JSONObject) users.
                                get(randomIndex)).optString("profile")))
                        .into(image1);
                Glide.with(this)
                        .load(getDrawableId(((JSONObject) users.
                                get(randomIndex + 1)).optString("profile"))).
                        into(image2);
                Glide.with(this)
                        .load(getDrawableId(((JSONObject) users.
                                get(randomIndex + 2)).optString("profile"))).
                        into(image3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The reveals are staggered one second apart. They are scheduled even when the JSON failed
        // to load.
        image1.postDelayed(new ImageOneRevealRunnable(SearchingUsersActivity.this), 2000);
        image2.postDelayed(new ImageTwoRevealRunnable(SearchingUsersActivity.this), 3000);
        image3.postDelayed(new ImageThreeRevealRunnable(SearchingUsersActivity.this), 4000);

        findViewById(R.id.iv_back).setOnClickListener(new SearchingBackClickListener(this));
        // Registered at the end of onCreate, as RoomActivity does.
        BaseActivity.activities.add(this);
    }
}
