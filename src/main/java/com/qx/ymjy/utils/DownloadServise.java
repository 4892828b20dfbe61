/*
 * Bound service that downloads an APK through the system DownloadManager as "yhy.apk" in the
 * public Downloads folder, starting when a client binds with a URL extra. Binding enqueues the
 * download and registers a content observer on the downloads provider and a receiver for
 * completion broadcasts. Each change notification schedules one-second polling that reads bytes
 * done and total size and sends them to downLoadHandler, which turns them into a fraction and a
 * speed for a static listener. On completion of the enqueued id, polling stops, the package
 * installer is launched, and the listener gets UNBIND_SERVICE through onProgress as its cue to
 * unbind. onDestroy stops polling and unregisters the receiver.
 */
package com.qx.ymjy.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 下载apk服务类
 */
public class DownloadServise extends Service {

    private Activity activity;
    private DownloadBinder binder;
    /**
     * Id returned by enqueue; the receiver compares it with each broadcast's id to ignore other
     * downloads.
     */
    private long downloadId;
    private DownloadManager downloadManager;
    private DownloadChangeObserver downloadObserver;
    /**
     * Created in the DownloadChangeObserver constructor, so it exists only after downloadApk has
     * run.
     */
    private ScheduledExecutorService scheduledExecutorService;
    private BroadcastReceiver downLoadBroadcast;
    /**
     * Byte count from the previous progress message; speed is the difference between consecutive
     * messages.
     */
    private float oldSize = 0;
    public static final int HANDLE_DOWNLOAD = 1;
    /**
     * A float so it can travel through onProgress; listeners compare progress with it to tell
     * completion apart from a fraction.
     */
    public static final float UNBIND_SERVICE = 2;
    public static final String BUNDLE_KEY_DOWNLOAD_URL = "download_url";
    private static final String TAG = DownloadServise.class.getSimpleName();
    /**
     * Static, so it outlives any single service instance, and setting it on any instance replaces
     * it for all.
     */
    public static OnProgressListener onProgressListener;
    private String downloadUrl;

    /**
     * A no-argument Handler binds to the thread that creates the service, so listener calls arrive
     * on the main thread. Example: arg1 5,242,880 and arg2 10,485,760 give progress 0.5; if the
     * previous count was 4,194,304, currSize is 1,048,576 and speed is 1.0 MB per one-second poll.
     */
    public Handler downLoadHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (onProgressListener != null && HANDLE_DOWNLOAD == msg.what) {
                int downloadSize = msg.arg1;
                int totalSize = msg.arg2;
                // Skips the -1 defaults from getBytesAndStatus and a zero total, which would
                // divide by zero.
                if (downloadSize >= 0 && totalSize > 0) {
                    float progress = (float) downloadSize / totalSize;
                    onProgressListener.onProgress(progress);

                    float currSize = downloadSize - oldSize;
                    oldSize = downloadSize;
                    float speed = currSize / 1024 / 1024;
                    onProgressListener.onSpeed(speed);
                }
            }
        }
    };
    /**
     * Runs on the scheduler thread, not the main thread.
     */
    private Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        binder = new DownloadBinder();
    }

    /**
     * Binding alone starts the download, and every client gets the same binder.
     */
    @Override
    public IBinder onBind(Intent intent) {
        downloadUrl = intent.getStringExtra(BUNDLE_KEY_DOWNLOAD_URL);
        //获取到服务链接后传入方法开启下载
        downloadApk(downloadUrl);
        return binder;
    }

    /**
     * 下载更新apk
     */
    private void downloadApk(String service) {
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        // Built before registration because registerContentObserver skips a null observer; its
        // constructor also creates the scheduler.
        downloadObserver = new DownloadChangeObserver();
        registerContentObserver();
        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

        //解析下载地址
        Uri uri = Uri.parse(service);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedOverRoaming(false);
        // Any earlier yhy.apk is removed so that the fixed path installApk opens holds this
        // download.
        File oldApk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "yhy.apk");
        if (oldApk.exists()) {
            oldApk.delete();
        }
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "yhy.apk");
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        //设置文件类型
        request.setMimeType("application/vnd.android.package-archive");
        //在通知栏中显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle("语航园App");
        request.setDescription("正在下载中...");
        request.setVisibleInDownloadsUi(true);
        //放入下载队列
        downloadId = downloadManager.enqueue(request);
        registerBroadcast();
    }

    /**
     * 注册广播
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        downLoadBroadcast = new DownLoadBroadcast();
        registerReceiver(downLoadBroadcast, intentFilter);
    }

    /**
     * 注销广播
     */
    private void unregisterBroadcast() {
        if (downLoadBroadcast != null) {
            unregisterReceiver(downLoadBroadcast);
            downLoadBroadcast = null;
        }
    }

    /**
     * 注册内容观察者
     */
    private void registerContentObserver() {
        if (downloadObserver != null) {
            // With notifyForDescendants false, only changes reported for this exact URI reach
            // onChange.
            getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), false, downloadObserver);
        }
    }

    /**
     * 注销内容观察者
     */
    private void unregisterContentObserver() {
        if (downloadObserver != null) {
            getContentResolver().unregisterContentObserver(downloadObserver);
        }
    }

    /**
     * 关闭定时任务、handler延时任务
     */
    private void close() {
        // Stops progress reporting only; the completion receiver stays registered until onDestroy.
        unregisterContentObserver();
        if (scheduledExecutorService != null && !scheduledExecutorService.isShutdown()) {
            // Under the scheduler's default policy, shutdown also cancels the repeating progress
            // tasks.
            scheduledExecutorService.shutdown();
        }
        if (downLoadHandler != null) {
            // Drops progress messages already queued, so no listener call follows close.
            downLoadHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 更新下载进度
     */
    private void updateProgress() {
        // The message carries bytes done in arg1, total in arg2, and the status boxed in obj.
        int[] bytesAndStatus = getBytesAndStatus(downloadId);
        //向handler发送消息
        downLoadHandler.sendMessage(downLoadHandler.obtainMessage(HANDLE_DOWNLOAD, bytesAndStatus[0], bytesAndStatus[1], bytesAndStatus[2]));
    }

    /**
     * 获取已下载的大小以及下载状态和文件总大小
     *
     * @param downloadId long型值，用来指定下载队列中的任务
     * @return 包含文件下载状态的数组，数组组成形式（downloadSize,totalSize,status）
     */
    private int[] getBytesAndStatus(long downloadId) {
        // Returned as is when the query finds no row, which downLoadHandler then ignores.
        int[] bytesAndStatus = new int[]{-1, -1, 0};
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                // 已经下载文件大小
                bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(
                        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                // 下载文件的总大小
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // 下载状态
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
        } finally {
            // Runs in finally, so the cursor is closed even if a column lookup throws.
            if (c != null) {
                c.close();
            }
        }
        return bytesAndStatus;
    }

    /**
     * 设置target activity
     *
     * @param activity target activity
     */
    public void setTargetActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * 注册进度监听
     */
    public void setOnProgressListener(OnProgressListener onProgressListener) {
        // An instance method that writes the static listener.
        DownloadServise.onProgressListener = onProgressListener;
    }

    /**
     * 监听下载进度
     */
    public interface OnProgressListener {
        void onProgress(float progress);

        void onSpeed(float speed);
    }

    /**
     * 用于调用服务方法的类
     */
    public class DownloadBinder extends Binder {
        /**
         * Lets a bound client reach the service to set its listener.
         */
        public DownloadServise getService() {
            return DownloadServise.this;
        }
    }

    /**
     * 监听下载内容变化的观察者
     */
    private class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver() {
            // Passing downLoadHandler makes onChange run on that handler's thread.
            super(downLoadHandler);
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        }

        @Override
        public void onChange(boolean selfChange) {
            // Each onChange schedules another fixed-rate task with no initial delay and a
            // one-second period. All of them end when close shuts the scheduler down.
            scheduledExecutorService.scheduleAtFixedRate(progressRunnable, 0, 1, TimeUnit.SECONDS);
        }
    }

    private class DownLoadBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Defaults to -1 when the extra is missing, and the id check below rejects that value.
            long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            String action = intent.getAction();
            switch (action) {
                case DownloadManager.ACTION_DOWNLOAD_COMPLETE:
                    long id = DownloadServise.this.downloadId;
                    if (id == downloadId && downloadId != -1) {
                        if (DownloadServise.this.downloadManager != null) {
                            // getUriForDownloadedFile returns null unless the download succeeded.
                            // The Uri serves only as that check; installApk opens the fixed path.
                            Uri fileUri = DownloadServise.this.downloadManager.getUriForDownloadedFile(DownloadServise.this.downloadId);
                            // Polling stops before installation, so no progress arrives after
                            // completion.
                            close();
                            if (null != fileUri) {
                                installApk(context);
                            }
                            if (onProgressListener != null) {
                                //下载完成通知绑定组件解绑
                                onProgressListener.onProgress(UNBIND_SERVICE);
                            }
                        }
                    }
                    break;
                case DownloadManager.ACTION_NOTIFICATION_CLICKED:
                    break;
            }
        }
    }

    //安装apk
    public static void installApk(Context context) {
        try {
            File filePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "yhy.apk");
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //Android 7.0以上应用间共享文件，适配
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri fileUri = FileProvider.getUriForFile(context, "com.qx.ymjy.fileProvider", filePath);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(fileUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(filePath), "application/vnd.android.package-archive");
            }
            // 清除应用缓存
            CleanDataUtil.clearAllCache(context);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops polling before unregistering the receiver; both also run if the download never
        // finished.
        close();
        unregisterBroadcast();
    }
}
