// Stand-in for the contrarywind WheelView's adapter type (not served by any registry): the items
// a WheelView offers.
package com.contrarywind.adapter;

/**
 * The items of a WheelView; each is shown by its string form.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
