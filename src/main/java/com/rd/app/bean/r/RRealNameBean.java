/*
 * Holds a user's identity and account-security details, pairing plain values such as phone, email
 * and username with separate hide_ versions and status flags, and only stores and returns what
 * callers set.
 */
package com.rd.app.bean.r;

public class RRealNameBean {
    private String avatar;

    private String phone;
    /**
     * phone_status, realname_status and email_status are Integer, so they are null until set,
     * while tpp_phone_status and tpp_status are int and read 0; code unboxing the Integer ones
     * must check for null first.
     */
    private Integer phone_status;
    private String realname;
    private Integer realname_status;
    private String card_id;
    private String username;
    /**
     * auto_status is a primitive boolean with an isAuto_status getter, following the JavaBeans
     * form for booleans, so it reads false until set and bean-based mappers expose it as
     * auto_status.
     */
    private boolean auto_status;
    private Integer email_status;
    private String email;
    /**
     * hide_realname, hide_email, hide_phone and hide_username are stored independently of
     * realname, email, phone and username; setting a plain value never updates its hidden
     * counterpart, so the caller must set both.
     */
    private String hide_realname;
    private String tpp_phone;
    private int tpp_phone_status;
    private int tpp_status;
    /**
     * bank_num is an Integer, so an unset count is null, which a caller has to handle separately
     * from 0.
     */
    private Integer bank_num;
    /**
     * has_set_paypwd and is_paypwd_lock are Strings rather than booleans, so tests on them are
     * string comparisons and an unset value is null rather than false.
     */
    private String has_set_paypwd;
    private String hide_email;
    private String hide_phone;
    private String hide_username;
    private String is_paypwd_lock;




    public String getTpp_phone() {
        return tpp_phone;
    }

    public void setTpp_phone(String tpp_phone) {
        this.tpp_phone = tpp_phone;
    }

    public int getTpp_phone_status() {
        return tpp_phone_status;
    }

    public void setTpp_phone_status(int tpp_phone_status) {
        this.tpp_phone_status = tpp_phone_status;
    }

    public int getTpp_status() {
        return tpp_status;
    }

    public void setTpp_status(int tpp_status) {
        this.tpp_status = tpp_status;
    }

    public Integer getBank_num() {
        return bank_num;
    }

    public void setBank_num(Integer bank_num) {
        this.bank_num = bank_num;
    }

    public String getHas_set_paypwd() {
        return has_set_paypwd;
    }

    public void setHas_set_paypwd(String has_set_paypwd) {
        this.has_set_paypwd = has_set_paypwd;
    }

    public String getHide_email() {
        return hide_email;
    }

    public void setHide_email(String hide_email) {
        this.hide_email = hide_email;
    }

    public String getHide_phone() {
        return hide_phone;
    }

    public void setHide_phone(String hide_phone) {
        this.hide_phone = hide_phone;
    }

    public String getHide_username() {
        return hide_username;
    }

    public void setHide_username(String hide_username) {
        this.hide_username = hide_username;
    }

    public String getIs_paypwd_lock() {
        return is_paypwd_lock;
    }

    public void setIs_paypwd_lock(String is_paypwd_lock) {
        this.is_paypwd_lock = is_paypwd_lock;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getPhone_status() {
        return phone_status;
    }

    public void setPhone_status(Integer phone_status) {
        this.phone_status = phone_status;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public Integer getRealname_status() {
        return realname_status;
    }

    public void setRealname_status(Integer realname_status) {
        this.realname_status = realname_status;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isAuto_status() {
        return auto_status;
    }

    public void setAuto_status(boolean auto_status) {
        this.auto_status = auto_status;
    }

    public Integer getEmail_status() {
        return email_status;
    }

    public void setEmail_status(Integer email_status) {
        this.email_status = email_status;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHide_realname() {
        return hide_realname;
    }

    public void setHide_realname(String hide_realname) {
        this.hide_realname = hide_realname;
    }
}
