// Stand-in for the ldf CalendarView's CalendarViewAdapter (com.ldf.calendar, not served by any
// registry): the pages of a MonthPager, one month (or one week) each, marking and selecting days.
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.Day;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.DayView;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pages around MonthPager.CURRENT_DAY_INDEX: that page shows the current month (today selected),
 * each page to the right one month later, to the left one month earlier. After switchToWeek each
 * page is one week instead. Three Calendar pages are reused, page position modulo 3. Days whose
 * toString() is a key of the mark data are drawn marked.
 */
public class CalendarViewAdapter extends PagerAdapter {

    private static final int PAGER_COUNT = 3;

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final OnSelectDateListener onSelectDateListener;
    private final CalendarAttr.WeekArrayType weekArrayType;
    private CalendarAttr.CalendarType calendarType = CalendarAttr.CalendarType.MONTH;
    private OnCalendarTypeChanged onCalendarTypeChangedListener;
    private HashMap<String, String> markData = new HashMap<>();
    private CalendarDate selectedDate = new CalendarDate();
    /** In month mode any day of the month shown at anchorPosition; in week mode a day of that week. */
    private CalendarDate anchorDate = selectedDate;
    private int anchorPosition = MonthPager.CURRENT_DAY_INDEX;
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;

    /** Told when the pages switch between months and weeks. */
    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.WeekArrayType weekArrayType, DayView dayView) {
        this.onSelectDateListener = onSelectDateListener;
        this.weekArrayType = weekArrayType;
        for (int i = 0; i < PAGER_COUNT; i++) {
            calendars.add(new Calendar(context, dayView, this::onDayClick));
        }
    }

    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged listener) {
        this.onCalendarTypeChangedListener = listener;
    }

    /** The map of marked dates; the adapter keeps this instance and reads it on each refresh. */
    public void setMarkData(HashMap<String, String> markData) {
        this.markData = markData;
        refreshPages();
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    public CalendarAttr.CalendarType getCalendarType() {
        return calendarType;
    }

    /** Redraws the pages, e.g. after the mark data changed. */
    public void notifyDataChanged() {
        refreshPages();
    }

    /** Selects date and redraws the current page around it. */
    public void notifyDataChanged(CalendarDate date) {
        selectedDate = date;
        anchorDate = date;
        anchorPosition = currentPosition;
        refreshPages();
    }

    /** Shows single weeks, starting with the given row of the current month page. */
    public void switchToWeek(int rowIndex) {
        if (calendarType == CalendarAttr.CalendarType.WEEK) {
            return;
        }
        anchorDate = gridStart(monthSeed(currentPosition)).plusDays(rowIndex * Calendar.COLUMNS);
        anchorPosition = currentPosition;
        calendarType = CalendarAttr.CalendarType.WEEK;
        refreshPages();
        if (onCalendarTypeChangedListener != null) {
            onCalendarTypeChangedListener.onCalendarTypeChanged(calendarType);
        }
    }

    /** Row of the selected day on the current page, 0 if it is not on it. */
    public int getRowIndex() {
        if (calendarType == CalendarAttr.CalendarType.WEEK) {
            return 0;
        }
        int days = gridStart(monthSeed(currentPosition)).daysUntil(selectedDate);
        return days >= 0 && days < Calendar.ROWS * Calendar.COLUMNS ? days / Calendar.COLUMNS : 0;
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Calendar calendar = calendars.get(position % PAGER_COUNT);
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        calendar.setPosition(position);
        showPage(calendar);
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Calendar calendar = (Calendar) object;
        // The page may already have been reused for a newer position.
        if (calendar.getPosition() == position) {
            container.removeView(calendar);
            calendar.setPosition(-1);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        currentPosition = position;
    }

    private void onDayClick(Day day) {
        selectedDate = day.getDate();
        refreshPages();
        onSelectDateListener.onSelectDate(day.getDate());
        if (day.getState() == State.PAST_MONTH) {
            onSelectDateListener.onSelectOtherMonth(-1);
        } else if (day.getState() == State.NEXT_MONTH) {
            onSelectDateListener.onSelectOtherMonth(1);
        }
    }

    private void refreshPages() {
        for (Calendar calendar : calendars) {
            if (calendar.getPosition() >= 0) {
                showPage(calendar);
            }
        }
    }

    private void showPage(Calendar calendar) {
        int offset = calendar.getPosition() - anchorPosition;
        if (calendarType == CalendarAttr.CalendarType.WEEK) {
            CalendarDate weekStart = weekStart(anchorDate).plusDays(offset * Calendar.COLUMNS);
            Day[] days = new Day[Calendar.COLUMNS];
            for (int i = 0; i < days.length; i++) {
                days[i] = day(weekStart.plusDays(i), State.CURRENT_MONTH);
            }
            calendar.show(weekStart, days);
        } else {
            CalendarDate seed = anchorDate.firstOfMonth(offset);
            CalendarDate start = gridStart(seed);
            Day[] days = new Day[Calendar.ROWS * Calendar.COLUMNS];
            for (int i = 0; i < days.length; i++) {
                CalendarDate date = start.plusDays(i);
                State state = date.getMonth() == seed.getMonth() ? State.CURRENT_MONTH
                        : date.daysUntil(seed) > 0 ? State.PAST_MONTH : State.NEXT_MONTH;
                days[i] = day(date, state);
            }
            calendar.show(seed, days);
        }
    }

    private Day day(CalendarDate date, State state) {
        return new Day(date, date.equals(selectedDate) ? State.SELECT : state, markData.get(date.toString()));
    }

    private CalendarDate monthSeed(int position) {
        return anchorDate.firstOfMonth(position - anchorPosition);
    }

    private CalendarDate gridStart(CalendarDate firstOfMonth) {
        return weekStart(firstOfMonth);
    }

    private CalendarDate weekStart(CalendarDate date) {
        int first = weekArrayType == CalendarAttr.WeekArrayType.Monday ? java.util.Calendar.MONDAY : java.util.Calendar.SUNDAY;
        int back = (date.getDayOfWeek() - first + 7) % 7;
        return date.plusDays(-back);
    }
}
