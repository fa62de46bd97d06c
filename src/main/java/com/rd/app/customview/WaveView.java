package com.rd.app.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 账户页头部背景：底部两道缓慢移动的波浪
 */
public class WaveView extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path path = new Path();
	private ValueAnimator animator;
	/** 波浪相位，0..2π */
	private float phase;

	public WaveView(Context context) {
		this(context, null);
	}

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x33FFFFFF);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		animator = ValueAnimator.ofFloat(0f, (float) (2 * Math.PI));
		animator.setDuration(3000);
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				phase = (Float) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		if (animator != null) {
			animator.cancel();
			animator = null;
		}
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = getWidth();
		int h = getHeight();
		if (w == 0 || h == 0) {
			return;
		}
		drawWave(canvas, w, h, phase, h / 16f);
		drawWave(canvas, w, h, phase + (float) Math.PI / 2, h / 12f);
	}

	private void drawWave(Canvas canvas, int w, int h, float offset, float amplitude) {
		float base = h - amplitude * 2;
		path.reset();
		path.moveTo(0, h);
		for (int x = 0; x <= w; x += 8) {
			double angle = 2 * Math.PI * x / w + offset;
			path.lineTo(x, (float) (base + amplitude * Math.sin(angle)));
		}
		path.lineTo(w, h);
		path.close();
		canvas.drawPath(path, paint);
	}
}
