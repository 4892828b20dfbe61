// Stand-in for db_handler's DbQueryCallback (com.zhouteng.db_handler, not served by any registry).
package com.zhouteng.db_handler;

import java.util.List;

/**
 * Given on the main thread the rows a database query found.
 */
public interface DbQueryCallback<T> {
    void onComplete(List<T> list);
}
