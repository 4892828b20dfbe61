// Part of the ldf CalendarView stand-in (com.ldf.calendar, not served by any registry): what a
// day cell shows.
package com.ldf.calendar.model;

import com.ldf.calendar.component.State;

/**
 * One cell of the calendar: its date, how it is drawn, and its mark (the value the mark data map
 * holds for the date, or null when the date is not marked).
 */
public class Day {

    private final CalendarDate date;
    private final State state;
    private final String mark;

    public Day(CalendarDate date, State state, String mark) {
        this.date = date;
        this.state = state;
        this.mark = mark;
    }

    public CalendarDate getDate() {
        return date;
    }

    public State getState() {
        return state;
    }

    public String getMark() {
        return mark;
    }
}
