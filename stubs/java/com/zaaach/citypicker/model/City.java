/*
 * Stand-in for the city picker library's city (not served by Maven Central).
 */
package com.zaaach.citypicker.model;

public class City {
    private final String name;
    private final String pinyin;

    /**
     * province and code are the library's; nothing here reads them.
     */
    public City(String name, String province, String pinyin, String code) {
        this.name = name;
        this.pinyin = pinyin;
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
