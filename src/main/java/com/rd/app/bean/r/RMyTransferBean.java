/*
 * Holds one transferable claim for display: its amounts, rate and progress, and, when the claim
 * was itself bought by transfer, the source claim's name and figures. Primitive fields read 0 when
 * unset, while addtime, bond_apr, pay_interest and transfer are wrapper types that stay null until
 * set. No method computes anything; each getter returns what its setter stored.
 */
package com.rd.app.bean.r;

public class RMyTransferBean {

	private int id;
    private int borrow_tender_id;
	private int borrow_id;

	/**
	 * addtime is a Long, so getAddtime returns null when it was never set, and assigning that
	 * result to a primitive long then throws NullPointerException.
	 */
	private Long addtime;
	private String borrow_name;//BOND债权名称
	private double remain_money;//BOND债权未转出本金
	private double tender_money;//BOND投标的本金
	private double apr;//BOND债权年化率
	private int hold_days;


	/**
	 * progress is an int, so whoever sets it must turn a fractional percentage into a whole number
	 * first; e.g. 33.3 has to arrive as 33.
	 */
	private int progress;//BOND债权当前的转出进度(已转出的百分当)
	private int time_limit;//BOND借款期限
	private int type;//BOND (借款类型（101-新手项目，102-流转项目，106-普通项目）)
	private long preview_repayment_time;//BOND (预还款时间(最大提前时间)
	private int kfid;
	//---公式推导
	private double redemption;//转让赎回金额
	private double manage_fee;//管理费
	private double sold_capital;//已转出本金
	//--------------------
	private String bond_name;//BOND如果该债权为转入的债权，此处为源债权名称
	/**
	 * bond_money is a primitive double, so unlike the Double fields around it an unset value reads
	 * as 0 rather than null and cannot be told apart from a real zero.
	 */
	private double bond_money;//BOND如果该债权为转入的债权，此处为源债权的投标本金（rmb）
	/**
	 * bond_apr, pay_interest and transfer are Double, so a claim that did not come from a transfer
	 * can leave them null; callers unboxing them must check for null first.
	 */
	private Double bond_apr;//BOND如果该债权为转入的债权，此处为源债权的债权年化率（%）
	private Double pay_interest;//BOND如果该债权为转入的债权，此处为源债权在转出后的获得利息
	private Double transfer;//BOND如果该债权为转入的债权，此处为源债权转入应付本息

	public Long getAddtime() {
		return addtime;
	}

	public void setAddtime(Long addtime) {
		this.addtime = addtime;
	}

	public Double getBond_apr() {
		return bond_apr;
	}

	public void setBond_apr(Double bond_apr) {
		this.bond_apr = bond_apr;
	}

	public Double getPay_interest() {
		return pay_interest;
	}

	public void setPay_interest(Double pay_interest) {
		this.pay_interest = pay_interest;
	}

	public Double getTransfer() {
		return transfer;
	}

	public void setTransfer(Double transfer) {
		this.transfer = transfer;
	}

	public String getBorrow_name() {
		return borrow_name;
	}

	public void setBorrow_name(String borrow_name) {
		this.borrow_name = borrow_name;
	}

	public double getRemain_money() {
		return remain_money;
	}

	public void setRemain_money(double remain_money) {
		this.remain_money = remain_money;
	}

	public double getTender_money() {
		return tender_money;
	}

	public void setTender_money(double tender_money) {
		this.tender_money = tender_money;
	}

	public double getApr() {
		return apr;
	}

	public void setApr(double apr) {
		this.apr = apr;
	}

	public int getHold_days() {
		return hold_days;
	}

	public void setHold_days(int hold_days) {
		this.hold_days = hold_days;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}

	public int getTime_limit() {
		return time_limit;
	}

	public void setTime_limit(int time_limit) {
		this.time_limit = time_limit;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getPreview_repayment_time() {
		return preview_repayment_time;
	}

	public void setPreview_repayment_time(long preview_repayment_time) {
		this.preview_repayment_time = preview_repayment_time;
	}

	public int getKfid() {
		return kfid;
	}

	public void setKfid(int kfid) {
		this.kfid = kfid;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}


	public int getBorrow_tender_id() {
		return borrow_tender_id;
	}

	public void setBorrow_tender_id(int borrow_tender_id) {
		this.borrow_tender_id = borrow_tender_id;
	}

	public int getBorrow_id() {
		return borrow_id;
	}

	public void setBorrow_id(int borrow_id) {
		this.borrow_id = borrow_id;
	}

	public String getBond_name() {
		return bond_name;
	}

	public void setBond_name(String bond_name) {
		this.bond_name = bond_name;
	}

	public double getBond_money() {
		return bond_money;
	}

	public void setBond_money(double bond_money) {
		this.bond_money = bond_money;
	}

	public double getSold_capital() {
		return sold_capital;
	}

	public void setSold_capital(double sold_capital) {
		this.sold_capital = sold_capital;
	}

	public double getManage_fee() {
		return manage_fee;
	}

	public void setManage_fee(double manage_fee) {
		this.manage_fee = manage_fee;
	}

	public double getRedemption() {
		return redemption;
	}

	public void setRedemption(double redemption) {
		this.redemption = redemption;
	}
}
