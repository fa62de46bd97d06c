/*
 * Shows a form for offering a held debt for transfer and submitting it. initData reads limits and
 * ids from the launching intent, and initView fills the form from them. setEditText then attaches
 * watchers that keep the discounted price label in step with the amount and discount-rate fields.
 * The commit button checks the inputs and posts them to bond/addBond.html. initView runs before
 * setEditText, so the text it sets fires no watcher, and the minus button's starting state is set
 * by hand there.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.s.SBondProtocol;
import com.rd.app.bean.s.STransferBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.MathUtils;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Do_transfer;
import com.rd.framework.activity.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DoTransferFrag extends BasicFragment<Do_transfer>{
	/**
	 * Lower and upper bounds of the discount rate; they decide whether the plus and minus buttons
	 * are enabled.
	 */
	private double bond_apr_h;//转让折价率上限
	private double bond_apr_l;//转让折价率下限
	/**
	 * Amount still available to transfer. The value 1000 splits two modes: at or below it the
	 * whole amount is fixed, above it the user types an amount.
	 */
	private double remain_money;//金额
	private int borrow_id;//借款id
	/**
	 * These ids come from the intent and go unchanged into the submit request.
	 */
	private int id;
	private int type;
	private int kfid;
	private int borrow_tender_id;
	private String bondName;//债券名称
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true,getString(R.string.do_transfer_title), null);
		initData();
		bindEvent();
		initView();
		setEditText();
		
	}

	private void setEditText() {
		viewHolder.transfer_amount_et.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	
                //转让金额改变时改变债权面值
            	if(TextUtils.isEmpty(s)){
            		viewHolder.debt_price.setText("0.00");
            	}else{
            		// The price is the amount less the discount percentage; for example 5000 at
            		// rate 1.5 gives 5000*98.5/100 = 4925.
            		double bond_money = Double.parseDouble(s.toString());
                	double bond_apr = Double.parseDouble(viewHolder.transfer_discount_et.getText().toString());
                	String discont_bond_money = MathUtils.getNumberString(bond_money*(100-bond_apr)/100);
                	viewHolder.debt_price.setText(discont_bond_money);
            	}
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
		
		viewHolder.transfer_discount_et.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	//1.20->1.10  减号图标点击，加号图标点击
            	double bond_apr = Double.parseDouble(s.toString());
            	// Minus stays enabled only while the rate is above the lower bound, and plus only
            	// while it is below the upper bound.
            	if(bond_apr>bond_apr_l){
            		viewHolder.minus_iv.setImageResource(R.drawable.zr_minus_clicked);
            		viewHolder.minus_layout.setClickable(true);
            	}else{
            		viewHolder.minus_iv.setImageResource(R.drawable.zr_minus_unclicked);
            		viewHolder.minus_layout.setClickable(false);
            	}
            	
            	if(bond_apr<bond_apr_h){
            		viewHolder.plus_iv.setImageResource(R.drawable.zr_plus_clicked);
                	viewHolder.plus_layout.setClickable(true);
            	}else{
            		viewHolder.plus_iv.setImageResource(R.drawable.zr_plus_unclicked);
            		viewHolder.plus_layout.setClickable(false);
            	}
            	
            	// The price is recomputed only when an amount has been entered.
            	if(!TextUtils.isEmpty(viewHolder.transfer_amount_et.getText())){
            		//当转让折价率改变时改变债权面值
                	double bond_money = Double.parseDouble(viewHolder.transfer_amount_et.getText().toString());
                	String discont_bond_money = MathUtils.getNumberString(bond_money*(100-bond_apr)/100);
                	viewHolder.debt_price.setText(discont_bond_money);
            	}
            	
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
		
		viewHolder.transfer_protocol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				SBondProtocol sBean = new SBondProtocol();
				// The protocol preview is keyed by borrow_id.
				sBean.setId(String.valueOf(borrow_id));
				Intent intent = new Intent();
				intent.putExtra("title", getString(R.string.transfer_protocol_title));
				intent.putExtra("url", NetUtils.setWebUrl("bond/bondSellProtocolPreview2.html", sBean));
				ActivityUtils.push(getActivity(), WebViewMarkAct.class, intent);
			}
			
		});
	}

	private void bindEvent() {
		//提交申请
		viewHolder.commit_to_transfer_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String bond_name = viewHolder.debt_name_et.getText().toString();
				String bond_money = viewHolder.transfer_amount_et.getText().toString();
				String bond_apr = viewHolder.transfer_discount_et.getText().toString();

				if(TextUtils.isEmpty(bond_name)){
					AppTools.toast(getString(R.string.toast_transfer_name_not));
				}else if(TextUtils.isEmpty(bond_money)){
					AppTools.toast(getString(R.string.toast_transfer_money_not));
				}else if(TextUtils.isEmpty(bond_apr)){
					AppTools.toast(getString(R.string.toast_transfer_apr_not));
				}else{
					// Only in the typed-amount mode must the amount lie between 1000 and
					// remain_money; for example, with 3500 remaining, entering 800 or 4000 shows
					// the range message with 3500 and stops.
					if(remain_money>1000){//大于1000 验证输入值
						double money = Double.parseDouble(bond_money);
						if(money<1000||money>remain_money){
							AppTools.toast(String.format(getString(R.string.bond_value_between), (int)remain_money));
							return;
						}
					}
					
					STransferBean sBean = new STransferBean();
					sBean.setBond_apr(Double.parseDouble(bond_apr));
					sBean.setBond_money(Double.parseDouble(bond_money));
					sBean.setBond_name(bond_name);
					sBean.setId(id);
					sBean.setBorrow_id(borrow_id);
					sBean.setKfid(kfid);
					sBean.setType(type);
					sBean.setBorrow_tender_id(borrow_tender_id);
					NetUtils.send("bond/addBond.html", sBean, new EasyRequset(getActivity(),viewHolder.commit_to_transfer_btn){
						@Override
						protected void onData(JSONObject data) throws JSONException {
							AppTools.toast("操作成功！");
							// Raises the static isResume flag on CanTranferTabContent before this
							// screen closes.
							CanTranferTabContent.isResume = true;
							ActivityUtils.pop(getActivity(),new Intent());
						}
					});
				}
			}
		});
		
		viewHolder.plus_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String bond_apr_str = viewHolder.transfer_discount_et.getText().toString();
				// Each press adds 0.1 and caps the rate at 2, e.g. 1.9 becomes 2.0. The new text
				// then fires the discount watcher, which updates the buttons and the price.
				double bond_apr = Double.parseDouble(bond_apr_str)+0.1;
				if(bond_apr>2){
					bond_apr = 2;
				}
				viewHolder.transfer_discount_et.setText(MathUtils.getNumberString(bond_apr,"0.0"));
			}
		});
		viewHolder.minus_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				double bond_apr = Double.parseDouble(viewHolder.transfer_discount_et.getText().toString());
				bond_apr = bond_apr-0.1;
				// Each press subtracts 0.1 and keeps the rate at no less than 0.1.
				if(bond_apr<0.1){
					bond_apr = 0.1;
				}
				viewHolder.transfer_discount_et.setText(MathUtils.getNumberString(bond_apr,"0.0"));
			}
		});
	}

	private void initData() {
		Intent intent = getActivity().getIntent();
		// Missing number extras default to 0 and a missing name to null.
		bond_apr_h = intent.getDoubleExtra("bond_apr_h", 0d);
		bond_apr_l = intent.getDoubleExtra("bond_apr_l", 0d);
		remain_money = intent.getDoubleExtra("remain_money", 0d);
		id = intent.getIntExtra("id", 0);
		borrow_id = intent.getIntExtra("borrow_id", 0);
		type = intent.getIntExtra("type", 0);
		kfid = intent.getIntExtra("kfid", 0);
		borrow_tender_id = intent.getIntExtra("borrow_tender_id", 0);
		bondName = intent.getStringExtra("name");
		
	}
	private void initView() {
		//剩余可转金额：
		viewHolder.debt_old_price_tv.setText(remain_money + getActivity().getString(R.string.unit_yuan));
		//转让折价率
		viewHolder.transfer_discount_et.setText(""+bond_apr_l);
		//债权名称
		viewHolder.debt_name_et.setText(bondName+"转让");
		
		viewHolder.minus_iv.setImageResource(R.drawable.zr_minus_unclicked);
    	viewHolder.minus_layout.setClickable(false);
    	
    	viewHolder.transfer_discount_et.setFocusable(false);
    	viewHolder.transfer_discount_et.setFocusableInTouchMode(false);
    	
    	// At or below 1000 the amount field is locked to the full remaining amount, and the price
    	// is filled at the lower-bound rate.
    	if(remain_money<=1000){
    		viewHolder.transfer_amount_et.setFocusable(false);
        	viewHolder.transfer_amount_et.setFocusableInTouchMode(false);
        	viewHolder.transfer_amount_et.setText(""+remain_money);
        	//转让金额
			String discont_bond_money = MathUtils.getNumberString(remain_money*(100-bond_apr_l)/100);
			
			viewHolder.debt_price.setText(discont_bond_money);
    	}
	}

}
