// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview, not served by
// any registry).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the picked date, with the view the picker was shown for (null if none).
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
