/*
 * Request for the second card-binding step, carrying the ticket and the validation code, with
 * setters only.
 */
package com.rd.app.bean.s;

/**
 * 绑卡第二步
 */
public class SBankBean {
    private String ticket;
    private String validCode;

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }
}
