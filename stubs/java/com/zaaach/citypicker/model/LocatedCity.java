/*
 * Stand-in for the city picker library's located city (not served by Maven Central): the city
 * of the picker's 定位城市 row.
 */
package com.zaaach.citypicker.model;

public class LocatedCity extends City {

    public LocatedCity(String name, String province, String code) {
        super(name, province, "定位城市", code);
    }

    @Override
    public String getSection() {
        return "定位城市";
    }
}
