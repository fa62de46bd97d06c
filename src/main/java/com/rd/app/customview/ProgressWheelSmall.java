/*
 * Draws a ring with a full background track and an arc for the progress.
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
 * 列表里的小进度环，进度 0..100
 */
public class ProgressWheelSmall extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	/**
	 * Always kept in 0..100 by setProgress.
	 */
	private int progress;

	public ProgressWheelSmall(Context context) {
		this(context, null);
	}

	public ProgressWheelSmall(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.STROKE);
		// The stroke width is 3dp, for example 6px at density 2.
		paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
	}

	public void setProgress(int progress) {
		// Clamps the value, for example 150 becomes 100, then redraws.
		this.progress = Math.max(0, Math.min(100, progress));
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The ring is inset by half the stroke so the stroke stays inside the padding.
		float half = paint.getStrokeWidth() / 2;
		oval.set(getPaddingLeft() + half, getPaddingTop() + half,
				getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
		paint.setColor(getResources().getColor(R.color.divider));
		canvas.drawArc(oval, 0, 360, false, paint);
		paint.setColor(getResources().getColor(R.color.app_tv_organge));
		// The arc starts at the top (-90 degrees) and runs clockwise at 3.6 degrees per percent.
		// Example: 25 draws 90 degrees, up to the right.
		canvas.drawArc(oval, -90, progress * 3.6f, false, paint);
	}
}
