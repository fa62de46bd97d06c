/*
 * First card-binding request: city, province, bank number, dictionary bank id and session id.
 */
package com.rd.app.bean.s;

/**
 * 绑卡第一步
 * 数值字段用包装类型：没调 setter 的为 null，不发送。
 */
public class SGetBankCode {
    private String city;
    private String province;
    private String bankNo;
    /**
     * This is an Integer, while BankBean.getId returns an int.
     */
    private Integer dictBankId;
    private String session_id;

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setDictBankId(int dictBankId) {
        this.dictBankId = dictBankId;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
