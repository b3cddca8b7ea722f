/*
 * Checks navigation among the browsing screens by clicking each button or tile and comparing the
 * next started activity by simple class name. The search screen is run on the fake clock until its
 * user images show. The profile screen receives a JSON user through its PROFILE extra. Tests that
 * reach the call step launch the app first.
 */
package com.example.newlivevideochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.example.newlivevideochat.activity.AgeActivity;
import com.example.newlivevideochat.activity.DatingWithGirlFirstActivity;
import com.example.newlivevideochat.activity.DatingWithGirlSecondActivity;
import com.example.newlivevideochat.activity.SearchingUsersActivity;
import com.example.newlivevideochat.activity.StartVideoCallActivity;
import com.example.newlivevideochat.activity.UserProfileActivity;
import com.example.newlivevideochat.activity.calladvice.BannerOneActivity;
import com.example.newlivevideochat.activity.calladvice.BannerOneOneActivity;
import com.example.newlivevideochat.activity.calladvice.BannerOneTwoActivity;
import com.example.newlivevideochat.activity.calladvice.BannerTwoActivity;
import com.example.newlivevideochat.activity.calladvice.BannerTwoOneActivity;
import com.example.newlivevideochat.activity.calladvice.BannerTwoTwoActivity;
import com.example.newlivevideochat.activity.calladvice.CallAdviceActivity;
import com.example.newlivevideochat.activity.calladvice.FinalSubBannerActivity;
import com.example.newlivevideochat.activity.calladvice.JoinCallRoomActivity;
import com.momex.livevideocall.randomvideochat.R;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The start video call hub, the call advice screens, the dating lists, the user search and profile. */
public class BrowseTest extends AppTest {

    @Test
    public void hubRowsLeadToTheirScreens() throws Exception {
        LaunchTest.launch();
        StartVideoCallActivity hub = start(StartVideoCallActivity.class);
        hub.startVideoCallLayout.performClick();
        // The start row must open the search with START_VIDEO_CALL_ACTIVITY set to true.
        // CallStepTest relies on this flag to make a found user start the call.
        Intent search = shadowOf(hub).getNextStartedActivity();
        assertTrue(search.getComponent().getClassName().endsWith("SearchingUsersActivity"));
        assertTrue(search.getBooleanExtra("START_VIDEO_CALL_ACTIVITY", false));
        hub.strangersVideoCallLayout.performClick();
        // next() consumes each started intent, so every assertion sees only the screen opened by
        // its own click.
        assertEquals("AgeActivity", next(hub));
        hub.callAdviceLayout.performClick();
        assertEquals("CallAdviceActivity", next(hub));
        hub.videoCallRoomLayout.performClick();
        assertEquals("RoomActivity", next(hub));
        hub.findViewById(R.id.iv_back).performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void adviceTilesDatingRowsAndAgesLeadOn() {
        // Each row holds the start screen, the view id to click and the expected next screen's
        // simple name. The loop starts a fresh activity per row, so the rows do not affect each
        // other.
        Object[][] paths = {
                {CallAdviceActivity.class, R.id.iv_adv_banner1, "BannerOneActivity"},
                {CallAdviceActivity.class, R.id.iv_adv_banner2, "BannerTwoActivity"},
                {CallAdviceActivity.class, R.id.iv_adv_banner3, "FinalSubBannerActivity"},
                {CallAdviceActivity.class, R.id.iv_adv_banner4, "BannerOneOneActivity"},
                {CallAdviceActivity.class, R.id.rv_join_call_room2, "JoinCallRoomActivity"},
                {BannerOneActivity.class, R.id.iv_banner1_c1, "BannerOneThreeActivity"},
                {BannerOneOneActivity.class, R.id.iv_banner1_a2, "BannerOneTwoActivity"},
                {BannerOneTwoActivity.class, R.id.iv_banner1_a3, "RoomActivity"},
                {BannerTwoActivity.class, R.id.iv_banner2_b1, "BannerTwoTwoActivity"},
                {BannerTwoOneActivity.class, R.id.iv_banner2_a22, "BannerOneThreeActivity"},
                {BannerTwoTwoActivity.class, R.id.iv_banner2_b22, "BannerOneTwoActivity"},
                {JoinCallRoomActivity.class, R.id.iv_join_room3, "RoomActivity"},
                {FinalSubBannerActivity.class, R.id.iv_banner3, "RoomActivity"},
                {DatingWithGirlFirstActivity.class, R.id.five_ll, "DatingWithGirlSecondActivity"},
                {DatingWithGirlSecondActivity.class, R.id.eleven_ll, "SearchingUsersActivity"},
                {AgeActivity.class, R.id.age_36_ll, "RoomActivity"},
        };
        for (Object[] path : paths) {
            // path[0] is cast from Object, and the assertion message names the start class when a
            // row fails.
            Activity activity = start((Class<? extends Activity>) path[0]);
            activity.findViewById((Integer) path[1]).performClick();
            assertEquals(path[0] + " tile", path[2], next(activity));
        }
    }

    @Test
    public void searchRevealsThreeUsersAndATapOpensThatProfile() throws Exception {
        SearchingUsersActivity search = start(SearchingUsersActivity.class);
        // The ripple must run from the start, and after 4 seconds of fake clock the images must be
        // visible.
        assertTrue(search.rippleBackground.isRunning);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, search.image1.getVisibility());
        assertEquals(View.VISIBLE, search.image3.getVisibility());
        search.image2.performClick();
        Intent profile = shadowOf(search).getNextStartedActivity();
        // image2 must open the profile of the user at randomIndex + 1 in users, passing that JSON
        // string as PROFILE, and the search must finish.
        assertEquals(search.users.getJSONObject(search.randomIndex + 1).toString(), profile.getStringExtra("PROFILE"));
        assertTrue(search.isFinishing());
    }

    @Test
    public void profileShowsTheUserAndItsButtonStartsTheCallStep() throws Exception {
        LaunchTest.launch();
        // Age and country are checked with endsWith because other text may precede the value, and
        // profile names a drawable resource, here searching_girl_3.
        JSONObject user = new JSONObject().put("name", "Mia").put("age", "24").put("country", "Peru").put("profile", "searching_girl_3");
        UserProfileActivity profile = start(UserProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("PROFILE", user.toString()));
        assertEquals("Mia", profile.nameText.getText().toString());
        assertTrue(profile.ageText.getText().toString().endsWith("24"));
        assertTrue(profile.cityText.getText().toString().endsWith("Peru"));
        assertEquals(R.drawable.searching_girl_3, shadowOf(profile.profileImage.getDrawable()).getCreatedFromResId());
        profile.startCallLayout.performClick();
        // The call start is asynchronous, so the test waits until some activity was started before
        // reading it.
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals("AgoraActivity", next(profile));
    }
}
