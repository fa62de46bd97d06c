/*
 * 流转标详情与购买：先用 invest/flowDetail.html 按 uuid 取标的详情，已登录时再用 invest/toFlowInvest.html 取余额、红包和
 * session_id（登录晚于详情时由 onResume 补取）。份数可用加减键或直接输入；每次改动都清空已选红包，并重新算出实付和预期收益。红包选择页按 REQUEST_REDPACKET
 * 返回，结果在 onActivityResult 中读取。点提交时先做校验，再弹出支付密码框，确认后用 invest/doFlowInvest.html 下单，之后每秒轮询
 * invest/getTenderResult.html，收到答复后停止。setListener 和 initDialog 要在 callHttp 之前调用，因为数据返回时会用到监听器和支付框。
 */
package com.rd.app.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;

import com.google.gson.Gson;
import com.rd.app.activity.ForgetPwdAct;
import com.rd.app.activity.InvestRedPacketAct;
import com.rd.app.activity.InvestSucceedAct;
import com.rd.app.bean.r.RRedpacketBean;
import com.rd.app.bean.r.RToFlowInvestBean;
import com.rd.app.bean.s.SBuyOrder;
import com.rd.app.bean.s.SFlowDetailBean;
import com.rd.app.bean.s.SFlowInvestBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.MathUtils;
import com.rd.core.view.self.popup.PayDialog;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Do_flow_invest;
import com.rd.framework.activity.ActivityUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 流转标详情与按份购买，extra "uuid"（long）
 */
public class FlowDetailFrag extends BasicFragment<Do_flow_invest> {
	/**
	 * 只有 requestCode 等于此值时，onActivityResult 才读取红包选择结果。
	 */
	private static final int REQUEST_REDPACKET = 100;
	private long uuid;
	private RToFlowInvestBean bean;
	private String apr;
	private String time;
	private int style;
	private int isDay;
	/**
	 * 总份数减去已售份数，由 showBean 算出；加号键和提交校验以它为上限。
	 */
	private int remainCopies;
	/** 购买数据（余额、红包）只在登录后由 invest/toFlowInvest.html 取得 */
	private String sessionId;
	/**
	 * 与份数金额相乘，作为 redMoney 传给红包选择页；例如 5 份 × 每份 100 × 0.01 = 5.0。
	 */
	private double redRate;
	private List<RRedpacketBean> redpacketList;
	/**
	 * 空串表示没选红包；下单时原样作为 red_envelope_ids 发出。
	 */
	private String redIds = "";
	/**
	 * 从实付金额中扣除；份数一变就归零。
	 */
	private double redpacketAmount;
	private PayDialog payDialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.flow_detail_title), null);
		// Intent 中没有 uuid 时取 0，请求照样发出。
		uuid = getActivity().getIntent().getLongExtra("uuid", 0);
		setListener();
		initDialog();
		callHttp();
	}

	@Override
	public void onResume() {
		super.onResume();
		// 登录后回到本页时取购买数据
		if (bean != null && sessionId == null && MyApplication.getInstance().isLoggedIn) {
			callToInvest();
		}
	}

	private void callHttp() {
		SFlowDetailBean sBean = new SFlowDetailBean();
		sBean.setUuid(uuid);
		NetUtils.send("invest/flowDetail.html", sBean, new EasyRequset(getActivity()) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				bean = new Gson().fromJson(data.toString(), RToFlowInvestBean.class);
				// 收益计算用的字段直接读原始 JSON，不经 bean。
				apr = data.optString("apr");
				time = data.optString("time_limit");
				style = data.optInt("style");
				isDay = data.optInt("is_day");
				showBean();
				// 默认份数取起投份数和剩余份数中较小的一个，例如起投 3、剩 2 时取 2；setText 会触发监听器，从而算出实付和收益。
				viewHolder.input_amount_edit.setText(String.valueOf(Math.min(bean.getStart_copies(), remainCopies)));
				if (MyApplication.getInstance().isLoggedIn) {
					callToInvest();
				}
			}
		});
	}

	private void callToInvest() {
		SFlowDetailBean sBean = new SFlowDetailBean();
		sBean.setUuid(uuid);
		NetUtils.send("invest/toFlowInvest.html", sBean, new EasyRequset(getActivity()) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				Gson gson = new Gson();
				// bean 换成购买数据，后面 use_money 和提交校验都读它。
				bean = gson.fromJson(data.toString(), RToFlowInvestBean.class);
				// 缺少时取 null，这样 onResume 会把它当作还没取到。
				sessionId = data.optString("session_id", null);
				redRate = data.optDouble("tender_red_package_rate", 0);
				redpacketList = new ArrayList<RRedpacketBean>();
				JSONArray array = data.optJSONArray("red_package_list");
				for (int i = 0; array != null && i < array.length(); i++) {
					RRedpacketBean red = gson.fromJson(array.get(i).toString(), RRedpacketBean.class);
					// 每个红包交给选择页之前，状态都先置为 0。
					red.setStatus(0);
					redpacketList.add(red);
				}
				showBean();
				viewHolder.available_balance.setText(AppTools.scienceTurnNum(bean.getUse_money()));
			}
		});
	}

	private void showBean() {
		// 例如总份数 100、已售 40，剩余 60。
		remainCopies = bean.getTotal_copies() - bean.getYes_copies();
		viewHolder.each_money.setText(MathUtils.getNumberString(bean.getEach_money()));
		viewHolder.start_copies.setText(String.valueOf(bean.getStart_copies()));
		viewHolder.remain_copies.setText(String.valueOf(remainCopies));
	}

	private int getCopies() {
		String s = viewHolder.input_amount_edit.getText().toString().trim();
		// 空输入算 0 份，红包入口和提交都拿 0 当作还没输入。
		return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);
	}

	/** 实付金额（份数×每份金额－红包）和预期收益 */
	private void showPay() {
		// 例如 3 份 × 100 − 红包 5 = 295；收益用扣除红包前的金额 300 计算。
		double money = getCopies() * bean.getEach_money();
		viewHolder.pay_actual.setText(MathUtils.getNumberString(money - redpacketAmount));
		viewHolder.earning_money.setText(MathUtils.getNumberString(
				AppTools.calculate(apr, time, String.valueOf(money), style, isDay == 1)));
	}

	private void setListener() {
		viewHolder.input_amount_edit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// 详情到达之前的输入不做计算，因为还没有每份金额。
				if (bean == null) {
					return;
				}
				// 份数变化后已选红包清空
				redIds = "";
				redpacketAmount = 0;
				// 隐藏红包金额行，免得旧的抵扣金额还留在页面上。
				viewHolder.red_packet_amount_item.setVisibility(View.GONE);
				showPay();
			}
		});
		viewHolder.minus_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 减号键的下限是 max(1, 起投份数)：起投为 0 时减到 1 为止，起投为 5 时减到 5 为止；手动输入不受这个限制，由提交时校验。
				if (bean != null && getCopies() > Math.max(1, bean.getStart_copies())) {
					viewHolder.input_amount_edit.setText(String.valueOf(getCopies() - 1));
				}
			}
		});
		viewHolder.plus_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 加号键最多加到剩余份数。
				if (bean != null && getCopies() < remainCopies) {
					viewHolder.input_amount_edit.setText(String.valueOf(getCopies() + 1));
				}
			}
		});
		viewHolder.red_packet_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 没登录或购买数据还没返回时列表为 null，这时只提示没有红包。
				if (redpacketList == null || redpacketList.isEmpty()) {
					AppTools.toast(getString(R.string.invest_not_red_packet));
				} else if (getCopies() == 0) {
					AppTools.toast(getString(R.string.flow_input_copies));
				} else {
					Intent intent = new Intent();
					intent.putExtra("from", 1);
					intent.putExtra("ids", redIds);
					// 份数 × 每份金额 × redRate，见 redRate 处的例子。
					intent.putExtra("redMoney", getCopies() * bean.getEach_money() * redRate);
					intent.putExtra("list", (Serializable) redpacketList);
					ActivityUtils.push(getActivity(), InvestRedPacketAct.class, intent, REQUEST_REDPACKET);
				}
			}
		});
		viewHolder.pay_commit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (bean == null) {
					return;
				}
				// 没登录时只弹提示框，不做份数校验。
				if (!MyApplication.getInstance().isLoggedIn) {
					dia.getHintDialog(getActivity()).show();
					return;
				}
				int copies = getCopies();
				// 校验依次是：没输入、少于起投、超过剩余、实付超过余额，只提示第一条不满足的。
				double payActual = copies * bean.getEach_money() - redpacketAmount;
				if (copies == 0) {
					AppTools.toast(getString(R.string.flow_input_copies));
				} else if (copies < bean.getStart_copies()) {
					AppTools.toast(getString(R.string.flow_min_copies, String.valueOf(bean.getStart_copies())));
				} else if (copies > remainCopies) {
					AppTools.toast(getString(R.string.flow_max_copies));
				} else if (payActual > bean.getUse_money()) {
					AppTools.toast(getString(R.string.balance_not_enough));
				} else {
					// 提示中的金额是扣除红包后的实付。
					payDialog.setDialogHint(getString(R.string.rmb_signa) + MathUtils.getNumberString(payActual));
					payDialog.show();
				}
			}
		});
	}

	private void initDialog() {
		payDialog = new PayDialog(getActivity(), R.style.dialog_style);
		payDialog.setDialogCanceListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				payDialog.dismiss();
			}
		}, getString(R.string.app_cancle));
		payDialog.setDialogEnsuereListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// buy 会从 payDialog 读取输入的支付密码。
				buy();
				payDialog.dismiss();
			}
		}, getString(R.string.app_confirm));
		payDialog.setForgetTvListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("type", "pay");
				ActivityUtils.push(getActivity(), ForgetPwdAct.class, intent);
			}
		});
		payDialog.setDialogTitle(getString(R.string.pay_dialog_title));
	}

	private void buy() {
		// 下单时就记下扣除红包前的金额，交给成功页显示，之后份数再改也不影响。
		final double money = getCopies() * bean.getEach_money();
		SFlowInvestBean sBean = new SFlowInvestBean();
		sBean.setUuid(uuid);
		sBean.setCopies(getCopies());
		sBean.setSession_id(sessionId);
		// 支付密码用平台默认字符集取字节，再按 Base64.DEFAULT 编码后发送。
		sBean.setPaypwd(Base64.encodeToString(payDialog.getPayPsw().getBytes(), Base64.DEFAULT));
		sBean.setRed_envelope_ids(redIds);
		// 请求期间按钮不可点，防止重复下单。
		viewHolder.pay_commit_btn.setClickable(false);
		NetUtils.send("invest/doFlowInvest.html", sBean, new EasyRequset(getActivity(), viewHolder.pay_commit_btn) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				pollResult(data.getString("orderNo"), money);
			}
		});
	}

	/** 投标结果由支付方稍后给出：同 BuyFrag，1 秒后起每秒查询一次，查到为止或页面销毁为止 */
	private void pollResult(final String orderNo, final double money) {
		// Handler 绑定调用 pollResult 的线程，每次计时都通过它切回该线程，而不是在 Timer 自己的线程里执行。
		final Timer timer = new Timer();
		final Handler handler = new Handler();
		timer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				handler.post(new Runnable() {
					@Override
					public void run() {
						// 页面已销毁：停止查询
						if (getActivity() == null) {
							timer.cancel();
							return;
						}
						getResult(orderNo, money, timer);
					}
				});
			}
		}, 1000, 1000);
	}

	/** 查询投标结果，成功后打开投资成功页 */
	private void getResult(String orderNo, final double money, final Timer timer) {
		SBuyOrder order = new SBuyOrder();
		order.setOrderNo(orderNo);
		NetUtils.send("invest/getTenderResult.html", order, new EasyRequset(getActivity()) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				// 只要有答复就停止轮询，无论结果如何。
				timer.cancel();
				// result 为 2 时提示服务端给出的 result_html 并留在本页，其他值都按成功处理。
				if (data.getInt("result") == 2) {
					AppTools.toast(data.getString("result_html"));
				} else {
					AppTools.toast(getString(R.string.invest_success));
					Intent intent = new Intent();
					// 这里 uuid 以字符串传出，和本页收到的 long 类型不同。
					intent.putExtra("uuid", String.valueOf(uuid));
					intent.putExtra("invest_amount", money);
					ActivityUtils.push(getActivity(), InvestSucceedAct.class, intent);
					// 先打开成功页，再关闭本页。
					ActivityUtils.pop(getActivity());
				}
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_REDPACKET && resultCode == Activity.RESULT_OK) {
			redIds = data.getStringExtra("ids");
			// 选择页返回空串时不读 sum，抵扣金额按 0 计；例如返回 ids 非空、sum 为 8，实付就少 8。
			redpacketAmount = "".equals(redIds) ? 0 : data.getDoubleExtra("sum", 0);
			viewHolder.red_packet_amount_item.setVisibility(redpacketAmount > 0 ? View.VISIBLE : View.GONE);
			viewHolder.red_packet_amount_tv.setText(MathUtils.getNumberString(redpacketAmount) + getString(R.string.unit_yuan));
			showPay();
		}
	}
}
