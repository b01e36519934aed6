/*
 * Holds one pairing of a province number with an integer type value. The no-argument constructor
 * and the setters let it be filled field by field.
 */
package com.sg.cynovan.data;

/**
 * 省份垃圾类型表
 */
public class ProvCtype {

    private String prov_number; // 省编号
    private int ctype;

    public ProvCtype(String prov_number, int ctype) {
        this.prov_number = prov_number;
        this.ctype = ctype;
    }

    public ProvCtype() {
    }

    public String getProv_number() {
        return prov_number;
    }

    public void setProv_number(String prov_number) {
        this.prov_number = prov_number;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }
}
