// Stand-in for the ldf CalendarView's MonthPager (com.ldf.calendar, not served by any registry):
// the ViewPager that pages through the CalendarViewAdapter's months or weeks.
package com.ldf.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;

/**
 * A ViewPager whose height is set in code: the full view height for month pages, one row
 * (a sixth of it) for week pages.
 */
public class MonthPager extends ViewPager {

    /** The page showing the current month. */
    public static final int CURRENT_DAY_INDEX = 1000;

    private int viewHeight;

    /** Page change callbacks, as for ViewPager. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public MonthPager(Context context) {
        super(context);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Height of the month pages in pixels; one row is a sixth of it. */
    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        requestLayout();
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getCellHeight() {
        return viewHeight / Calendar.ROWS;
    }

    /** Row of the selected day on the current month page (0 in week mode or when not on it). */
    public int getRowIndex() {
        return getAdapter() instanceof CalendarViewAdapter ? ((CalendarViewAdapter) getAdapter()).getRowIndex() : 0;
    }

    public int getCurrentPosition() {
        return getCurrentItem();
    }

    /** Turns offset pages, -1 for the month before, 1 for the month after. */
    public void selectOtherMonth(int offset) {
        setCurrentItem(getCurrentItem() + offset);
    }

    public void addOnPageChangeListener(final OnPageChangeListener listener) {
        super.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewHeight > 0) {
            boolean week = getAdapter() instanceof CalendarViewAdapter
                    && ((CalendarViewAdapter) getAdapter()).getCalendarType() == CalendarAttr.CalendarType.WEEK;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(week ? getCellHeight() : viewHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
