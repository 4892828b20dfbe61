package com.qx.ymjy.backend;

import java.util.Map;

/**
 * The backend stand-in's own actions for the appointment orders side of the app, registered by name.
 */
class OrderActions {

    static void register(Map<String, BackendServer.Action> actions) {
    }
}
