package com.rd.app.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rd.dljr.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 手势密码盘。手指经过的点按顺序连成图案，抬起时以点序号串（如 "0124"，0..8 按行排列）回调。
 * 图案保留显示，直到再次按下或 clearPattern()。
 */
public class LockPatternView extends View {

	public interface OnPatternListener {
		void onPatternDetected(String pattern);
	}

	private final List<Integer> cells = new ArrayList<Integer>();
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnPatternListener listener;
	private boolean drawing;
	private float touchX, touchY;

	public LockPatternView(Context context) {
		this(context, null);
	}

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		int brand = getResources().getColor(R.color.brand);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(2 * density);
		dotPaint.setColor(brand);
		linePaint.setColor(brand);
		linePaint.setStrokeWidth(3 * density);
		linePaint.setStrokeCap(Paint.Cap.ROUND);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	/** 清除已画的图案 */
	public void clearPattern() {
		cells.clear();
		drawing = false;
		invalidate();
	}

	private float cellSize() {
		return Math.min(getWidth(), getHeight()) / 3f;
	}

	private float centerX(int cell) {
		return (getWidth() - 3 * cellSize()) / 2 + (cell % 3 + 0.5f) * cellSize();
	}

	private float centerY(int cell) {
		return (getHeight() - 3 * cellSize()) / 2 + (cell / 3 + 0.5f) * cellSize();
	}

	/** 把手指所在的、尚未选中的点加入图案 */
	private void addCellAt(float x, float y) {
		float hit = cellSize() * 0.35f;
		for (int cell = 0; cell < 9; cell++) {
			float dx = x - centerX(cell);
			float dy = y - centerY(cell);
			if (dx * dx + dy * dy <= hit * hit && !cells.contains(cell)) {
				cells.add(cell);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		touchX = event.getX();
		touchY = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			cells.clear();
			drawing = true;
			getParent().requestDisallowInterceptTouchEvent(true);
			addCellAt(touchX, touchY);
			break;
		case MotionEvent.ACTION_MOVE:
			if (drawing) {
				addCellAt(touchX, touchY);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (drawing) {
				drawing = false;
				if (!cells.isEmpty() && listener != null) {
					listener.onPatternDetected(getPattern());
				}
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			clearPattern();
			break;
		}
		invalidate();
		return true;
	}

	private String getPattern() {
		StringBuilder sb = new StringBuilder();
		for (int cell : cells) {
			sb.append(cell);
		}
		return sb.toString();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float size = cellSize();
		for (int i = 1; i < cells.size(); i++) {
			canvas.drawLine(centerX(cells.get(i - 1)), centerY(cells.get(i - 1)),
					centerX(cells.get(i)), centerY(cells.get(i)), linePaint);
		}
		if (drawing && !cells.isEmpty()) {
			int last = cells.get(cells.size() - 1);
			canvas.drawLine(centerX(last), centerY(last), touchX, touchY, linePaint);
		}
		for (int cell = 0; cell < 9; cell++) {
			boolean selected = cells.contains(cell);
			ringPaint.setColor(getResources().getColor(selected ? R.color.brand : R.color.divider));
			canvas.drawCircle(centerX(cell), centerY(cell), size * 0.3f, ringPaint);
			if (selected) {
				canvas.drawCircle(centerX(cell), centerY(cell), size * 0.1f, dotPaint);
			}
		}
	}
}
