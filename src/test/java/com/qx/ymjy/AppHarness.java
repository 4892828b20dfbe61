package com.qx.ymjy;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qx.ymjy.backend.BackendServer;
import com.qx.ymjy.utils.net.BaseUrlInterceptor;
import com.qx.ymjy.utils.net.RetrofitCreateHelper;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Field;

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
     * app's process-wide singletons (the request helper holding the first Context, the event bus)
     * are made anew, as a new process would.
     */
    public static BackendServer backend() throws Exception {
        Field helper = RetrofitCreateHelper.class.getDeclaredField("mApiRetrofit");
        helper.setAccessible(true);
        helper.set(null, null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        BackendServer server = BackendServer.start();
        server.reset();
        System.setProperty(BaseUrlInterceptor.BASE_URL_PROPERTY, server.url());
        return server;
    }

    /** Runs the main looper until the condition holds; requests answer on the io threads meanwhile. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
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
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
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
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
