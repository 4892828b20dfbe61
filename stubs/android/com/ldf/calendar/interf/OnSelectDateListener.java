// Stand-in for the ldf CalendarView's OnSelectDateListener (com.ldf.calendar, not served by any
// registry).
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

/**
 * Told the date the user tapped; onSelectOtherMonth follows when that date lies in the month
 * before (-1) or after (1) the one shown, so the pager can turn to it.
 */
public interface OnSelectDateListener {
    void onSelectDate(CalendarDate date);

    void onSelectOtherMonth(int offset);
}
