/*
 * Stand-in for the city picker library's city (not served by Maven Central).
 */
package com.zaaach.citypicker.model;

public class City {
    private final String name;
    private final String province;
    private final String pinyin;
    private final String code;

    public City(String name, String province, String pinyin, String code) {
        this.name = name;
        this.province = province;
        this.pinyin = pinyin;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    /**
     * The list section: the first letter of the pinyin.
     */
    public String getSection() {
        return pinyin.substring(0, 1).toUpperCase();
    }
}
