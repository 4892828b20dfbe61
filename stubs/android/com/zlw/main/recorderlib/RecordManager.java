// Stand-in for zlw's RecordManager (com.zlw.main.recorderlib, not served by any registry), the
// audio recorder library's entry point. Nothing in the app records through it; init only keeps
// the settings.
package com.zlw.main.recorderlib;

import android.app.Application;

/**
 * The recorder library's single instance, initialised once with the Application.
 */
public class RecordManager {

    private static final RecordManager INSTANCE = new RecordManager();
    private Application application;
    private boolean showLog;

    private RecordManager() {
    }

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    /** Keeps the Application and the log switch for later recordings. */
    public void init(Application application, boolean showLog) {
        this.application = application;
        this.showLog = showLog;
    }
}
