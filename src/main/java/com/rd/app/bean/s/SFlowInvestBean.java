/*
 * Bids on a flow loan by number of copies rather than by amount, with pay password, session id and
 * red-packet ids.
 */
package com.rd.app.bean.s;

/**
 * 流转标按份投标
 * 数值字段用包装类型：没调 setter 的为 null，不发送。
 */
public class SFlowInvestBean {
    private Long uuid;
    /**
     * copies counts shares, and unlike SDoInvestBean this request has no money field.
     */
    private Integer copies;
    private String paypwd;
    private String session_id;
    private String red_envelope_ids;

    public void setUuid(long uuid) {
        this.uuid = uuid;
    }

    public void setCopies(int copies) {
        this.copies = copies;
    }

    public void setPaypwd(String paypwd) {
        this.paypwd = paypwd;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setRed_envelope_ids(String red_envelope_ids) {
        this.red_envelope_ids = red_envelope_ids;
    }
}
