package com.renvilin.net.utils;

import android.content.Context;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Settings and small helpers shared by the screens.
 */
public class Constant {
    /**
     * The backend's address. It points at the stand-in server on this machine; the system
     * property renvilin.server sets another.
     */
    public static String BASE_URL = System.getProperty("renvilin.server", "http://127.0.0.1:8089/");
    /**
     * Where the requests written to https://www.googleapis.com/ go (see ApiClient); the system
     * property renvilin.youtube sets another.
     */
    public static String YT_URL = System.getProperty("renvilin.youtube", BASE_URL);
    public static final String YT_API_KEY = "YOUR_YT_API_KEY";

    private static final Pattern YT_ID = Pattern.compile(
            "(?:[?&]v=|/embed/|/shorts/|/v/|youtu\\.be/|y2u\\.be/)([A-Za-z0-9_-]+)");

    public static void showErrorToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    public static void showSuccessToast(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * The video id of a YouTube link (watch?v=, youtu.be/, y2u.be/, embed/, shorts/, v/), or ""
     * when the link holds none.
     */
    public static String extractYTId(String url) {
        Matcher matcher = YT_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * Keeps letters, digits and spaces only, so a title carries no symbols or emoji.
     */
    public static String getOnlyStrings(String text) {
        return text == null ? "" : text.replaceAll("[^\\p{L}\\p{N}\\s]", "");
    }
}
