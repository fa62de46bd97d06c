/*
 * Holds one account summary as plain fields with getters and setters and no logic: balances,
 * pending principal and interest, earnings, counts and status flags. Most amounts are Double and
 * counts are Integer wrappers, so a value that was never set reads as null rather than zero. A few
 * earnings and amounts are String, and has_set_paypwd holds its code as text. It is Serializable,
 * so a whole instance can travel as one Intent or Bundle extra.
 */
package com.rd.app.bean.r;

import java.io.Serializable;

/**
 * 账户信息
 * 
 */
public class RAccountBean implements Serializable{
    /**
     * Fixed at 1 so that copies serialized before a compatible field change still read back;
     * changing it makes older serialized copies unreadable.
     */
    private static final long serialVersionUID = 1L;

    /**可用余额**/
    private Double use_money;

    /**头像**/
    private String avatar;

    /**总金额**/
    private Double total;
    /**待收本金**/
    private Double capital;

    /**待收利息**/
    private Double interest;
    /**真实投资**/
    private Double bespeak_total;
    /**借款人数**/
    private Integer repayment_count;
    /**在建借款(借款总额)**/
    private Double repayment_total;
    /**昨日收益**/
    private Double yesterday_earn_amount;
    /**待收收益**/
    private String collection_interest;
    /**总投资金额**/
    private Double invest_amount;
    /**今日收益**/
    private String today_earn_amount ;
    /**冻结**/
    private Double no_use_money;
	/** 未读消息*/
    private Integer un_read_count;
    /** 0 -已开通 1 - 未开通*/
    private Integer tpp_status;
    /** 0 已设置  -1 未设置*/
    private String has_set_paypwd;
    private String earn_amount;
    /** 在投金额*/
    private String invest_in_amount;
    /** 紅包個數*/
    private Integer hongbao_num;

    /**
     * Null when no value was set, which is distinct from a count of 0.
     */
    public Integer getUn_read_count() {
		return un_read_count;
	}
	public void setUn_read_count(Integer un_read_count) {
		this.un_read_count = un_read_count;
	}
	/**
	 * The code is text, so compare with string equality, e.g. "0".equals(...), not as a number.
	 */
	public String getHas_set_paypwd() {
		return has_set_paypwd;
	}
	public void setHas_set_paypwd(String has_set_paypwd) {
		this.has_set_paypwd = has_set_paypwd;
	}
	public String getEarn_amount() {
		return earn_amount;
	}
	public void setEarn_amount(String earn_amount) {
		this.earn_amount = earn_amount;
	}
	/**
	 * The accessor names say investing_amount but the field is invest_in_amount; tools that map by
	 * field name use invest_in_amount, while bean-property tools see investing_amount.
	 */
	public String getInvesting_amount() {
		return invest_in_amount;
	}
	public void setInvesting_amount(String investing_amount) {
		this.invest_in_amount = investing_amount;
	}
	public Double getTotal() {
        return total;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public Double getInvest_amount() {
        return invest_amount;
    }

    public void setInvest_amount(Double invest_amount) {
        this.invest_amount = invest_amount;
    }

    public Double getNo_use_money() {
        return no_use_money;
    }

    public void setNo_use_money(Double no_use_money) {
        this.no_use_money = no_use_money;
    }

    /**
     * This value is text, unlike yesterday_earn_amount, which is Double; it is returned exactly as
     * set, with no formatting.
     */
    public String getToday_earn_amount() {
        return today_earn_amount;
    }

    public void setToday_earn_amount(String today_earn_amount) {
        this.today_earn_amount = today_earn_amount;
    }


    /**
     * Null until set; unboxing it into a double, as arithmetic does, throws NullPointerException,
     * so check for null first.
     */
    public Double getUse_money() {
        return use_money;
    }

    public void setUse_money(Double use_money) {
        this.use_money = use_money;
    }
    public Double getYesterday_earn_amount() {
        return yesterday_earn_amount;
    }

    public void setYesterday_earn_amount(Double yesterday_earn_amount) {
        this.yesterday_earn_amount = yesterday_earn_amount;
    }
    /**
     * Paired with credit_total_amount below; nothing in this class relates the two, so any
     * used-to-total figure has to be computed outside it.
     */
    private Double credit_use_amount;
    /**总额度**/
    private Double credit_total_amount;

    public Double getCredit_use_amount() {
        return credit_use_amount;
    }

    public void setCredit_use_amount(Double credit_use_amount) {
        this.credit_use_amount = credit_use_amount;
    }

    public Double getCredit_total_amount() {
        return credit_total_amount;
    }

    public void setCredit_total_amount(Double credit_total_amount) {
        this.credit_total_amount = credit_total_amount;
    }
    public Double getBespeak_total() {
        return bespeak_total;
    }

    public void setBespeak_total(Double bespeak_total) {
        this.bespeak_total = bespeak_total;
    }

    public Integer getRepayment_count() {
        return repayment_count;
    }

    public void setRepayment_count(Integer repayment_count) {
        this.repayment_count = repayment_count;
    }

    public Double getRepayment_total() {
        return repayment_total;
    }

    public void setRepayment_total(Double repayment_total) {
        this.repayment_total = repayment_total;
    }

    public Double getInterest() {
        return interest;
    }

    public void setInterest(Double interest) {
        this.interest = interest;
    }

    public Double getCapital() {
        return capital;
    }

    public void setCapital(Double capital) {
        this.capital = capital;
    }

    public Integer getHongbao_num() {
        return hongbao_num;
    }

    public void setHongbao_num(Integer hongbao_num) {
        this.hongbao_num = hongbao_num;
    }
    
  //流标金额
  	private Double  flow_capital;
  	//流标利息
  	private Double  flow_interest;
  	//回款本金
	private Double borrow_capital;
	//回款利息
	private Double borrow_interest;
	//borrow_investing_amount 借款在投金额
	private Double borrow_investing_amount;
		//flow_investing_amount 流标在投 
	private Double flow_investing_amount;

    /**
     * Codes follow the field comment, 0 open and 1 not open; an unset null matches neither.
     */
    public Integer getTpp_status() {
        return tpp_status;
    }

    public void setTpp_status(Integer tpp_status) {
        this.tpp_status = tpp_status;
    }

	public Double getFlow_interest() {
		return flow_interest;
	}

	public void setFlow_interest(Double flow_interest) {
		this.flow_interest = flow_interest;
	}

	public Double getFlow_capital() {
		return flow_capital;
	}

	public void setFlow_capital(Double flow_capital) {
		this.flow_capital = flow_capital;
	}

	public Double getBorrow_interest() {
		return borrow_interest;
	}

	public void setBorrow_interest(Double borrow_interest) {
		this.borrow_interest = borrow_interest;
	}

	public Double getBorrow_capital() {
		return borrow_capital;
	}

	public void setBorrow_capital(Double borrow_capital) {
		this.borrow_capital = borrow_capital;
	}

	public Double getBorrow_investing_amount() {
		return borrow_investing_amount;
	}

	public void setBorrow_investing_amount(Double borrow_investing_amount) {
		this.borrow_investing_amount = borrow_investing_amount;
	}

	public Double getFlow_investing_amount() {
		return flow_investing_amount;
	}

	public void setFlow_investing_amount(Double flow_investing_amount) {
		this.flow_investing_amount = flow_investing_amount;
	}

    /**
     * Kept separately from capital and interest; no method here keeps it consistent with them.
     */
    private Double collection;

    public Double getCollection() {
        return collection;
    }

    public void setCollection(Double collection) {
        this.collection = collection;
    }
    private Integer bank_count;

    public Integer getBank_count() {
        return bank_count;
    }

    public void setBank_count(Integer bank_count) {
        this.bank_count = bank_count;
    }
    /**
     * collection_interest is String while interest is Double, so the two cannot be compared
     * without parsing.
     */
    public String getCollection_interest() {
        return collection_interest;
    }

    public void setCollection_interest(String collection_interest) {
        this.collection_interest = collection_interest;
    }

    /**
     * Integer status fields like this one read as null when the response lacked them.
     */
    private Integer  email_status;

    public Integer getEmail_status() {
        return email_status;
    }

    public void setEmail_status(Integer email_status) {
        this.email_status = email_status;
    }

    /**修改密码状态**/
    private Integer tpp_pwd_status;

    public Integer getTpp_pwd_status() {
        return tpp_pwd_status;
    }

    public void setTpp_pwd_status(Integer tpp_pwd_status) {
        this.tpp_pwd_status = tpp_pwd_status;
    }
    /**手机状态**/
    private Integer tpp_moblie_status;

    public Integer getTpp_moblie_status() {
        return tpp_moblie_status;
    }

    public void setTpp_moblie_status(Integer tpp_moblie_status) {
        this.tpp_moblie_status = tpp_moblie_status;
    }
}
