// Stand-in for the ldf CalendarView's CalendarDate (com.ldf.calendar, not served by any registry).
package com.ldf.calendar.model;

import java.util.Calendar;

/**
 * A day: year, month 1-12 and day of month. Prints as "2021-5-3" (no leading zeros).
 */
public class CalendarDate {

    private final int year;
    private final int month;
    private final int day;

    /** Today. */
    public CalendarDate() {
        this(Calendar.getInstance());
    }

    public CalendarDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH) + 1;
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    private CalendarDate(Calendar calendar) {
        this(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** This date moved by a number of days (negative for earlier). */
    public CalendarDate plusDays(int days) {
        return new CalendarDate(year, month, day + days);
    }

    /** The first day of the month this date is in, moved by a number of months. */
    public CalendarDate firstOfMonth(int months) {
        return new CalendarDate(year, month + months, 1);
    }

    /** Day of the week, 1 = Sunday to 7 = Saturday. */
    public int getDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /** Whole days from this date to other (negative if other is earlier). */
    public int daysUntil(CalendarDate other) {
        Calendar from = Calendar.getInstance();
        from.clear();
        from.set(year, month - 1, day, 12, 0);
        Calendar to = Calendar.getInstance();
        to.clear();
        to.set(other.year, other.month - 1, other.day, 12, 0);
        return (int) Math.round((to.getTimeInMillis() - from.getTimeInMillis()) / 86400000.0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CalendarDate)) {
            return false;
        }
        CalendarDate other = (CalendarDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 13 + month) * 32 + day;
    }

    @Override
    public String toString() {
        return year + "-" + month + "-" + day;
    }
}
