/*
 * Inflates the detail header with 16dp padding and fills it through one setter per field. Each
 * text setter goes through setText. setProgress animates the progress bar from 0 to the target,
 * and dismiss cancels any running animation.
 */
package com.rd.app.customview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rd.dljr.R;

/**
 * 产品/债权详情页头部：名称、年化收益、期限、起投金额、进度和金额
 */
public class ProductDetailHeader extends LinearLayout {

	private ProgressBar pbProgress;
	/** 进度条从 0 走到目标进度的动画 */
	private ObjectAnimator progressAnim;

	public ProductDetailHeader(Context context) {
		this(context, null);
	}

	public ProductDetailHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// 16dp in pixels, for example 32px at density 2, applied on all four sides.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
		LayoutInflater.from(context).inflate(R.layout.view_product_detail_header, this, true);
		pbProgress = (ProgressBar) findViewById(R.id.header_pb_progress);
	}

	/**
	 * The id must name a TextView in the inflated layout, or the cast fails.
	 */
	private void setText(int id, String text) {
		((TextView) findViewById(id)).setText(text);
	}

	public void setProductName(String name) {
		setText(R.id.header_tv_name, name);
	}

	public void setApr(String apr) {
		setText(R.id.header_tv_apr, apr);
	}

	public void setInvest_deadline_label(String label) {
		setText(R.id.header_tv_deadline_label, label);
	}

	public void setInvestDeadline(String deadline) {
		setText(R.id.header_tv_deadline, deadline);
	}

	public void setTimeLimitUnit(String unit) {
		setText(R.id.header_tv_deadline_unit, unit);
	}

	public void setInvestMinLabel(String label) {
		setText(R.id.header_tv_min_label, label);
	}

	public void setInvestMinMoney(String money) {
		setText(R.id.header_tv_min_money, money);
	}

	/** 进度 0..100，带动画 */
	public void setProgress(int progress) {
		// Cancels an earlier animation first, so two animators never drive the bar at the same
		// time.
		dismiss();
		// Drives the ProgressBar's progress property. The target is clamped: 130 becomes 100 and
		// -5 becomes 0, and every call starts again from 0.
		progressAnim = ObjectAnimator.ofInt(pbProgress, "progress", 0, Math.max(0, Math.min(100, progress)));
		progressAnim.setDuration(800);
		progressAnim.start();
	}

	public void setTvProgress(String progress) {
		setText(R.id.header_tv_progress, progress);
	}

	public void setTotalAmountLabel(String label) {
		setText(R.id.header_tv_total_label, label);
	}

	public void setTotalAmount(String amount) {
		setText(R.id.header_tv_total, amount);
	}

	public void setTotalAmountUnit(String unit) {
		setText(R.id.header_tv_total_unit, unit);
	}

	public void setRemainAmount(String amount) {
		setText(R.id.header_tv_remain, amount);
	}

	public void setRemainAmountUnit(String unit) {
		setText(R.id.header_tv_remain_unit, unit);
	}

	/** 页面销毁时停止进度动画 */
	public void dismiss() {
		// Safe to call more than once; the null check skips it when nothing is running.
		if (progressAnim != null) {
			progressAnim.cancel();
			progressAnim = null;
		}
	}
}
