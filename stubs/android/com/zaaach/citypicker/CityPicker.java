// Stand-in for CityPicker (com.zaaach.citypicker, not served by any registry): a dialog listing
// the located city and the hot cities the app gives it, reporting the one tapped.
package com.zaaach.citypicker;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zaaach.citypicker.adapter.OnPickListener;
import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;
import com.zaaach.citypicker.model.LocatedCity;

import java.util.ArrayList;
import java.util.List;

/**
 * Builder for the city picker: a dialog whose list shows "当前定位：" and the located city first,
 * then the hot cities. Tapping a row reports that city and its row index to the OnPickListener
 * and closes the dialog; closing it otherwise reports onCancel.
 */
public class CityPicker {

    private final Context context;
    private LocatedCity locatedCity;
    private List<HotCity> hotCities = new ArrayList<>();
    private OnPickListener onPickListener;

    private CityPicker(Context context) {
        this.context = context;
    }

    public static CityPicker from(Fragment fragment) {
        return new CityPicker(fragment.requireContext());
    }

    /** Kept for the real picker's slide-in; the stand-in dialog has the theme's animation. */
    public CityPicker enableAnimation(boolean enable) {
        return this;
    }

    public CityPicker setLocatedCity(LocatedCity locatedCity) {
        this.locatedCity = locatedCity;
        return this;
    }

    public CityPicker setHotCities(List<HotCity> hotCities) {
        this.hotCities = hotCities;
        return this;
    }

    public CityPicker setOnPickListener(OnPickListener onPickListener) {
        this.onPickListener = onPickListener;
        return this;
    }

    public void show() {
        final List<City> cities = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        if (locatedCity != null) {
            cities.add(locatedCity);
            rows.add("当前定位：" + locatedCity.getName());
        }
        // The library's picker also lists every city, with search and an index bar; here only the
        // located and hot cities become rows.
        for (HotCity city : hotCities) {
            cities.add(city);
            rows.add(city.getName());
        }
        final Dialog dialog = new Dialog(context);
        dialog.setTitle("选择城市");
        ListView list = new ListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, rows));
        final boolean[] picked = {false};
        list.setOnItemClickListener((parent, view, position, id) -> {
            picked[0] = true;
            dialog.dismiss();
            if (onPickListener != null) {
                onPickListener.onPick(position, cities.get(position));
            }
        });
        dialog.setOnDismissListener(d -> {
            if (!picked[0] && onPickListener != null) {
                onPickListener.onCancel();
            }
        });
        dialog.setContentView(list);
        dialog.show();
    }
}
