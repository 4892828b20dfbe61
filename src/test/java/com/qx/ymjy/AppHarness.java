package com.qx.ymjy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.JsonParser;
import com.qx.ymjy.backend.BackendServer;
import com.qx.ymjy.utils.PreferUtils;
import com.qx.ymjy.utils.net.BaseUrlInterceptor;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import java.util.function.BooleanSupplier;

/**
 * Shared by the tests and the start: the backend stand-in with the app's base-URL setting pointed
 * at it, waiting for answers on the main looper, and finding views by their text.
 */
public final class AppHarness {
    private AppHarness() {
    }

    /**
     * Starts the stand-in (once), goes back to its seed records and points the app at it. The
     * app's process-wide singletons (the request helper holding the first Context, the event bus,
     * ButterKnife's click gate) are made anew, as a new process would.
     */
    public static BackendServer backend() throws Exception {
        // The static singletons are cleared by reflection so that their next use builds them anew
        // for this test's Application. Renaming any of these fields breaks the harness.
        Field helper = RetrofitCreateHelper.class.getDeclaredField("mApiRetrofit");
        helper.setAccessible(true);
        helper.set(null, null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife takes no click until the one before it is done: a test that ended between
        // two clicks would leave it waiting.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        // Set back to true so the first click in the next test is taken.
        clicks.set(null, true);
        BackendServer server = BackendServer.start();
        // start() returns the running server after the first call. reset() restores the seed
        // records for every test.
        server.reset();
        // BaseUrlInterceptor reads the base URL from this system property.
        System.setProperty(BaseUrlInterceptor.BASE_URL_PROPERTY, server.url());
        return server;
    }

    /**
     * Logs in on the stand-in as the code's login screen does (SMS code, then Common/mobileLogin)
     * and stores what EnterMsgCodeFragment stores, so a test can start from a logged-in app.
     */
    public static void loginAs(String mobile) throws Exception {
        BackendServer server = BackendServer.start();
        // A code must be requested first so that lastCode has one for the login.
        post(server, "common/getVerifyCode", "mobile=" + mobile + "&event=login");
        String response = post(server, "Common/mobileLogin", "mobile=" + mobile + "&code=" + server.lastCode(mobile));
        // The token sits at data.user_info.token in the login answer.
        String token = JsonParser.parseString(response).getAsJsonObject().getAsJsonObject("data")
                .getAsJsonObject("user_info").get("token").getAsString();
        Context app = RuntimeEnvironment.getApplication();
        PreferUtils.putString(app, "token", token);
        // The whole login answer is kept as userInfo, as the login screen keeps it.
        PreferUtils.putString(app, "userInfo", response);
        PreferUtils.putBoolean(app, "user_is_login", true);
    }

    private static String post(BackendServer server, String path, String form) throws Exception {
        // url() ends in "/", so the path is appended directly.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // For an error status, getInputStream throws an IOException, which fails the calling test.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Starts the launcher screen and lets its first requests answer. */
    public static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Taps the shown view with that text (or its clickable parent) and lets the answers come in. */
    public static void clickText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\"");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        settle();
    }

    /** Builds and shows the activity that the given one started last, with its intent. */
    public static <T extends Activity> T started(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so the next call sees the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError("nothing was started");
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        settle();
        return activity;
    }

    /**
     * Answers the permission prompt the activity showed last, granting all it asked for or
     * refusing all, and returns the permissions asked for.
     */
    public static String[] answerPermissions(Activity activity, boolean granted) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        if (request == null || !"android.content.pm.action.REQUEST_PERMISSIONS".equals(request.getAction())) {
            throw new AssertionError("no permission prompt");
        }
        String[] names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        int[] results = new int[names.length];
        // Granting leaves results as zeros, which is PERMISSION_GRANTED. Refusing fills them with
        // PERMISSION_DENIED.
        if (granted) shadowOf(activity.getApplication()).grantPermissions(names);
        else Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        settle();
        return names;
    }

    /** Runs the main looper until the condition holds; requests answer on the io threads meanwhile. */
    public static void await(BooleanSupplier condition) {
        // Gives up with an error after 15 s.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // The short sleep lets the io threads answer instead of spinning on the looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the requests in flight answer: idles until the main looper stays quiet for a while. */
    public static void settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 15000;
        // Returns once the looper has stayed idle for 300 ms. After 15 s it returns without any
        // error, unlike await.
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            // Any pending work restarts the quiet period.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) quietSince = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first shown view under root whose text is the given one, or null. */
    public static View findText(View root, String text) {
        // A view that is INVISIBLE or GONE hides its whole subtree from the search.
        if (root.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the characters, so styled text matches too.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // The search is depth-first in child order, so the first match in layout order wins.
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
