// Stand-in for the ldf CalendarView's Utils (com.ldf.calendar, not served by any registry).
package com.ldf.calendar;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Helpers for screens that show a MonthPager above a list.
 */
public final class Utils {

    private Utils() {
    }

    /** Converts dp to whole pixels. */
    public static int dpi2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Moves the list up by y over duration ms so it covers the month rows. In the stand-in the
     * MonthPager itself shrinks to one row in week mode and the list follows the layout, so there
     * is nothing to move here.
     */
    public static void scrollTo(CoordinatorLayout parent, RecyclerView child, int y, int duration) {
    }
}
