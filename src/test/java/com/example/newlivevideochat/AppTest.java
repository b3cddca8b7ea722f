/*
 * Serves as the base of all the tests here and runs them under Robolectric. Before each test it
 * starts the local backend once per JVM on port 18480 and restores its data to the copy taken at
 * first start. It also clears the recorded requests and reports and resets the app's static state.
 * The helpers let tests edit the served ad config, stop the server, pump the main looper until a
 * condition holds, start activities, and read which screen an activity opened.
 */
package com.example.newlivevideochat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.newlivevideochat.activity.BaseActivity;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import adsdk.core.ads.common.helper.AdManager;
import app.live.chat.webrtc.signaling.CallManager;
import backend.BackendServer;
import com.google.gson.JsonObject;

/**
 * Base of the tests: the backend replacement runs on the port the app's setting names, with the
 * data file's values at the start of each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static BackendServer server;
    static JsonObject pristine;

    @Before
    public void resetApp() throws Exception {
        // The server starts only when none is running, which is also the case after stopServer.
        // pristine is a deep copy, so a test's edits to server.data cannot reach it.
        if (server == null) {
            server = BackendServer.start(18480, Paths.get("stubs/backend/data.json"));
            pristine = server.data.deepCopy();
        }
        // Each top-level key gets a fresh deep copy, so a change such as adding webMode is undone
        // before the next test. Keys a test added that pristine lacks are left in place.
        for (String key : pristine.keySet()) {
            server.data.add(key, pristine.get(key).deepCopy());
        }
        server.requests.clear();
        server.reports.clear();
        // These static fields outlive a single test in the same JVM, so each one is reset by hand.
        AdManager.config = null;
        AdManager.adIndex = 0;
        BaseActivity.activities.clear();
        CallManager.instance = null;
    }

    static void stopServer() {
        server.stop();
        server = null;
    }

    static JsonObject adConfig() {
        return server.data.getAsJsonObject("adConfig");
    }

    /** Runs the main thread's work until the condition holds (background answers come later). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up with "timed out" after 10 seconds of wall-clock time, and between checks sleeps
        // 20 ms so background threads can deliver.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The class name of the screen the activity started next, or null. */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Consumes the next started intent and keeps only the simple class name, so
        // "x.y.AgeActivity" becomes "AgeActivity". It returns null when nothing was started or the
        // intent has no component.
        return intent == null || intent.getComponent() == null ? null
                : intent.getComponent().getClassName().replaceAll(".*\\.", "");
    }
}
