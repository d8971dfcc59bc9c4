package com.renvilin.net;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvilin.net.utils.Constant;
import com.renvilin.net.utils.SharedData;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/**
 * Plays the host's part for tests and the launcher: starts the stand-in server, points the app's
 * settings at it, creates each activity that the app starts, runs the main looper until the
 * app's server calls have answered, and acts as other users through the server.
 */
public class AppDriver {
    public final StandInServer server;
    public final String url;
    public Activity current;

    public AppDriver() {
        try {
            server = StandInServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        url = "http://127.0.0.1:" + server.port() + "/";
        Constant.BASE_URL = url;
        Constant.YT_URL = url;
    }

    /** Drives the app against the server that its settings already name. */
    public AppDriver(String url) {
        server = null;
        this.url = url;
    }

    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /** Creates, starts and shows an activity as the system does for this intent. */
    public <T extends Activity> T open(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        current = activity;
        settle();
        return activity;
    }

    public <T extends Activity> T open(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Opens the activity that the current one started last, or returns null when none. */
    @SuppressWarnings("unchecked")
    public Activity follow() {
        Intent next = shadowOf(current).getNextStartedActivity();
        if (next == null) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        if (next == null || next.getComponent() == null) {
            return null;
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return open(cls, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until no server call of the app is running and nothing is queued. */
    public void settle() {
        OkHttpClient client = apiClient();
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (client.dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                if (client.dispatcher().runningCallsCount() == 0) {
                    return;
                }
            }
            sleep(5);
        } while (System.currentTimeMillis() < end);
        throw new IllegalStateException("the app's server calls did not finish");
    }

    /** Lets time pass on the main looper (timers), then settles. */
    public void wait(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        settle();
    }

    public void click(int id) {
        View view = current.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + current.getResources().getResourceEntryName(id));
        }
        view.performClick();
        settle();
    }

    public void type(int id, String text) {
        ((TextView) current.findViewById(id)).setText(text);
    }

    public String text(int id) {
        return ((TextView) current.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    public void store(String key, String value) {
        SharedData.saveString(RuntimeEnvironment.getApplication(), key, value);
    }

    public String stored(String key) {
        return SharedData.getString(RuntimeEnvironment.getApplication(), key);
    }

    /** Logs a user in through the app's own store, as the launcher leaves it. */
    public JsonObject signIn(String name) {
        JsonObject user = login(name);
        store("USERID", user.get("id").getAsString());
        store("SOCIAL_ID", user.get("email").getAsString());
        store("BALANCE_VIEWS", user.get("balanceViews").getAsString());
        store("BALANCE_SUBS", user.get("balanceSubs").getAsString());
        store("BALANCE_LIKES", user.get("balanceLikes").getAsString());
        return user;
    }

    /** Logs a user in on the server (as another phone would) and returns the user. */
    public JsonObject login(String name) {
        return call("login", "{\"name\":\"" + name + "\",\"email\":\"" + name + "@example.com\"}")
                .getAsJsonObject("data").getAsJsonObject("data");
    }

    /** Adds a campaign for userId on the server and returns its id. */
    public String addLink(String userId, String url, String type, int target, int dailyLimit) {
        call("addLink", "{\"userId\":\"" + userId + "\",\"url\":\"" + url + "\",\"type\":\"" + type
                + "\",\"thumbnail\":\"\",\"pointperview\":\"" + target + "\",\"title\":\"Campaign " + url
                + "\",\"dailyLimit\":\"" + dailyLimit + "\",\"playTime\":\"40\"}");
        JsonObject sites = call("getMySites", "{\"userId\":\"" + userId + "\",\"type\":\"" + type + "\",\"page\":\"0\"}");
        return sites.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    /** Posts one backend action and returns the whole reply. */
    public JsonObject call(String action, String data) {
        return new JsonParser().parse(http("POST", "api",
                "{\"apikey\":\"YOUR_API_KEY\",\"action\":\"" + action + "\",\"data\":" + data + "}")).getAsJsonObject();
    }

    /** Does on YouTube what the user does in the app's WebView: like, dislike or subscribe. */
    public String act(String kind, String id) {
        return http("POST", "youtube/act?kind=" + kind + "&id=" + id, "");
    }

    public String http(String method, String path, String body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url + path).openConnection();
            connection.setRequestMethod(method);
            if (method.equals("POST")) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static OkHttpClient apiClient() {
        try {
            Field field = com.renvilin.net.retrofit.ApiClient.class.getDeclaredField("client");
            field.setAccessible(true);
            return (OkHttpClient) field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
