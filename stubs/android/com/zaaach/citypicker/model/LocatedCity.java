// Stand-in for CityPicker's LocatedCity model (com.zaaach.citypicker, not served by any registry).
package com.zaaach.citypicker.model;

/**
 * The city the app says the user is in, offered first in the picker.
 */
public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, code);
    }
}
