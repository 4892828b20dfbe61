// Stand-in for the ldf CalendarView's Utils (com.ldf.calendar, not served by any registry).
package com.ldf.calendar;

import android.content.Context;
import android.view.ViewGroup;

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
     * Moves the list so that its top sits y pixels below the top of parent (its top margin), e.g.
     * one cell height to leave just the week row of the MonthPager above it. The stand-in moves
     * it at once instead of animating over duration ms.
     */
    public static void scrollTo(CoordinatorLayout parent, RecyclerView child, int y, int duration) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        params.topMargin = y;
        child.setLayoutParams(params);
    }
}
