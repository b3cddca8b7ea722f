/*
 * Checks which call screen the call step opens and which server base it sets. By default it opens
 * AgoraActivity with BASE_URL on the local agora path. With webMode 1 in the ad config it opens
 * WebrtcCallActivity with baseUrl on the web path. It also checks that a found user starts the
 * call when the search came from the start row, and that with the server stopped the room stays
 * and shows an error toast.
 */
package com.example.newlivevideochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.example.newlivevideochat.activity.RoomActivity;
import com.example.newlivevideochat.activity.SearchingUsersActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.live.chat.utils.ApiConstants;

/** The call step picks the call by the config, with the remote config's server. */
public class CallStepTest extends AppTest {

    @Test
    public void roomTapStartsTheAgoraCallOrTheWebCallAsTheConfigSays() throws Exception {
        RoomActivity room = start(RoomActivity.class);
        room.roomThree.performClick();
        waitFor(() -> shadowOf(room).peekNextStartedActivity() != null);
        assertEquals("AgoraActivity", next(room));
        assertEquals("http://localhost:18480/agora/api.php", ApiConstants.BASE_URL);

        // The served config is edited before a new room starts, so that room's tap reads webMode
        // 1. AppTest restores the config before the next test.
        adConfig().addProperty("webMode", 1);
        RoomActivity web = start(RoomActivity.class);
        web.roomOne.performClick();
        waitFor(() -> shadowOf(web).peekNextStartedActivity() != null);
        assertEquals("WebrtcCallActivity", next(web));
        assertEquals("http://localhost:18480/web/", ApiConstants.baseUrl);
    }

    @Test
    public void aFoundUserStartsTheCallWhenSearchCameFromTheStartRow() throws Exception {
        SearchingUsersActivity search = start(SearchingUsersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchingUsersActivity.class).putExtra("START_VIDEO_CALL_ACTIVITY", true));
        // Two seconds of fake clock elapse before image1 is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        search.image1.performClick();
        waitFor(() -> shadowOf(search).peekNextStartedActivity() != null);
        assertEquals("AgoraActivity", next(search));
    }

    @Test
    public void withTheServerDownTheRoomTapShowsTheToastAndStays() throws Exception {
        // Stopping the server makes the room's requests fail. AppTest starts a new server before
        // the next test because server is then null.
        stopServer();
        RoomActivity room = start(RoomActivity.class);
        room.roomOne.performClick();
        waitFor(() -> "oops, something went wrong, please try later".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(next(room));
    }
}
