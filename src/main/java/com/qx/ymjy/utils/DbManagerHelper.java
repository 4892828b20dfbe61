/*
 * Keeps one shared helper that opens or creates the SQLite file "ymyj_db.db" in the app's database
 * directory and passes each query, insert, update and delete to a DbExecutor built per call for
 * the entity class. Every operation has a blocking Execute form that runs on the caller's thread
 * and an Enqueue form that submits that same Execute call to a thread pool, then posts the
 * callback to the main thread. All calls share the one open database handle. destroy closes it and
 * clears the singleton, so a later getInstance opens the database again.
 */
package com.qx.ymjy.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.zhouteng.db_handler.DbCallback;
import com.zhouteng.db_handler.DbExecutor;
import com.zhouteng.db_handler.DbQueryCallback;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>类说明： 异步执行db操作 </p>
 */

public class DbManagerHelper {

    /**
     * Shared by every DbExecutor this helper builds; destroy sets it to null.
     */
    private SQLiteDatabase sqLiteDatabase;
    /**
     * Cached pool: each Enqueue call runs on an idle thread or a new one, so several enqueued
     * operations can run at once on the same handle, in no fixed order.
     */
    private final ExecutorService executorService;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever worker finished the
     * operation.
     */
    private final Handler handler;
    /**
     * Cleared by destroy so that the next getInstance builds a fresh helper with a newly opened
     * database.
     */
    private static DbManagerHelper instance;

    /**
     * The first null check skips the lock once the helper exists, and the second, inside the lock,
     * stops two racing threads from both constructing it. Keeping only the application context
     * stops the singleton from holding on to an Activity.
     */
    public static DbManagerHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DbManagerHelper.class) {
                if (instance == null) {
                    instance = new DbManagerHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
    /**
     * Opens the database on the calling thread; a null cursor factory means default cursors.
     */
    private DbManagerHelper(@NonNull Context context) {
        File dbPath = context.getDatabasePath("ymyj_db.db");
        sqLiteDatabase = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
        executorService = Executors.newCachedThreadPool();
        handler = new Handler(Looper.getMainLooper());
    }


    /**
     * Posting rather than calling directly puts onComplete on the main thread. A null callback
     * makes the posted runnable do nothing, so fire-and-forget calls still run the query.
     */
    private <T> void postQueryCallbackRunnable(List<T> resultList, DbQueryCallback<T> dbCallback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dbCallback != null) {
                    dbCallback.onComplete(resultList);
                }
            }
        });
    }

    /**
     * Same as postQueryCallbackRunnable, for operations that return no result.
     */
    private void postDbCallbackRunnable(DbCallback dbCallback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (dbCallback != null) {
                    dbCallback.onComplete();
                }
            }
        });
    }

    /************************************query************************************/

    public <T> List<T> queryExecute(T t, String orderByColumns) {
        // The table class comes from t's runtime class, so t must not be null. It is passed to
        // DbExecutor.query together with the ordering.
        DbExecutor<T> executor = new DbExecutor<>(sqLiteDatabase, (Class<T>) t.getClass());
        return executor.query(t, orderByColumns);
    }

    /**
     * whereClause and whereArgs go straight to DbExecutor.query, so the placeholders in the clause
     * must match the args one for one.
     */
    public <T> List<T> queryExecute(Class<T> clazz, String whereClause, String[] whereArgs, String orderByColumns) {
        DbExecutor<T> executor = new DbExecutor<>(sqLiteDatabase, clazz);
        return executor.query(whereClause, whereArgs, orderByColumns);
    }

    /**
     * Returns at once. If the query throws, submit stores the exception in a Future that is
     * discarded, so the callback is never called.
     */
    public <T> void queryEnqueue(final Class<T> clazz, final String whereClause, final String[] whereArgs, final String orderByColumns, final DbQueryCallback<T> dbCallback) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                List<T> resultList = queryExecute(clazz, whereClause, whereArgs, orderByColumns);
                postQueryCallbackRunnable(resultList, dbCallback);
            }
        });
    }

    /**
     * Same flow as the class-based queryEnqueue, using t's runtime class.
     */
    public <T> void queryEnqueue(final T t, final String orderByColumns, final DbQueryCallback<T> dbCallback) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                List<T> resultList = queryExecute(t, orderByColumns);
                postQueryCallbackRunnable(resultList, dbCallback);
            }
        });
    }

    /************************************insert************************************/

    public <T> void insertExecute(@NonNull T t) {
        // The table class comes from t's runtime class, so a subclass instance goes to the
        // subclass mapping.
        DbExecutor<T> executor = new DbExecutor<>(sqLiteDatabase, (Class<T>) t.getClass());
        executor.insert(t);
    }

    /**
     * A null or empty list returns before any executor is built. The first element's class is used
     * for every element in the list.
     */
    public <T> void insertExecute(List<T> tList) {
        if (tList == null || tList.isEmpty()) {
            return;
        }
        DbExecutor<T> executor = new DbExecutor<>(sqLiteDatabase, (Class<T>) tList.get(0).getClass());
        executor.insert(tList);
    }

    /**
     * The callback is posted only after insertExecute returns normally.
     */
    public <T> void insertEnqueue(final T t, final DbCallback dbCallback) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                insertExecute(t);
                postDbCallbackRunnable(dbCallback);
            }
        });
    }

    /**
     * A null or empty list still posts the callback, because insertExecute simply returns for it.
     */
    public <T> void insertEnqueue(final List<T> tList, final DbCallback dbCallback) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                insertExecute(tList);
                postDbCallbackRunnable(dbCallback);
            }
        });
    }

    /************************************update************************************/

    public <T> void updateExecute(@NonNull T where, @NonNull T newT) {
        // The class comes from newT, not from where.
        DbExecutor<T> executor = new DbExecutor<>(sqLiteDatabase, (Class<T>) newT.getClass());
        executor.update(where, newT);
    }

    public <T> void updateExecute(String whereClause, String[] whereArgs, @NonNull T newT) {
        DbExecutor<T> executor = new DbExecutor<>(sqLiteDatabase, (Class<T>) newT.getClass());
        executor.update(whereClause, whereArgs, newT);
    }

    /**
     * The callback fires only after the update finishes without throwing.
     */
    public <T> void updateEnqueue(final T where, final T newT, final DbCallback dbCallback) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                updateExecute(where, newT);
                postDbCallbackRunnable(dbCallback);
            }
        });
    }

    public <T> void updateEnqueue(final String whereClause, final String[] whereArgs, final T newT, final DbCallback dbCallback) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                updateExecute(whereClause, whereArgs, newT);
                postDbCallbackRunnable(dbCallback);
            }
        });
    }

    /************************************delete************************************/
    public <T> void deleteExecute(@NonNull T t) {
        // The class comes from t's runtime class.
        DbExecutor<T> executor = new DbExecutor<>(sqLiteDatabase, (Class<T>) t.getClass());
        executor.delete(t);
    }

    public <T> void deleteExecute(Class<T> clazz, String whereClause, String[] whereArgs) {
        DbExecutor<T> executor = new DbExecutor<>(sqLiteDatabase, clazz);
        executor.delete(whereClause, whereArgs);
    }

    public <T> void deleteEnqueue(final T t, final DbCallback dbCallback) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                deleteExecute(t);
                postDbCallbackRunnable(dbCallback);
            }
        });
    }

    /**
     * The callback is posted once the delete returns; an exception stops the callback.
     */
    public <T> void deleteEnqueue(final Class<T> clazz, final String whereClause, final String[] whereArgs, final DbCallback dbCallback) {
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                deleteExecute(clazz, whereClause, whereArgs);
                postDbCallbackRunnable(dbCallback);
            }
        });
    }

    /**
     * Closes the database, then drops the singleton. shutdown lets tasks already submitted run but
     * accepts no new ones, and removeCallbacksAndMessages(null) discards callbacks not yet
     * delivered to the main thread.
     */
    public synchronized void destroy() {
        sqLiteDatabase.close();
        sqLiteDatabase = null;
        instance=null;
        executorService.shutdown();
        handler.removeCallbacksAndMessages(null);
    }
}
