package com.qx.ymjy.utils.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolling calendar list for picking a day. The teacher screens (HZTeacherActivity,
 * TeacherActivity) only declare a field of this type and never set a controller, listener or data
 * on it, so it offers nothing beyond being a (still empty) list view.
 */
public class DayPickerView extends RecyclerView {

    public DayPickerView(Context context) {
        super(context);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayPickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
