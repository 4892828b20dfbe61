package com.qx.ymjy.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ldf.calendar.component.State;
import com.ldf.calendar.view.DayView;
import com.qx.ymjy.R;

/**
 * Day cell of the class-schedule calendar: the day number, a round background when the day is
 * selected, grey text for days of the month before or after, and a dot under days with courses
 * (marked days). The layout must hold tv_custom_day_date, v_custom_day_selected and
 * v_custom_day_mark, as R.layout.custom_day does.
 */
public class CustomDayView extends DayView {

    private final TextView tvDate;
    private final View vSelected;
    private final View vMark;

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        // All three ids must exist in the layout, or refreshContent fails on a null view.
        tvDate = findViewById(R.id.tv_custom_day_date);
        vSelected = findViewById(R.id.v_custom_day_selected);
        vMark = findViewById(R.id.v_custom_day_mark);
    }

    @Override
    public void refreshContent() {
        tvDate.setText(String.valueOf(day.getDate().getDay()));
        State state = day.getState();
        // INVISIBLE rather than GONE keeps every cell's layout the same size.
        vSelected.setVisibility(state == State.SELECT ? View.VISIBLE : View.INVISIBLE);
        if (state == State.SELECT) {
            tvDate.setTextColor(Color.WHITE);
        } else if (state == State.CURRENT_MONTH) {
            tvDate.setTextColor(Color.parseColor("#333333"));
        } else {
            tvDate.setTextColor(Color.parseColor("#BBBBBB"));
        }
        // Any non-null mark shows the dot; the mark's value is not read.
        vMark.setVisibility(day.getMark() != null ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public DayView copy() {
        // Each call builds a new view from the same layout, never this instance.
        return new CustomDayView(getContext(), layoutResource);
    }
}
