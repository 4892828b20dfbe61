package com.qx.ymjy.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具
 */
public class TimeUtils {

    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Day of the week of the date, as "周一" to "周日".
     */
    public static String getWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so the table starts with 周日.
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String date2String(Date date, DateFormat format) {
        return format.format(date);
    }

    /**
     * Whole minutes from startDate to endDate, both "yyyy-MM-dd HH:mm" text (seconds after it
     * are ignored). Negative when endDate is earlier; 0 when either cannot be read.
     */
    public static long getGapMinutes(String startDate, String endDate) {
        // A new format is made on each call because SimpleDateFormat must not be shared between
        // threads. Text after the minutes is not read.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        try {
            long start = format.parse(startDate).getTime();
            long end = format.parse(endDate).getTime();
            return (end - start) / (60 * 1000);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Formats a timestamp given as digits with the pattern, for example "MM.dd". Ten digits or
     * fewer are read as Unix seconds (the server's unit), longer ones as milliseconds.
     */
    public static String getTime(String timestamp, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(toMillis(timestamp)));
    }

    /**
     * The time of day of a timestamp (as in {@link #getTime}) as "HH:mm".
     */
    public static String getHourTime(String timestamp) {
        return getTime(timestamp, "HH:mm");
    }

    private static long toMillis(String timestamp) {
        String digits = timestamp.trim();
        long value = Long.parseLong(digits);
        // For example, "1700000000" (10 digits) is multiplied by 1000, while a 13-digit value is
        // used as is. Spaces are trimmed before the length check. Text that is not a number throws
        // NumberFormatException.
        return digits.length() <= 10 ? value * 1000L : value;
    }
}
