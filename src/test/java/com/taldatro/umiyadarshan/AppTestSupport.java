/*
 * Base for the app tests. Before each test it starts a MockWebServer on the loopback address and
 * points RetrofitClient at it. Its dispatcher records every list_image form and answers from
 * lists, or else with two generated rows. The helpers build answer JSON, drive the Robolectric
 * main looper, and wait for answers that arrive on other threads. They also read back started
 * intents, dialogs and snackbars.
 */
package com.taldatro.umiyadarshan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.taldatro.umiyadarshan.Activity.MainActivity;

import app.api.RetrofitClient;
import app.util.AppState;

import d.e.a.e_2;

import java.io.File;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Runs the app against a local server: list_image answers by image_category_id from {@link #lists},
 * get_district_or_category from {@link #DISTRICTS} and {@link #CATEGORIES}, and /img/ serves a PNG
 * (404 for names holding "missing").
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {
    /**
     * The image bytes served for every /img/ path not holding "missing".
     */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");
    /**
     * Two districts, ids 7 and 8, for is_district=yes.
     */
    static final String DISTRICTS = "{\"success\":true,\"data\":[{\"id\":\"7\",\"name\":\"Mehsana\"},{\"id\":\"8\",\"name\":\"Patan\"}]}";
    /**
     * One category, id 3, for any other is_district value.
     */
    static final String CATEGORIES = "{\"success\":true,\"data\":[{\"id\":\"3\",\"name\":\"Jewellery\"}]}";

    /**
     * Held in a static field so the level lowered in startServer stays on the logger MockWebServer
     * uses.
     */
    static final java.util.logging.Logger QUIET = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    /**
     * Keyed by image_category_id. It is concurrent because tests write it on their own thread
     * while the dispatcher reads it on the server's.
     */
    final Map<String, MockResponse> lists = new ConcurrentHashMap<>();
    /**
     * One form per list_image call, in arrival order; lookups and image fetches are not recorded
     * here.
     */
    final List<Map<String, String>> listRequests = Collections.synchronizedList(new ArrayList<>());
    MockWebServer server;
    Application app;

    /**
     * Runs before each test: fakes a one-second media length for the prayer sound and resets the
     * update prompt flag, which a test may have cleared.
     */
    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        AppState.showUpdatePrompt = true;
        QUIET.setLevel(java.util.logging.Level.WARNING);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Image paths are answered first, before the body is parsed as a form.
                String path = request.getPath();
                if (path.startsWith("/img/")) {
                    return path.contains("missing") ? new MockResponse().setResponseCode(404)
                            : new MockResponse().setBody(new Buffer().write(PNG));
                }
                Map<String, String> form = form(request.getBody().readUtf8());
                if (path.endsWith("/get_district_or_category")) {
                    return json("yes".equals(form.get("is_district")) ? DISTRICTS : CATEGORIES);
                }
                // Anything other than an image or a lookup counts as a list request.
                listRequests.add(form);
                String category = form.get("image_category_id");
                MockResponse answer = lists.get(category);
                // With no entry in lists, the answer is version "1" with two rows of that
                // category; categories 2 and 4 also get a banner.
                return answer != null ? answer : json(answer("1", rows(category, 2),
                        category.equals("2") || category.equals("4") ? banner(category, "https://example.org/banner") : ""));
            }
        });
        // Port 0 lets the system choose a free port for each test's server.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        // The base ends in /api/, so endpoint paths resolve under it; the cached retrofit is
        // cleared with it, since each server has a new port.
        RetrofitClient.baseUrl = server.url("/api/").toString();
        RetrofitClient.retrofit = null;
    }

    @After
    public void stopServer() throws Exception {
        // what the test left queued, such as re-enabling clicks after a click
        idle();
        server.shutdown();
    }

    /**
     * Splits on "&" and then on the first "=" only; a pair with no "=" maps to an empty value, and
     * a repeated name keeps its last value. For example, "is_district=yes&x" gives is_district=yes
     * and x="".
     */
    static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return fields;
    }

    static MockResponse json(String body) {
        return new MockResponse().setBody(body);
    }

    /**
     * answer("1", "", "") gives an empty data array and an empty data_banner array with version
     * "1".
     */
    static String answer(String version, String rows, String banners) {
        return "{\"success\":true,\"version\":\"" + version + "\",\"data\":[" + rows + "],\"data_banner\":[" + banners + "]}";
    }

    /**
     * The image URL points at this server's /img/<id>.png, so an id holding "missing" gets a 404
     * when fetched.
     */
    String row(String id, String text, String url, String temple) {
        return "{\"id\":\"" + id + "\",\"image_date\":\"17-12-2026\",\"image_url\":\"" + server.url("/img/" + id + ".png")
                + "\",\"custome_text\":\"" + text + "\",\"custome_url\":\"" + url + "\",\"temple_name\":\"" + temple + "\"}";
    }

    /** count rows of category c: ids c-0, c-1, ..., temple "Temple c-i", a text and a link. */
    String rows(String c, int count) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < count; i++) {
            out.append(i == 0 ? "" : ",").append(row(c + "-" + i, "Text " + i, "https://example.org/" + c + "/" + i, "Temple " + c + "-" + i));
        }
        return out.toString();
    }

    /**
     * The banner id is "banner-" plus the category, with an empty temple name.
     */
    String banner(String c, String url) {
        return row("banner-" + c, "Banner " + c, url, "");
    }

    /**
     * Builds the activity without an intent and runs what is queued on the main looper; network
     * answers may still be pending afterwards.
     */
    MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /**
     * Selecting the bottom tab swaps the fragment in mainContent. The unchecked cast relies on the
     * caller asking for the fragment type that the tab shows.
     */
    @SuppressWarnings("unchecked")
    <T extends Fragment> T tab(MainActivity main, int menuId) {
        main.bottomTabNavigation.setSelectedItemId(menuId);
        idle();
        return (T) main.getFragmentManager().findFragmentById(R.id.mainContent);
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T shown(MainActivity main) {
        return (T) main.getFragmentManager().findFragmentById(R.id.mainContent);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Advances the looper clock by millis and runs the delayed tasks that fall due.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until done holds: answers arrive from other threads. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            idle();
            Thread.sleep(10);
        }
    }

    /**
     * A null active network makes AppUtils.isNetworkAvailable report offline.
     */
    void setOnline(boolean online) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Each call takes the next started intent off the queue and returns null when none is left.
     */
    Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    static File folder() {
        return new File(Environment.getExternalStorageDirectory(), "Umiya_Maa");
    }

    /**
     * The one-slot array lets the lambda keep the intent it consumed.
     */
    Intent waitForChooser() throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_CHOOSER, next[0].getAction());
        return next[0];
    }

    /**
     * True while any shown dialog of the loader type is still showing.
     */
    static boolean loaderShowing() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof e_2 && d.isShowing());
    }

    /** What the swipe gesture calls. */
    static void swipe(SwipeRefreshLayout layout) throws Exception {
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /**
     * Returns null when no snackbar text view is in the window.
     */
    static String snackbarText(MainActivity main) {
        View text = main.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }
}
