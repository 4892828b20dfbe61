package com.qx.ymjy.backend;

import java.util.Map;

/**
 * The backend stand-in's own actions for the study side of the app, registered by name.
 */
class StudyActions {

    static void register(Map<String, BackendServer.Action> actions) {
    }
}
