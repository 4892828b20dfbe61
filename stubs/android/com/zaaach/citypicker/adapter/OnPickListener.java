// Stand-in for CityPicker's OnPickListener (com.zaaach.citypicker, not served by any registry).
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

/**
 * Told the picked city (with its row in the list), or that the picker was closed without a pick.
 * onLocate is for a request to locate again, which the stand-in list does not offer.
 */
public interface OnPickListener {
    void onPick(int position, City data);

    void onLocate();

    void onCancel();
}
