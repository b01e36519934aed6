/*
 * Plain holder for one search result: SqlUtils fills name and classify from a rubbish row, and
 * SearchItemDialog reads them.
 */
package com.sg.cynovan.data;

/**
 * 垃圾：名称和分类编号（"1" 到 "7"）
 */
public class Garbages {

    private String name;
    private String classify;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getClassify() {
        return classify;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }
}
