// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, not served by any
// registry): a bottom dialog with up to three linked option wheels, reporting the picked indices.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.view.WheelView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A bar with 取消, the title and 确定 over three wheels: the first lists options1, the second the
 * options2 list of the first's pick, the third the options3 list of both picks. 确定 reports the
 * three indices to the OnOptionsSelectListener and closes the dialog. An item is shown by its
 * getPickerViewText() when it has that method, else by toString().
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder options;
    private final WheelView[] wheels = new WheelView[3];
    private final int[] selected = new int[3];
    private List<T> options1Items = Collections.emptyList();
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(OptionsPickerBuilder options) {
        this.options = options;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        selected[0] = selected[1] = selected[2] = 0;
    }

    public void show() {
        Dialog dialog = new Dialog(options.context);
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barText("取消", 0);
        TextView title = barText(options.titleText, 1);
        TextView submit = barText("确定", 0);
        cancel.setOnClickListener(v -> dialog.dismiss());
        submit.setOnClickListener(v -> {
            dialog.dismiss();
            if (options.listener != null) {
                options.listener.onOptionsSelect(selected[0], selected[1], selected[2], null);
            }
        });
        bar.addView(cancel);
        bar.addView(title);
        bar.addView(submit);
        root.addView(bar);
        LinearLayout wheelRow = new LinearLayout(options.context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 3; i++) {
            WheelView wheel = new WheelView(options.context);
            wheel.setCyclic(false);
            wheel.setTextSize(options.contentTextSize);
            wheel.setTextColorCenter(options.textColorCenter);
            final int column = i;
            wheel.setOnItemSelectedListener(index -> {
                selected[column] = index;
                for (int j = column + 1; j < 3; j++) {
                    selected[j] = 0;
                }
                fillWheels();
            });
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelRow);
        fillWheels();
        dialog.setContentView(root);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.show();
    }

    private TextView barText(String text, float weight) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) (12 * options.context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    private void fillWheels() {
        List<?> column2 = pick(options2Items, selected[0]);
        List<?> column3 = options3Items == null ? null : pick(pick(options3Items, selected[0]), selected[1]);
        fill(wheels[0], options1Items, 0);
        fill(wheels[1], column2, 1);
        fill(wheels[2], column3, 2);
    }

    private void fill(WheelView wheel, List<?> items, int column) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) {
                texts.add(textOf(item));
            }
        }
        wheel.setVisibility(items == null ? View.GONE : View.VISIBLE);
        wheel.setAdapter(new ArrayWheelAdapter<>(texts));
        wheel.setCurrentItem(selected[column]);
    }

    private static <E> E pick(List<E> lists, int index) {
        return lists == null || index >= lists.size() ? null : lists.get(index);
    }

    /**
     * Any item with a public getPickerViewText method is shown through that method, found by
     * reflection; the library instead checks whether the item implements its IPickerViewData
     * interface before calling getPickerViewText.
     */
    private static String textOf(Object item) {
        try {
            Method method = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(method.invoke(item));
        } catch (ReflectiveOperationException e) {
            return String.valueOf(item);
        }
    }
}
