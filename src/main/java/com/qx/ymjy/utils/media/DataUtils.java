package com.qx.ymjy.utils.media;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text in the form "yyyy-MM-dd HH:mm:ss", the form TimeUtils.getGapMinutes reads.
 */
public class DataUtils {

    private static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * The current time.
     */
    public static String getDate() {
        return getDate(System.currentTimeMillis());
    }

    /**
     * The given time in milliseconds.
     */
    public static String getDate(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.CHINA).format(new Date(millis));
    }
}
