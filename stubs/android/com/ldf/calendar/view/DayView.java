// Stand-in for the ldf CalendarView's DayView (com.ldf.calendar, not served by any registry): the
// base of an app's day cell, built from a layout.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ldf.calendar.model.Day;

/**
 * A day cell holding the inflated layout. The calendar makes one cell per day with copy(), hands
 * it its Day with setDay(), and the subclass shows it in refreshContent().
 */
public abstract class DayView extends RelativeLayout {

    protected final int layoutResource;
    protected Day day;

    public DayView(Context context, int layoutResource) {
        super(context);
        this.layoutResource = layoutResource;
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    public void setDay(Day day) {
        this.day = day;
        refreshContent();
    }

    public Day getDay() {
        return day;
    }

    /** Shows {@link #day} in the cell's views. */
    public abstract void refreshContent();

    /** A new, empty cell of the same kind. */
    public abstract DayView copy();
}
