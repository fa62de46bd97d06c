/*
 * Carries the details of one bond listing as plain fields with getters and setters and no logic.
 * Unlike the account bean it uses primitives, so a value that was never set reads as 0 or 0.0 and
 * cannot be told apart from a real zero; only the String fields read as null. It does not
 * implement Serializable, so it cannot be put whole into an Intent extra the way RAccountBean can.
 */
package com.rd.app.bean.r;

/**
 * 债权详情 
 */
public class RBondDetailBean  {
    /** 投资人认购授权金额 */
    private double account_wait;
    /**
     * Held as a raw long; no conversion to a date happens in this class.
     */
    private long addtime;
    private double apr;
    private double bond_apr;
    private int bond_id;
    private double bond_money;
    private String bond_name;
    private int borrow_id;//borrow_id 借款项目 id
    /**
     * borrow_style is numeric, while borrow_styleStr below holds text set separately; nothing here
     * keeps the two in step.
     */
    private int borrow_style;
    private String borrow_styleStr;
    private int borrow_time_type;
    /** 借款类型 11=>车抵贷, 12=>房抵贷， 21=>借款人还款 */
    private int borrow_type;
    private String content;
    private int id;
    /** 0-未投资 1-已投资 */
    private int is_invest;
    private long last_repayment_time;
    private double min_bond_money;
    private String name;
    /**
     * payInterest is camel case, unlike the underscore names around it, so a name-based mapper
     * expects the key payInterest.
     */
    private double payInterest;
    /**
     * Stored as given; no range is enforced, so display code must clamp it if needed.
     */
    private double progress;
    /** 剩余天数 */
    private int remain_days;
    /**
     * status is text, while is_invest is an int code.
     */
    private String status;
    /** 投资次数 */
    private int tender_times;
    /** 投资期限[天或月] */
    private int time_limit;
    private String uuid;
    
    public double getPayInterest() {
		return payInterest;
	}
	public void setPayInterest(double payInterest) {
		this.payInterest = payInterest;
	}
	/**
	 * Compare with 1; since an unset int reads as 0, a missing value looks the same as "not
	 * invested".
	 */
	public int getIs_invest() {
        return is_invest;
    }
    public void setIs_invest(int is_invest) {
        this.is_invest = is_invest;
    }
    public double getAccount_wait() {
        return account_wait;
    }
    public void setAccount_wait(double account_wait) {
        this.account_wait = account_wait;
    }
    public long getAddtime() {
        return addtime;
    }
    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }
    public double getApr() {
        return apr;
    }
    public void setApr(double apr) {
        this.apr = apr;
    }
    public double getBond_apr() {
        return bond_apr;
    }
    public void setBond_apr(double bond_apr) {
        this.bond_apr = bond_apr;
    }
    public double getBond_money() {
        return bond_money;
    }
    public void setBond_money(double bond_money) {
        this.bond_money = bond_money;
    }
    public String getBond_name() {
        return bond_name;
    }
    public void setBond_name(String bond_name) {
        this.bond_name = bond_name;
    }
    public int getBond_id() {
        return bond_id;
    }
    public void setBond_id(int bond_id) {
        this.bond_id = bond_id;
    }
    public int getBorrow_style() {
        return borrow_style;
    }
    public void setBorrow_style(int borrow_style) {
        this.borrow_style = borrow_style;
    }
    /**
     * Values outside the codes in the field comment are stored unchanged; nothing here validates
     * them.
     */
    public int getBorrow_type() {
        return borrow_type;
    }
    public void setBorrow_type(int borrow_type) {
        this.borrow_type = borrow_type;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public long getLast_repayment_time() {
        return last_repayment_time;
    }
    public void setLast_repayment_time(long last_repayment_time) {
        this.last_repayment_time = last_repayment_time;
    }
    public double getMin_bond_money() {
        return min_bond_money;
    }
    public void setMin_bond_money(double min_bond_money) {
        this.min_bond_money = min_bond_money;
    }
    public double getProgress() {
        return progress;
    }
    public void setProgress(double progress) {
        this.progress = progress;
    }
    public int getRemain_days() {
        return remain_days;
    }
    public void setRemain_days(int remain_days) {
        this.remain_days = remain_days;
    }
    public String getStatus() {
        return status;
    }
    public void setStatus(String status) {
        this.status = status;
    }
    public int getTender_times() {
        return tender_times;
    }
    public void setTender_times(int tender_times) {
        this.tender_times = tender_times;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public int getBorrow_id() {
        return borrow_id;
    }
    public void setBorrow_id(int borrow_id) {
        this.borrow_id = borrow_id;
    }
    public int getBorrow_time_type() {
        return borrow_time_type;
    }
    public void setBorrow_time_type(int borrow_time_type) {
        this.borrow_time_type = borrow_time_type;
    }
    public int getTime_limit() {
        return time_limit;
    }
    public void setTime_limit(int time_limit) {
        this.time_limit = time_limit;
    }
    public String getUuid() {
        return uuid;
    }
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
    public String getBorrow_styleStr() {
        return borrow_styleStr;
    }
    public void setBorrow_styleStr(String borrow_styleStr) {
        this.borrow_styleStr = borrow_styleStr;
    }
    
}
