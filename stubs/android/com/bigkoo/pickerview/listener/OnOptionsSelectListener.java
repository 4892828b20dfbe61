// Stand-in for Android-PickerView's OnOptionsSelectListener (com.bigkoo.pickerview, not served by
// any registry).
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Told the picked index in each of the three option columns, with the view the picker was shown
 * for (null if none).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
