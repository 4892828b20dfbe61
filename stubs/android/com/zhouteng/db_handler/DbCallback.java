// Stand-in for db_handler's DbCallback (com.zhouteng.db_handler, not served by any registry).
package com.zhouteng.db_handler;

/**
 * Told on the main thread that a database write has finished.
 */
public interface DbCallback {
    void onComplete();
}
