/*
 * Shows one bond transfer's details and puts a chain of account checks in front of the purchase
 * screen. The host activity's intent supplies id and uuid. callHttp sends them to
 * bond/detail.html, fills the header view and rows from the response, and keeps the bean in
 * detailBean, which the click handlers then read for the values they pass on. A logged-in tap on
 * invest first fetches account/basic.html and shows a hint dialog for the first unmet status:
 * account opening, then mobile binding, then pay password. Only when all three equal 1 does it
 * push BuyAct with REQUEST_BUY_CODE. A successful return from BuyAct reloads the details and sets
 * the application-wide isBuyBond flag, which the bond list tab reads on resume.
 */
package com.rd.app.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.rd.app.activity.BindEmailAct;
import com.rd.app.activity.BuyAct;
import com.rd.app.activity.InvestRecordAct;
import com.rd.app.activity.KnowProjectAct;
import com.rd.app.activity.LoginAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.SecurityAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.r.RAccountBean;
import com.rd.app.bean.r.RBondDetailBean;
import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.bean.s.SProductDetailBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Product_detail;
import com.rd.framework.activity.ActivityUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BondDetailFrag extends BasicFragment<Product_detail> {

	/**
	 * Read from the host intent's "id" extra (default 0), sent with the detail request, and passed
	 * to the record and project screens.
	 */
	private int id;
	/**
	 * Request code for BuyAct. onActivityResult reloads only for this code, so other screens
	 * started for a result do not trigger a reload.
	 */
	private static int REQUEST_BUY_CODE = 100;
	private Long uuid;
	/**
	 * Null until the first detail response arrives. It is set at the end of onDataBean, so the
	 * handlers read the most recently loaded bond.
	 */
	private RBondDetailBean detailBean;
	/**
	 * dialog holds whichever hint dialog is showing, so the listeners inside it can dismiss it by
	 * reading this field when they fire.
	 */
	private Dialog calculateDialog, dialog;

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.bond_title), null);
		// Both extras must be read before callHttp, because the request is built from them.
		id = getActivity().getIntent().getIntExtra("id", 0);
		uuid = getActivity().getIntent().getLongExtra("uuid", 0L);
		viewHolder.calculator_iv.setVisibility(View.GONE);
		callHttp();
		setListener();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		viewHolder.header_view.dismiss();
	}

	private void setListener() {
		viewHolder.invest_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// An is_invest of 0 stops here with a toast, before the login check or any network
				// call.
				if (detailBean.getIs_invest() == 0) {
					AppTools.toast(getString(R.string.invest_not_buy_self));
					return;
				}
				if (MyApplication.getInstance().isLoggedIn) {// 是否登录
					// The button is disabled while the account request runs and is also handed to
					// QuickRequest along with the activity.
					viewHolder.invest_btn.setClickable(false);
					NetUtils.send("account/basic.html", new STokenBean(),
							RAccountBean.class, new QuickRequest<RAccountBean>(
									getActivity(), viewHolder.invest_btn) {

								@Override
								protected void onDataBean(RAccountBean bean) {
									// The checks run in a fixed order and only the first failing
									// one shows a dialog. For example, tpp_status 1, mobile status
									// 0 and pwd status 0 shows only the phone-binding prompt.
									if (bean.getTpp_status() != 1) {
										dialog = dia
												.getHintDialog(
														getActivity(),
														new View.OnClickListener() {
															@Override
															public void onClick(
																	View v) {
																ActivityUtils
																		.push(getActivity(),
																				OpenAccountAct.class);
																dialog.dismiss();
															}
														},
														getString(R.string.account_safe_tv_realname_frist),
														true);
										dialog.show();

									} else if (bean.getTpp_moblie_status() != 1) {

										dialog = dia
												.getHintDialog(
														getActivity(),
														new View.OnClickListener() {// 绑定手机
															@Override
															public void onClick(
																	View v) {
																Intent in = new Intent();
																// BindEmailAct is reused for the mobile case, with
																// type set to "phone".
																in.putExtra(
																		"type",
																		"phone");
																ActivityUtils
																		.push(getActivity(),
																				BindEmailAct.class,
																				in);

																dialog.dismiss();
															}
														},
														getString(R.string.account_safe_tv_phone_five),
														true);
										dialog.show();

									} else if (bean.getTpp_pwd_status() != 1) {
										dialog = dia
												.getHintDialog(
														getActivity(),
														new View.OnClickListener() {// 更改密码
															@Override
															public void onClick(
																	View v) {
																// The pay password is changed on a web page: the
																// server's redirectUrl is opened in WebViewMarkAct
																// with request code 1, which onActivityResult does
																// not act on.
																NetUtils.send(
																		"user/updateTppPayPwd.html",
																		new RUserInfoBean(),
																		new EasyRequset(
																				getActivity(),
																				true) {

																			@Override
																			protected void onData(
																					JSONObject data)
																					throws JSONException {
																				String url = data
																						.getString("redirectUrl");
																				Intent in = new Intent();
																				in.putExtra(
																						"title",
																						getString(R.string.pwd_update_title));
																				in.putExtra(
																						"url",
																						url);
																				ActivityUtils
																						.push(getActivity(),
																								WebViewMarkAct.class,
																								in,
																								1);
																			}
																		});
																// The dialog closes as soon as the request is sent,
																// without waiting for the response.
																dialog.dismiss();
															}
														},
														getString(R.string.account_safe_tv_realname_third),
														true);

										dialog.show();
									} else {
										// Reached only when all three statuses equal 1. apr,
										// remaining days and uuid are sent as strings, while from
										// and is_day are fixed at 1.
										Intent in = new Intent();
										in.putExtra("from", 1);
										in.putExtra("id", detailBean.getId());
										in.putExtra("min_money",
												detailBean.getMin_bond_money());
										in.putExtra("type",
												detailBean.getBorrow_style());
										in.putExtra("apr", "" + detailBean.getApr());
										in.putExtra("bond_apr", detailBean.getBond_apr());
										in.putExtra("time",
												"" + detailBean.getRemain_days());
										in.putExtra("uuid", ""
												+ detailBean.getUuid());
										in.putExtra("total",
												detailBean.getBond_money());
										in.putExtra("payInterest", detailBean.getPayInterest());
										in.putExtra("is_day", 1);
										ActivityUtils.push(getActivity(),
												BuyAct.class, in,
												REQUEST_BUY_CODE);
									}
								}
							});
				} else {
					View.OnClickListener loginListener = new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ActivityUtils.push(getActivity(), LoginAct.class);
							dialog.dismiss();
						}
					};
					// For logged-out users a new GetDialog builds the prompt. The button is not
					// disabled on this path.
					dialog = new GetDialog().getHintDialog(getActivity(),
							loginListener, getString(R.string.login_frist1),
							true);
					dialog.show();
				}
			}
		});
		viewHolder.calculator_iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The calculator gets apr and remaining days as strings, plus the repayment style.
				calculateDialog = new GetDialog().getCalculateDialog(
						getActivity(), detailBean.getApr() + "",
						detailBean.getRemain_days() + "", detailBean.getBorrow_style(), true);
				calculateDialog.show();
			}
		});
		viewHolder.invest_record_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent();
				// Uses the intent id rather than detailBean, so this screen does not depend on the
				// detail response.
				in.putExtra("id", id);
				in.putExtra("from", 1);
				ActivityUtils.push(getActivity(), InvestRecordAct.class, in);
			}
		});
		viewHolder.know_project_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent in = new Intent();
				in.putExtra("id", id);
				in.putExtra("from", 1);
				// content and borrow_id come from the loaded detailBean.
				in.putExtra("content", detailBean.getContent());
				in.putExtra("borrow_id",detailBean.getBorrow_id());
				ActivityUtils.push(getActivity(), KnowProjectAct.class, in);
			}
		});
		viewHolder.invest_safe_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtils.push(getActivity(), SecurityAct.class);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both the code and RESULT_OK must match. A purchase screen that ends with any other
		// result leaves the details and the flag unchanged.
		if (REQUEST_BUY_CODE == requestCode && resultCode == Activity.RESULT_OK) {
			callHttp();
			// BondListTab.onResume clears this flag and reloads its first page.
			MyApplication.getInstance().isBuyBond = true;
		}
	}

	/**
	 * Runs on creation and again after a successful purchase, so every view write in onDataBean
	 * must be safe to repeat.
	 */
	private void callHttp() {
		SProductDetailBean request = new SProductDetailBean();
		request.setId(id);
		request.setUuid(uuid);
		NetUtils.send("bond/detail.html", request, RBondDetailBean.class,
				new QuickRequest<RBondDetailBean>(getActivity()) {

					@Override
					protected void onDataBean(RBondDetailBean detailBean) {
						// At progress 100 the button is disabled, its background alpha drops to 90
						// of 255, and its text changes. Otherwise the button gets the
						// detail_invest_btn background color.
						if (detailBean.getProgress() == 100) {
							viewHolder.invest_btn.setClickable(false);
							viewHolder.invest_btn.getBackground().setAlpha(90);
							viewHolder.invest_btn
									.setText(getString(R.string.bond_complete));
						} else {
							viewHolder.invest_btn
									.setBackgroundColor(getResources()
											.getColor(R.color.detail_invest_btn));
						}

						viewHolder.header_view.setProductName(detailBean
								.getBond_name());
						viewHolder.header_view.setApr(detailBean.getApr() + "");
						viewHolder.header_view
								.setInvest_deadline_label(getString(R.string.remain_days));
						viewHolder.header_view.setInvestDeadline(detailBean
								.getRemain_days() + "");
						viewHolder.header_view
								.setInvestMinLabel(getString(R.string.min_buy_money));
						viewHolder.header_view
								.setInvestMinMoney(AppTools
										.scienceTurnNum1(detailBean
												.getMin_bond_money()));
						viewHolder.header_view.setProgress((int) detailBean
								.getProgress());
						viewHolder.header_view
								.setTotalAmountLabel(getString(R.string.bond_all_price));
						double totalAmount;
						// Amounts of 10000 or more are shown divided by 10000 with the wanyuan
						// unit, and the same comparison picks the unit below. For example, 30000
						// shows as 3 with the wanyuan unit, while 8000 shows as 8000 with the yuan
						// unit.
						if (detailBean.getBond_money() >= 10000) {
							totalAmount = detailBean.getBond_money() / 10000;
						} else {
							totalAmount = detailBean.getBond_money();
						}
						viewHolder.header_view.setTotalAmount(AppTools
								.scienceTurnNum1(totalAmount));
						viewHolder.header_view
								.setTotalAmountUnit(detailBean.getBond_money() >= 10000 ? getString(R.string.unit_wanyuan)
										: getString(R.string.unit_yuan));
						double wait;
						// Same 10000 threshold and unit choice as the total amount, applied to
						// account_wait.
						if (detailBean.getAccount_wait() >= 10000) {
							wait = detailBean.getAccount_wait() / 10000;
						} else {
							wait = detailBean.getAccount_wait();
						}
						viewHolder.header_view.setRemainAmount(AppTools
								.scienceTurnNum1(wait));
						viewHolder.header_view
								.setRemainAmountUnit(detailBean
										.getAccount_wait() >= 10000 ? getString(R.string.unit_wanyuan)
										: getString(R.string.unit_yuan));
						viewHolder.header_view.setTvProgress(detailBean
								.getProgress()
								+ getString(R.string.home_percent));
						viewHolder.repay_way_tv.setText(detailBean.getBorrow_styleStr());

						// addtime and last_repayment_time are multiplied by 1000L to get
						// milliseconds. The long literal keeps the product in long arithmetic, so
						// large timestamps do not overflow int.
						String startdate = AppTools.timestampTotime(
								detailBean.getAddtime() * 1000L, "yyyy-MM-dd");
						String enddate = AppTools.timestampTotime(
								detailBean.getLast_repayment_time() * 1000L,
								"yyyy-MM-dd");

						viewHolder.invest_time_tv.setText(getString(
								R.string.invest_date_between, startdate,
								enddate));
						
						viewHolder.invest_amount_between_tv.setText(getString(R.string.discount) + 
								detailBean.getBond_apr() + getString(R.string.home_percent));
						viewHolder.invest_record_times.setVisibility(View.VISIBLE);
						viewHolder.invest_record_times
								.setText(detailBean.getTender_times()
										+ getString(R.string.unit_brushstroke));
						// The callback parameter shadows the field, so the qualified name is
						// needed. Assigning it last means the handlers see the bean only after the
						// view is filled.
						BondDetailFrag.this.detailBean = detailBean;
						// The content container becomes visible only after every field has been
						// set.
						viewHolder.product_ll_all.setVisibility(View.VISIBLE);
					}
				});

	}
}
