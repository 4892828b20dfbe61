package com.qx.ymjy.backend;

import java.util.Map;

/**
 * The backend stand-in's own actions for the home side of the app, registered by name.
 */
class HomeActions {

    static void register(Map<String, BackendServer.Action> actions) {
    }
}
