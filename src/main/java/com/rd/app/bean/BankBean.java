/*
 * Holds one bindable bank's id, name and icon path, exposed through getters only. It is
 * Serializable, so it can travel in an Intent or Bundle.
 */
package com.rd.app.bean;

import java.io.Serializable;

/**
 * 可绑定的银行（account/toAddBank.html 的 supports_bank_list）
 */
public class BankBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private int id;
    private String name;
    private String pic_path;// 图标地址

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic_path() {
        return pic_path;
    }
}
