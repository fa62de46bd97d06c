/*
 * Holds the detail view of one lending product and is Serializable, so its fields can be written
 * and read back by Java serialization under the fixed serialVersionUID. Most fields have one
 * getter and one setter; addtime has two of each, getAddtime/setAddtime and
 * getAdd_time/setAdd_time, so bean-based mappers see properties named both addtime and add_time
 * that share one field. Timestamps are primitive longs that read 0 when unset, and no method
 * checks ranges or derives one field from another.
 */
package com.rd.app.bean.r;

import java.io.Serializable;

public class RProductDetailBean implements Serializable {

    /**
     * server_now_time, put_start_time and put_end_time are independent longs; the bean never
     * compares them, so any check that the current time lies between start and end is left to
     * callers.
     */
    private long server_now_time;
    private long put_start_time;
    private long put_end_time;
    private long addtime;
    private int can_tender;
    private int borrow_time_type;//( 0：月标 1:日标 2：周标 3：回头标 4：新手标)
    private String borrow_type;//101。新手 102 流转 106普通
    /**
     * fixed_time is stored apart from time_limit, which is a String, and nothing here keeps the
     * two consistent for the types where both apply.
     */
    private long fixed_time;//新手标的固定天数  例如 30 

    private double account;
    private double account_wait;
    private String apr;
    private int award;
    private String bid_no;
    private String content;
    private int funds;
    private int id;
    private String is_mb;
    /**
     * lowest_account and most_account are ints here, unlike the double or long fields of the same
     * names in RInvestBean and RToInvestBean, so copying a fractional amount into this bean needs
     * a cast that truncates, e.g. 100.5 becomes 100.
     */
    private int lowest_account;
    private int most_account;
    private String name;
    private double part_account;
    private double scales;
    private int status;
    /**
     * style is an int code and styleStr a separate text field; updating one leaves the other
     * unchanged.
     */
    private int style;
    private String styleStr;
    private int tender_times;
    private String time_limit;
    private int type;
    private String uuid;
    private int warrant_id;
    private String warrant_name;
    private double copy_account;//可用金额
    /**
     * is_day is an int here but a String in RInvestBean, so values moved between the two beans
     * need converting, e.g. "1" to 1.
     */
    private int is_day;//是否日计息1,日计息 0.月计息
    private int category;

    private long start_time;
    private int is_invest;

    public long getPut_end_time() {
        return put_end_time;
    }

    public void setPut_end_time(long put_end_time) {
        this.put_end_time = put_end_time;
    }

    public int getIs_invest() {
        return is_invest;
    }

    public void setIs_invest(int is_invest) {
        this.is_invest = is_invest;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public int getBorrow_time_type() {
        return borrow_time_type;
    }

    public void setBorrow_time_type(int borrow_time_type) {
        this.borrow_time_type = borrow_time_type;
    }

    public long getFixed_time() {
        return fixed_time;
    }

    public void setFixed_time(long fixed_time) {
        this.fixed_time = fixed_time;
    }

    public long getPut_start_time() {
        return put_start_time;
    }

    public void setPut_start_time(long put_start_time) {
        this.put_start_time = put_start_time;
    }

    public long getServer_now_time() {
        return server_now_time;
    }

    public void setServer_now_time(long server_now_time) {
        this.server_now_time = server_now_time;
    }

    public int getFunds() {
        return funds;
    }

    public void setFunds(int funds) {
        this.funds = funds;
    }

    public void setAccount(double account) {
        this.account = account;
    }

    public void setAccount_wait(double account_wait) {
        this.account_wait = account_wait;
    }

    /** Alias setter for addtime. */
    public void setAdd_time(long add_time) {
        // Writes the same field as setAddtime, so whichever of the two setters runs last decides
        // the value both getters return.
        this.addtime = add_time;
    }

    public void setApr(String apr) {
        this.apr = apr;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public void setBid_no(String bid_no) {
        this.bid_no = bid_no;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public void setId(int id) {
        this.id = id;
    }

    public void setIs_mb(String is_mb) {
        this.is_mb = is_mb;
    }

    public void setLowest_account(int lowest_account) {
        this.lowest_account = lowest_account;
    }

    public void setMost_account(int most_account) {
        this.most_account = most_account;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPart_account(double part_account) {
        this.part_account = part_account;
    }

    public void setScales(double scales) {
        this.scales = scales;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setStyleStr(String styleStr) {
        this.styleStr = styleStr;
    }

    public void setTender_times(int tender_times) {
        this.tender_times = tender_times;
    }

    public void setTime_limit(String time_limit) {
        this.time_limit = time_limit;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setWarrant_id(int warrant_id) {
        this.warrant_id = warrant_id;
    }

    public void setWarrant_name(String warrant_name) {
        this.warrant_name = warrant_name;
    }

    public double getAccount() {
        return account;
    }

    public double getAccount_wait() {
        return account_wait;
    }

    /**
     * Returns the same field as getAddtime, so a mapper that writes both properties emits one
     * value twice under two names.
     */
    public long getAdd_time() {
        return addtime;
    }

    public String getApr() {
        return apr;
    }

    public int getAward() {
        return award;
    }

    public String getBid_no() {
        return bid_no;
    }

    public String getContent() {
        return content;
    }


    public int getId() {
        return id;
    }

    public String getIs_mb() {
        return is_mb;
    }

    public int getLowest_account() {
        return lowest_account;
    }

    public int getMost_account() {
        return most_account;
    }

    public String getName() {
        return name;
    }

    public double getPart_account() {
        return part_account;
    }

    public double getScales() {
        return scales;
    }

    public int getStatus() {
        return status;
    }

    public int getStyle() {
        return style;
    }

    public String getStyleStr() {
        return styleStr;
    }

    public int getTender_times() {
        return tender_times;
    }

    public String getTime_limit() {
        return time_limit;
    }

    public int getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public int getWarrant_id() {
        return warrant_id;
    }

    public String getWarrant_name() {
        return warrant_name;
    }

    public int getIs_day() {
        return is_day;
    }

    public void setIs_day(int is_day) {
        this.is_day = is_day;
    }

    public String getBorrow_type() {
        return borrow_type;
    }

    public void setBorrow_type(String borrow_type) {
        this.borrow_type = borrow_type;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getCan_tender() {
        return can_tender;
    }

    public void setCan_tender(int can_tender) {
        this.can_tender = can_tender;
    }

    /**
     * projectType is declared after the methods at the end of the class; Java field order does not
     * affect access, so this getter and setter work as for any other field.
     */
    public String getProjectType() {
        return projectType;
    }

    public void setProjectType(String projectType) {
        this.projectType = projectType;
    }
    public double getCopy_account() {
        return copy_account;
    }

    public void setCopy_account(double copy_account) {
        this.copy_account = copy_account;
    }
    /**
     * Has no initializer, so getProjectType returns null until setProjectType is called.
     */
    private  String projectType;
    /**
     * Changing this value makes forms serialized under the current one fail to deserialize with
     * InvalidClassException.
     */
    private  static final long serialVersionUID = -3838609461646912841L ;

}
