// Stand-in for Android-PickerView's CustomListener (com.bigkoo.pickerview, not served by any
// registry).
package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Given the picker's custom layout once it is inflated, to find its buttons and wire them.
 */
public interface CustomListener {
    void customLayout(View v);
}
