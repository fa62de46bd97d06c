package com.rd.app.utils;

import android.content.pm.PackageManager;
import android.widget.Toast;

import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.custom.MyApplication;
import com.rd.app.custom.SharedInfo;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import library.PullToRefreshBase;
import library.PullToRefreshListView;

public class AppTools {

	public static void toast(String msg) {
		Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
	}

	public static boolean checkStringNoNull(String s) {
		return s != null && s.length() > 0;
	}

	public static boolean checkMobile(String s) {
		return s != null && s.matches("1[3-9]\\d{9}");
	}

	public static boolean checkEmail(String s) {
		return s != null && s.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}

	/** 6 to 16 characters, letters and digits both. */
	public static boolean checkPwd(String s) {
		return s != null && s.matches("(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}");
	}

	/** 身份证号: 15 digits, or 17 digits and a digit or X. */
	public static boolean isCard(String s) {
		return s != null && s.matches("\\d{15}|\\d{17}[\\dXx]");
	}

	public static boolean checkMoney(String s) {
		try {
			Double.parseDouble(s);
			return true;
		} catch (RuntimeException e) {
			return false;
		}
	}

	/**
	 * 预期收益 of amount at the yearly rate apr (percent) over timeLimit days or months. Repayment
	 * style 1 (等额本息) pays monthly instalments; the other styles earn simple interest. Rounded
	 * half-up to the cent.
	 */
	public static double calculate(String apr, String timeLimit, String amount, int repaymentStyle, boolean isDay) {
		double money = Double.parseDouble(amount);
		double rate = Double.parseDouble(apr) / 100;
		int time = Integer.parseInt(timeLimit);
		if (isDay) {
			return BigDecimalUtil.round(money * rate * time / 365);
		}
		if (repaymentStyle == 1) {
			double monthRate = rate / 12;
			double pow = Math.pow(1 + monthRate, time);
			return BigDecimalUtil.round(money * monthRate * pow / (pow - 1) * time - money);
		}
		return BigDecimalUtil.round(money * rate * time / 12);
	}

	/** The amount as a plain number with two decimals. */
	public static String scienceTurnNum(double value) {
		return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/** The amount as a plain number, at most two decimals and no trailing zeros. */
	public static String scienceTurnNum1(double value) {
		BigDecimal d = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros();
		return d.scale() < 0 ? d.setScale(0).toPlainString() : d.toPlainString();
	}

	public static String timestampTotime(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	/** Pull-up loading stays only while pages are left. */
	public static void closePullBottomRefresh(PullToRefreshListView listView, int pageSize, int page, int pageTotal) {
		listView.setMode(page >= pageTotal ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
	}

	/** The parameters every request carries: the logged-in user's id and token. */
	public static Map<String, String> getNetBasicBean() {
		Map<String, String> basic = new LinkedHashMap<String, String>();
		RUserInfoBean user = SharedInfo.getInstance().getUserInfoBean();
		if (user != null) {
			basic.put("user_id", String.valueOf(user.getUser_id()));
			basic.put("token", user.getToken());
		}
		return basic;
	}

	public static String getWebUrl(String url, Map<String, String> params) {
		StringBuilder sb = new StringBuilder(url).append('?');
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.charAt(sb.length() - 1) != '?') {
					sb.append('&');
				}
				sb.append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	public static String getVersion() {
		MyApplication app = MyApplication.getInstance();
		try {
			return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
