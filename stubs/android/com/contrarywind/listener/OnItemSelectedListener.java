// Stand-in for the contrarywind WheelView's OnItemSelectedListener (not served by any registry).
package com.contrarywind.listener;

/**
 * Told the index of the item a WheelView now has selected.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
