package com.qx.ymjy.backend;

import java.util.Map;

/**
 * The backend stand-in's own actions for the mine side of the app, registered by name.
 */
class MineActions {

    static void register(Map<String, BackendServer.Action> actions) {
    }
}
