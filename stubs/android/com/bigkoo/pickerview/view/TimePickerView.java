// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview, not served by any
// registry): date/time wheels under an optional custom layout, reporting the picked date.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shows the builder's custom layout (if any) above one wheel per enabled field (year, month, day,
 * hour, minute, second), limited to the builder's date range. The picker is put into the
 * builder's decor view, or into a bottom dialog when there is none. returnData() reports the
 * wheels' date to the OnTimeSelectListener.
 */
public class TimePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final LinearLayout root;
    private final WheelView[] wheels = new WheelView[FIELDS.length];
    private final int[] values = new int[FIELDS.length];
    private final int[] minValues = new int[FIELDS.length];
    private View clickView;
    private Dialog dialog;
    private boolean keyBackCancelable = true;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        for (int i = 0; i < FIELDS.length; i++) {
            values[i] = date.get(FIELDS[i]);
        }
        root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(options.context).inflate(options.layoutRes, root, false);
            root.addView(custom, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }
        LinearLayout wheelRow = new LinearLayout(options.context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!options.type[i]) {
                continue;
            }
            WheelView wheel = new WheelView(options.context);
            wheel.setCyclic(false);
            wheel.setLabel(options.labels[i]);
            wheel.setTextSize(options.contentTextSize);
            final int field = i;
            wheel.setOnItemSelectedListener(index -> {
                values[field] = minValues[field] + index;
                refreshWheels();
            });
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelRow);
        refreshWheels();
    }

    /** Shows the picker; v is handed back to the OnTimeSelectListener. */
    public void show(View v) {
        clickView = v;
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
        if (options.decorView != null) {
            options.decorView.addView(root, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return;
        }
        // With no decor view this stub opens a bottom Dialog; the library, unless set to dialog
        // mode, lays the picker over the activity's own decor view instead, dimmed by the outside
        // colour.
        dialog = new Dialog(options.context);
        dialog.setContentView(root);
        dialog.setCancelable(keyBackCancelable);
        dialog.setCanceledOnTouchOutside(options.outSideCancelable);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    /** Reports the wheels' current date to the OnTimeSelectListener. */
    public void returnData() {
        if (options.listener != null) {
            options.listener.onTimeSelect(currentCalendar().getTime(), clickView);
        }
    }

    /** Whether the back key closes the picker's dialog. */
    public void setKeyBackCancelable(boolean keyBackCancelable) {
        this.keyBackCancelable = keyBackCancelable;
        if (dialog != null) {
            dialog.setCancelable(keyBackCancelable);
        }
    }

    private Calendar currentCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(values[0], values[1], values[2], values[3], values[4], values[5]);
        return calendar;
    }

    /** Brings every field into the range its higher fields allow, then refills the wheels. */
    private void refreshWheels() {
        boolean atStart = options.startDate != null;
        boolean atEnd = options.endDate != null;
        for (int i = 0; i < FIELDS.length; i++) {
            int min = naturalMin(i);
            int max = naturalMax(i);
            if (atStart && options.startDate.get(FIELDS[i]) > min) {
                min = options.startDate.get(FIELDS[i]);
            }
            if (atEnd && options.endDate.get(FIELDS[i]) < max) {
                max = options.endDate.get(FIELDS[i]);
            }
            values[i] = Math.max(min, Math.min(max, values[i]));
            minValues[i] = min;
            atStart = atStart && values[i] == options.startDate.get(FIELDS[i]);
            atEnd = atEnd && values[i] == options.endDate.get(FIELDS[i]);
            if (wheels[i] != null) {
                List<Integer> items = new ArrayList<>();
                for (int value = min; value <= max; value++) {
                    items.add(i == 1 ? value + 1 : value);
                }
                wheels[i].setAdapter(new ArrayWheelAdapter<>(items));
                wheels[i].setCurrentItem(values[i] - min);
            }
        }
    }

    private int naturalMin(int field) {
        if (field == 0) {
            return options.startDate != null ? options.startDate.get(Calendar.YEAR) : 1900;
        }
        return field == 2 ? 1 : 0;
    }

    private int naturalMax(int field) {
        switch (field) {
            case 0:
                return options.endDate != null ? options.endDate.get(Calendar.YEAR) : 2100;
            case 1:
                return 11;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                month.set(values[0], values[1], 1);
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }
}
