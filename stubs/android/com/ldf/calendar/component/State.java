// Stand-in for the ldf CalendarView's day State (com.ldf.calendar, not served by any registry).
package com.ldf.calendar.component;

/**
 * How a day cell is drawn: selected, in the month shown, or spilling over from the month before
 * or after.
 */
public enum State {
    SELECT, CURRENT_MONTH, PAST_MONTH, NEXT_MONTH
}
