// Stand-in for CityPicker's HotCity model (com.zaaach.citypicker, not served by any registry).
package com.zaaach.citypicker.model;

/**
 * A city offered in the picker's hot-city list.
 */
public class HotCity extends City {

    public HotCity(String name, String province, String code) {
        super(name, province, code);
    }
}
