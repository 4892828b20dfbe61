package com.qx.ymjy.utils.anchorimageview;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a URL to a file on OkHttp's own threads. The listener hears progress (0-100, when the
 * size is known), then success or failure, all off the main thread. The data goes to a ".tmp"
 * file beside the target that is renamed only when complete, so the target exists only for a
 * finished download.
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Downloads url to external storage, at the storage root + saveDir + fileName (saveDir such as
     * "/download/"), creating the folder if needed.
     */
    public void download(Context context, String url, String saveDir, String fileName, OnDownloadListener listener) {
        File file = new File(Environment.getExternalStorageDirectory().getPath() + saveDir + fileName);
        download(url, file.getPath(), listener);
    }

    /**
     * Downloads url to the file at filePath, creating its folder if needed.
     */
    public void download(String url, String filePath, final OnDownloadListener listener) {
        final File target = new File(filePath);
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            listener.onDownloadFailed();
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (saveBody(response, target, listener)) {
                    listener.onDownloadSuccess();
                } else {
                    listener.onDownloadFailed();
                }
            }
        });
    }

    private boolean saveBody(Response response, File target, OnDownloadListener listener) {
        File tmp = new File(target.getPath() + ".tmp");
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful() || body == null) {
                return false;
            }
            File dir = target.getAbsoluteFile().getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            long total = body.contentLength();
            long sum = 0;
            int lastProgress = -1;
            byte[] buf = new byte[8192];
            try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(tmp)) {
                int len;
                while ((len = is.read(buf)) != -1) {
                    os.write(buf, 0, len);
                    sum += len;
                    if (total > 0) {
                        int progress = (int) (sum * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            listener.onDownloading(progress);
                        }
                    }
                }
            }
            if (target.exists()) {
                target.delete();
            }
            if (!tmp.renameTo(target)) {
                tmp.delete();
                return false;
            }
            return true;
        } catch (IOException e) {
            tmp.delete();
            return false;
        }
    }

    /**
     * Hears how a download goes; called on a background thread.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess();

        /**
         * @param progress percent downloaded, 0 to 100
         */
        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
