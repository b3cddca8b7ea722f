package app.live.chat.webrtc.signaling;

import retrofit2.Retrofit;

/**
 * Keeps the Retrofit client of the web call's server.
 */
public class ApiClientHolder {
    public static ApiClientHolder instance;
    public Retrofit retrofit;
}
