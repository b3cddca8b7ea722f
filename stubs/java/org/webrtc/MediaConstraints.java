// Plain stand-in of the WebRTC Android SDK's MediaConstraints for this app: two lists of key/value pairs.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

/**
 * Mandatory and optional constraints.
 */
public class MediaConstraints {
    public final List<KeyValuePair> mandatory;
    public final List<KeyValuePair> optional;

    public MediaConstraints() {
        mandatory = new ArrayList<>();
        optional = new ArrayList<>();
    }

    /**
     * One constraint.
     */
    public static class KeyValuePair {
        private final String key;
        private final String value;

        public KeyValuePair(String key, String value) {
            this.key = key;
            this.value = value;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
