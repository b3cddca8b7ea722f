// Plain stand-in of the WebRTC Android SDK's Logging for this app: writes to the Android log.
package org.webrtc;

import android.util.Log;

/**
 * Debug logging.
 */
public class Logging {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
