// Stand-in for CityPicker's City model (com.zaaach.citypicker, not served by any registry).
package com.zaaach.citypicker.model;

/**
 * A city the picker lists: its name, its province and a city code.
 */
public class City {

    private final String name;
    private final String province;
    private final String code;

    public City(String name, String province, String code) {
        this.name = name;
        this.province = province;
        this.code = code;
    }

    public String getName() {
        return name;
    }
}
