/*
 * Unbind request holding the card's tppCardId and securityCardStatus, which share names and types
 * with BankCardBean's fields, plus the ticket, validation code and session id, with setters only.
 */
package com.rd.app.bean.s;

/**
 * 解绑银行卡
 */
public class SDelBankBean {
    private String tppCardId;
    private String securityCardStatus;
    private String ticket;
    private String validCode;
    private String session_id;

    public void setTppCardId(String tppCardId) {
        this.tppCardId = tppCardId;
    }

    public void setSecurityCardStatus(String securityCardStatus) {
        this.securityCardStatus = securityCardStatus;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setValidCode(String validCode) {
        this.validCode = validCode;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
