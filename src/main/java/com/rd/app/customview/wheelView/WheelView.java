package com.rd.app.customview.wheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import com.rd.dljr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：显示 5 项，中间为当前项；上下拖动、快速滑动或点击上下方切换当前项
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private final List<OnWheelChangedListener> listeners = new ArrayList<OnWheelChangedListener>();
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();
	private final int touchSlop;
	private final int minFlingVelocity;
	private ArrayWheelAdapter<?> adapter;
	private int currentItem;
	/** 拖动中的偏移，向下为正，不超过半项 */
	private float scrollOffset;
	private float downY, lastY;
	private VelocityTracker velocityTracker;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
		textPaint.setTextAlign(Paint.Align.CENTER);
		linePaint.setColor(getResources().getColor(R.color.divider));
		linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
	}

	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		if (currentItem >= getCount()) {
			currentItem = 0;
		}
		scrollOffset = 0;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		index = Math.max(0, Math.min(getCount() - 1, index));
		if (index != currentItem) {
			int old = currentItem;
			currentItem = index;
			for (OnWheelChangedListener listener : listeners) {
				listener.onChanged(this, old, index);
			}
		}
		invalidate();
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		listeners.add(listener);
	}

	private int getCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private float getItemHeight() {
		return getHeight() / (float) VISIBLE_ITEMS;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float itemHeight = getItemHeight();
		float centerY = getHeight() / 2f;
		canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
		canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (index < 0 || index >= getCount()) {
				continue;
			}
			boolean current = i == 0;
			textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, current ? 17 : 15, getResources().getDisplayMetrics()));
			textPaint.setColor(getResources().getColor(current ? R.color.app_tv_black1 : R.color.app_tv_black3));
			float y = centerY + i * itemHeight + scrollOffset;
			float baseline = y - (textPaint.descent() + textPaint.ascent()) / 2;
			canvas.drawText(adapter.getItemText(index).toString(), getWidth() / 2f, baseline, textPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);
		float y = event.getY();
		float itemHeight = getItemHeight();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = y;
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			scrollOffset += y - lastY;
			lastY = y;
			// 每拖过半项就换一项
			while (scrollOffset > itemHeight / 2 && currentItem > 0) {
				scrollOffset -= itemHeight;
				setCurrentItem(currentItem - 1);
			}
			while (scrollOffset < -itemHeight / 2 && currentItem < getCount() - 1) {
				scrollOffset += itemHeight;
				setCurrentItem(currentItem + 1);
			}
			scrollOffset = Math.max(-itemHeight / 2, Math.min(itemHeight / 2, scrollOffset));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			velocityTracker.computeCurrentVelocity(1000);
			float velocity = velocityTracker.getYVelocity();
			if (Math.abs(y - downY) < touchSlop) {
				// 点击中间项上方或下方
				if (y < getHeight() / 2f - itemHeight / 2) {
					setCurrentItem(currentItem - 1);
				} else if (y > getHeight() / 2f + itemHeight / 2) {
					setCurrentItem(currentItem + 1);
				}
			} else if (Math.abs(velocity) > minFlingVelocity) {
				// 快速滑动：按 0.2 秒的滑动距离多走几项
				setCurrentItem(currentItem - Math.round(velocity * 0.2f / itemHeight));
			}
			// fall through
		case MotionEvent.ACTION_CANCEL:
			scrollOffset = 0;
			velocityTracker.recycle();
			velocityTracker = null;
			invalidate();
			break;
		}
		return true;
	}
}
