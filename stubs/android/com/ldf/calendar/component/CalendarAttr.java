// Stand-in for the ldf CalendarView's CalendarAttr (com.ldf.calendar, not served by any registry):
// the calendar's settings types.
package com.ldf.calendar.component;

/**
 * Settings types of the calendar.
 */
public class CalendarAttr {

    /** The first day of a calendar row. */
    public enum WeekArrayType {
        Sunday, Monday
    }

    /** Whether the pager shows whole months or single weeks. */
    public enum CalendarType {
        WEEK, MONTH
    }
}
