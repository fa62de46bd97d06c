/*
 * Read-only record of one bound bank card: account number, bank name, logo path, card id and
 * security status, all Strings.
 */
package com.rd.app.bean;

/**
 * 已绑定的银行卡（account/banklist.html、account/toCash.html 的 banklist）
 */
public class BankCardBean {
    private String bankAccountNo;
    private String bankname;
    private String pic_path;// 银行logo
    /**
     * This field has the same name and type as the one SDelBankBean sends.
     */
    private String tppCardId;
    private String securityCardStatus;

    public String getBankAccountNo() {
        return bankAccountNo;
    }

    public String getBankname() {
        return bankname;
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getTppCardId() {
        return tppCardId;
    }

    public String getSecurityCardStatus() {
        return securityCardStatus;
    }
}
