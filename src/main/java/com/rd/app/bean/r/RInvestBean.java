/*
 * Holds one investment product's figures and text as mutable fields, each read and written only
 * through its own getter and setter pair, with no validation or derived values, so whatever a
 * caller sets is returned unchanged.
 */
package com.rd.app.bean.r;

public class RInvestBean {

	/**
	 * account and account_wait are independent doubles; the bean never computes one from the
	 * other, so a caller that changes one must set the other itself if they are meant to agree.
	 */
	private double account;
	private double account_wait;
	private double apr;
	private int id;
	private double lowest_account;
	private String name;
	private double scales;
	private int status;
	/**
	 * time_limit is a String here while RMyTransferBean keeps its time_limit as an int, so code
	 * moving values between these beans has to convert explicitly.
	 */
	private String time_limit;
	private long uuid;

	private int tender_times;
	/**
	 * is_day is kept as a String, unlike the int of the same name in RProductDetailBean; comparing
	 * it with a number such as 1 needs parsing or a string compare with "1".
	 */
	private String is_day;//是否日计息1,日计息 0.月计息
	private String repayment_source;
	private String content;
	private String style;
	private String risk_ctrl_mechanism;
	/**
	 * repay_date is a primitive long, so a bean whose date was never set reports 0 rather than
	 * null.
	 */
	private long repay_date;

	private int category;
	/**
	 * Stored as a String here but as an int in RProductDetailBean, so a copy between the two needs
	 * conversion, e.g. "1" to 1.
	 */
	private String borrow_time_type;//期限类型 (0：月标 1:日标 2：周标 3：回头标 4：新手标）

	public String getIs_day() {
		return is_day;
	}

	public void setIs_day(String is_day) {
		this.is_day = is_day;
	}

	public double getAccount() {
		return account;
	}

	public void setAccount(double account) {
		this.account = account;
	}

	public double getAccount_wait() {
		return account_wait;
	}

	public void setAccount_wait(double account_wait) {
		this.account_wait = account_wait;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getRepay_date() {
		return repay_date;
	}

	public void setRepay_date(long repay_date) {
		this.repay_date = repay_date;
	}

	public String getRepayment_source() {
		return repayment_source;
	}

	public void setRepayment_source(String repayment_source) {
		this.repayment_source = repayment_source;
	}

	public String getRisk_ctrl_mechanism() {
		return risk_ctrl_mechanism;
	}

	public void setRisk_ctrl_mechanism(String risk_ctrl_mechanism) {
		this.risk_ctrl_mechanism = risk_ctrl_mechanism;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public int getTender_times() {
		return tender_times;
	}

	public void setTender_times(int tender_times) {
		this.tender_times = tender_times;
	}

	public double getApr() {
		return apr;
	}

	public void setApr(double apr) {
		this.apr = apr;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public double getLowest_account() {
		return lowest_account;
	}

	public void setLowest_account(double lowest_account) {
		this.lowest_account = lowest_account;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getScales() {
		return scales;
	}

	public void setScales(double scales) {
		this.scales = scales;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getTime_limit() {
		return time_limit;
	}

	public void setTime_limit(String time_limit) {
		this.time_limit = time_limit;
	}

	public long getUuid() {
		return uuid;
	}

	public void setUuid(long uuid) {
		this.uuid = uuid;
	}

	public String getBorrow_time_type() {
		return borrow_time_type;
	}

	public void setBorrow_time_type(String borrow_time_type) {
		this.borrow_time_type = borrow_time_type;
	}

	public int getCategory() {
		return category;
	}

	public void setCategory(int category) {
		this.category = category;
	}
}
