/*
 * greenDAO entity for one row of the tips table, read through TipDao by SqlUtils.queryTip.
 */
package com.sg.cynovan.data;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 小贴士表
 */
@Entity(nameInDb = "tips")
public class Tip {

    /**
     * A null id on insert lets the database assign the next number; the only constructor takes all
     * three columns.
     */
    @Id(autoincrement = true)
    private Long id;
    private String name;
    private String tip;

    public Tip(Long id, String name, String tip) {
        this.id = id;
        this.name = name;
        this.tip = tip;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
