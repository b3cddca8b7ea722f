// Plain stand-in of the WebRTC Android SDK's SessionDescription for this app: a type and its SDP text.
package org.webrtc;

import java.util.Locale;

/**
 * Offer or answer.
 */
public class SessionDescription {
    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }

    /**
     * Kind of description; the canonical form is the lowercase name, e.g. "offer".
     */
    public enum Type {
        OFFER, PRANSWER, ANSWER;

        public String canonicalForm() {
            return name().toLowerCase(Locale.US);
        }

        public static Type fromCanonicalForm(String canonical) {
            return valueOf(canonical.toUpperCase(Locale.US));
        }
    }
}
