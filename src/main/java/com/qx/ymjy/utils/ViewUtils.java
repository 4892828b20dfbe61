package com.qx.ymjy.utils;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片尺寸与按比例缩放的高度
 */
public class ViewUtils {

    /**
     * Height that keeps the image's aspect ratio at the given width. For example width 810 for a
     * 1600×1200 image gives 607. A zero image width gives 0.
     */
    public static int returnHeight(int width, int imgWidth, int imgHeight) {
        if (imgWidth == 0) {
            return 0;
        }
        // The long product keeps width × imgHeight from overflowing int.
        return (int) ((long) width * imgHeight / imgWidth);
    }

    /**
     * Reads only the header of the image at the URL to get its size in px as {width, height}.
     * Network work: call it off the main thread. Throws when the image cannot be fetched.
     */
    public static int[] getImgWH(String imgUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(imgUrl).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try (InputStream in = connection.getInputStream()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is decoded: no bitmap is allocated, and decodeStream returns null.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            // When the data is not a decodable image, BitmapFactory leaves both sizes at -1.
            return new int[]{options.outWidth, options.outHeight};
        } finally {
            // The connection is freed in finally, so it is also freed when reading throws.
            connection.disconnect();
        }
    }
}
