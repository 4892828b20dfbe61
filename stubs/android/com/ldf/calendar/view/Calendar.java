// Stand-in for the ldf CalendarView's Calendar page (com.ldf.calendar, not served by any
// registry): one page of the MonthPager, a month grid or a single week of day cells.
package com.ldf.calendar.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.Day;

/**
 * Six rows of seven day cells (one row in week mode), made from the app's DayView. The
 * CalendarViewAdapter fills it; a tap on a cell goes to the OnDayClickListener.
 */
public class Calendar extends LinearLayout {

    public static final int ROWS = 6;
    public static final int COLUMNS = 7;

    private final DayView[][] cells = new DayView[ROWS][COLUMNS];
    private final LinearLayout[] rows = new LinearLayout[ROWS];
    private CalendarDate seedDate;
    private int position = -1;

    /** Told which cell was tapped. */
    public interface OnDayClickListener {
        void onDayClick(Day day);
    }

    public Calendar(Context context, DayView renderer, OnDayClickListener listener) {
        super(context);
        setOrientation(VERTICAL);
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < COLUMNS; c++) {
                DayView cell = renderer.copy();
                cell.setOnClickListener(v -> listener.onDayClick(((DayView) v).getDay()));
                cells[r][c] = cell;
                row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            rows[r] = row;
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    /** The date the page is built around: the month's first day, or the week's first day. */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /** Shows the days row by row; days holds 7 (a week) or 42 (a month) entries. */
    public void show(CalendarDate seedDate, Day[] days) {
        this.seedDate = seedDate;
        int visibleRows = days.length / COLUMNS;
        for (int r = 0; r < ROWS; r++) {
            rows[r].setVisibility(r < visibleRows ? VISIBLE : GONE);
            if (r < visibleRows) {
                for (int c = 0; c < COLUMNS; c++) {
                    cells[r][c].setDay(days[r * COLUMNS + c]);
                }
            }
        }
        requestLayout();
    }

    /** The pager position this page shows, -1 before it is placed. */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
