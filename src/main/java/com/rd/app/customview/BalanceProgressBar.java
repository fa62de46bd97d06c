/*
 * Draws a single rounded bar that is always in the divider colour, centred vertically in the view
 * with 16dp on each side.
 */
package com.rd.app.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.rd.dljr.R;

/**
 * 余额页顶部的比例条（页面没有给它设置份额，只画出底条）
 */
public class BalanceProgressBar extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Reused on every draw to avoid allocating a new one.
	 */
	private final RectF bar = new RectF();

	public BalanceProgressBar(Context context) {
		this(context, null);
	}

	public BalanceProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = getResources().getDisplayMetrics().density;
		// Example at density 2: height 20px, margin 32px. In a 1080x60 view, top is 20 and the bar
		// spans (32, 20, 1048, 40).
		float height = 10 * density;
		float margin = 16 * density;
		float top = (getHeight() - height) / 2;
		bar.set(margin, top, getWidth() - margin, top + height);
		paint.setColor(getResources().getColor(R.color.divider));
		// A radius of half the height, 10px in the example, makes both ends fully round.
		canvas.drawRoundRect(bar, height / 2, height / 2, paint);
	}
}
