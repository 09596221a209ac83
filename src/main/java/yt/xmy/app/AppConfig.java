package yt.xmy.app;

public class AppConfig {
    /**
     * The video API's address, without a trailing slash. A setting: a run points it at the server
     * it uses.
     */
    public static String BASE_URL = "https://video-api.example";
}
