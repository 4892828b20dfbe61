// Stand-in for the contrarywind WheelView (not served by any registry): a column of choices with
// one current item. It shows a window of rows around the current item; tapping a row selects it.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Shows the current item in the middle row (dark) with its neighbours above and below (grey);
 * tapping a neighbour makes it current and tells the OnItemSelectedListener. With cyclic on the
 * rows wrap around past either end.
 */
public class WheelView extends LinearLayout {

    private WheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;
    private int visibleCount = 5;
    private boolean cyclic = true;
    private String label = "";
    private float textSize = 16;
    private int centerTextColor = 0xFF2A2A2A;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        currentItem = clamp(currentItem);
        render();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        render();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = clamp(currentItem);
        render();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** How many rows show at once; an even count is raised to the next odd one. */
    public void setItemsVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount % 2 == 0 ? visibleCount + 1 : visibleCount;
        render();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    /** Text put after each item, e.g. "年". */
    public void setLabel(String label) {
        this.label = label == null ? "" : label;
        render();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        render();
    }

    public void setTextColorCenter(int color) {
        this.centerTextColor = color;
        render();
    }

    private int clamp(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return 0;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private void render() {
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        int half = visibleCount / 2;
        for (int offset = -half; offset <= half; offset++) {
            int index = currentItem + offset;
            if (cyclic) {
                index = ((index % count) + count) % count;
            }
            TextView row = new TextView(getContext());
            row.setGravity(Gravity.CENTER);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            int padding = (int) (6 * getResources().getDisplayMetrics().density);
            row.setPadding(0, padding, 0, padding);
            if (index >= 0 && index < count) {
                row.setText(String.valueOf(adapter.getItem(index)) + label);
                row.setTextColor(offset == 0 ? centerTextColor : Color.GRAY);
                final int target = index;
                row.setOnClickListener(v -> select(target));
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void select(int index) {
        if (index == currentItem) {
            return;
        }
        currentItem = index;
        render();
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(index);
        }
    }
}
