// Stand-in for the pull-to-refresh library's base view (repackaged as "library"):
// a vertical LinearLayout holding the refreshable view; a drag down at its top or up at its end
// reports a refresh to the listener, and further pulls are ignored until onRefreshComplete().
package library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

		boolean allowsStart() {
			return this == PULL_FROM_START || this == BOTH;
		}

		boolean allowsEnd() {
			return this == PULL_FROM_END || this == BOTH;
		}
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private static final int PULL_NONE = 0, PULL_START = 1, PULL_END = 2;

	private final T mRefreshableView;
	/** The status row ("下拉刷新"); a wrapper whose text is shown only while pulling or refreshing. */
	private final FrameLayout mHeader;
	private final TextView mHeaderText;
	private final int mTouchSlop;

	private Mode mMode = Mode.PULL_FROM_START;
	private boolean mRefreshing;
	private OnRefreshListener<T> mListener;
	private OnRefreshListener2<T> mListener2;

	private float mDownY;
	private int mPull = PULL_NONE;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		mHeaderText = new TextView(context);
		mHeaderText.setText("下拉刷新");
		mHeaderText.setGravity(Gravity.CENTER);
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		mHeaderText.setPadding(0, pad, 0, pad);
		mHeaderText.setVisibility(GONE);
		mHeader = new FrameLayout(context);
		mHeader.addView(mHeaderText, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		mRefreshableView = createRefreshableView(context, attrs);
		// the XML attributes were meant for this wrapper: don't repeat id, padding, background, visibility
		mRefreshableView.setId(View.NO_ID);
		mRefreshableView.setPadding(0, 0, 0, 0);
		mRefreshableView.setBackground(null);
		mRefreshableView.setVisibility(VISIBLE);
		placeHeader(mHeader);
		super.addView(mRefreshableView, -1, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
	}

	/** Builds the wrapped view (called from the constructor). */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Puts the status row in place; by default above the refreshable view. */
	protected void placeHeader(View header) {
		super.addView(header, -1, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	public final Mode getMode() {
		return mMode;
	}

	public final boolean isRefreshing() {
		return mRefreshing;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mListener = listener;
		mListener2 = null;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mListener2 = listener;
		mListener = null;
	}

	/** Ends the refresh: hides the status row and accepts pulls again. */
	public final void onRefreshComplete() {
		mRefreshing = false;
		mHeaderText.setText("下拉刷新");
		mHeaderText.setVisibility(GONE);
	}

	private boolean readyForStart() {
		return mMode.allowsStart() && !mRefreshableView.canScrollVertically(-1);
	}

	private boolean readyForEnd() {
		return mMode.allowsEnd() && !mRefreshableView.canScrollVertically(1);
	}

	private int threshold() {
		return getHeight() > 0 ? Math.max(getHeight() / 5, mTouchSlop) : 100;
	}

	/** Starts a pull when a move passes the touch slop in an allowed direction. */
	private boolean startPull(float y) {
		if (mRefreshing || mMode == Mode.DISABLED) {
			return false;
		}
		float dy = y - mDownY;
		if (dy > mTouchSlop && readyForStart()) {
			mPull = PULL_START;
		} else if (dy < -mTouchSlop && readyForEnd()) {
			mPull = PULL_END;
		}
		return mPull != PULL_NONE;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mPull = PULL_NONE;
			return false;
		case MotionEvent.ACTION_MOVE:
			return mPull != PULL_NONE || startPull(ev.getY());
		default:
			return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// reached only when no child took the touch
			mDownY = ev.getY();
			mPull = PULL_NONE;
			return !mRefreshing && mMode != Mode.DISABLED;
		case MotionEvent.ACTION_MOVE:
			if (mPull == PULL_NONE && !startPull(ev.getY())) {
				return true;
			}
			if (mPull == PULL_START) {
				mHeaderText.setVisibility(VISIBLE);
				mHeaderText.setText(ev.getY() - mDownY > threshold() ? "松开刷新" : "下拉刷新");
			}
			return true;
		case MotionEvent.ACTION_UP:
			float dy = ev.getY() - mDownY;
			int pull = mPull;
			mPull = PULL_NONE;
			if (pull == PULL_START && dy > threshold()) {
				refresh(true);
			} else if (pull == PULL_END && -dy > threshold()) {
				refresh(false);
			} else if (!mRefreshing) {
				onRefreshComplete();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			mPull = PULL_NONE;
			if (!mRefreshing) {
				onRefreshComplete();
			}
			return true;
		default:
			return true;
		}
	}

	private void refresh(boolean fromStart) {
		mRefreshing = true;
		if (fromStart) {
			mHeaderText.setText("正在刷新...");
			mHeaderText.setVisibility(VISIBLE);
		}
		if (mListener != null) {
			mListener.onRefresh(this);
		} else if (mListener2 != null) {
			if (fromStart) {
				mListener2.onPullDownToRefresh(this);
			} else {
				mListener2.onPullUpToRefresh(this);
			}
		}
	}
}
