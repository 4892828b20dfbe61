// Stand-in for the hjq Toast library's ToastUtils (not served by any registry): shows a plain
// android.widget.Toast with the app context given to init(Application).
package com.hjq.toast;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

/**
 * Shows short toasts from anywhere in the app. Needs {@link #init(Application)} once (the
 * Application's onCreate); before that a message is only written to the log.
 */
public final class ToastUtils {

    private static final String TAG = "ToastUtils";
    private static Context sContext;
    private static Handler sHandler;

    private ToastUtils() {
    }

    public static void init(Application application) {
        sContext = application.getApplicationContext();
        sHandler = new Handler(Looper.getMainLooper());
    }

    /** Shows the string resource's text. */
    public static void show(int resId) {
        if (sContext == null) {
            Log.w(TAG, "not initialised, dropped string resource " + resId);
            return;
        }
        show(sContext.getText(resId));
    }

    /** Shows the object's string form; null shows nothing. */
    public static void show(Object object) {
        show(object == null ? null : (CharSequence) String.valueOf(object));
    }

    /** Shows the text; null or empty text shows nothing. Safe to call from any thread. */
    public static void show(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (sContext == null) {
            Log.w(TAG, "not initialised, dropped: " + text);
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
        } else {
            sHandler.post(() -> Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show());
        }
    }
}
