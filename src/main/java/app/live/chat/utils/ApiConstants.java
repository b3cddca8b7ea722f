package app.live.chat.utils;

/**
 * Server addresses and call values: baseUrl and BASE_URL come from the remote config, TOKEN,
 * CHANNEL and APP_ID from the getChannel answer.
 */
public class ApiConstants {
    public static String baseUrl = "";
    public static String BASE_URL = "";
    public static String APP_ID = "";
    public static String TOKEN = "";
    public static String CHANNEL = "";
    public static String lastMessage = "";
}
