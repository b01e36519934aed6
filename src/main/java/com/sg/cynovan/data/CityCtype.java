/*
 * Holds one pairing of a city number with an integer type value. The no-argument constructor and
 * the setters let it be filled field by field.
 */
package com.sg.cynovan.data;

/**
 * 城市垃圾类型表
 */
public class CityCtype {

    private String city_number;
    private int ctype;

    public CityCtype(String city_number, int ctype) {
        this.city_number = city_number;
        this.ctype = ctype;
    }

    public CityCtype() {
    }

    public String getCity_number() {
        return city_number;
    }

    public void setCity_number(String city_number) {
        this.city_number = city_number;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

}
