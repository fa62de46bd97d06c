/*
 * Gives each screen a view holder of type T and a shared title bar. onCreateView asks ReflectUtils
 * to build the holder from the class that holderClass finds, and returns the holder's root view.
 * Because viewHolder stays null until onCreateView has run, subclasses call setHeader from
 * onActivityCreated or later. addArguments lets callers add serializable values to one arguments
 * Bundle, one at a time.
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rd.core.view.self.popup.GetDialog;
import com.rd.dljr.R;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.reflection.ReflectUtils;
import com.rd.framework.viewholder.AbstractViewHolder;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A screen on the view holder T: onCreateView inflates T's layout and fills viewHolder.
 */
public abstract class BasicFragment<T extends AbstractViewHolder> extends Fragment {
	/**
	 * Set in onCreateView; every other member here that reads it needs that step to have run
	 * first.
	 */
	protected T viewHolder;
	/**
	 * Dialog helper for subclasses; FlowDetailFrag uses it for its hint dialog when the user is
	 * not logged in.
	 */
	protected GetDialog dia = new GetDialog();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		viewHolder = ReflectUtils.injectViewHolder(holderClass(), inflater, container);
		return viewHolder.getRootView();
	}

	public T getViewHolder() {
		return viewHolder;
	}

	/** Title bar: the title, and the back arrow when showBack (a null listener closes the screen). */
	protected void setHeader(boolean showBack, String title, View.OnClickListener backListener) {
		View root = viewHolder.getRootView();
		TextView tvTitle = (TextView) root.findViewById(R.id.actionbar_tv_title);
		if (tvTitle != null) {
			tvTitle.setText(title);
		}
		View back = root.findViewById(R.id.include_iv_left);
		View backArea = root.findViewById(R.id.actionbar_ll_left);
		if (back != null) {
			back.setVisibility(showBack ? View.VISIBLE : View.GONE);
			back.setOnClickListener(backListener != null ? backListener : new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ActivityUtils.pop(getActivity());
				}
			});
		}
		if (backArea != null) {
			backArea.setVisibility(showBack ? View.VISIBLE : View.GONE);
		}
	}

	/** As above, with a text button on the right; an empty text hides it and drops its listener. */
	protected void setHeader(boolean showBack, String title, String rightText, View.OnClickListener rightListener) {
		// Passing null gives the right-button form the default back action, which pops the host
		// activity.
		setHeader(showBack, title, null);
		View root = viewHolder.getRootView();
		TextView tvRight = (TextView) root.findViewById(R.id.actionbar_tv_right);
		View rightArea = root.findViewById(R.id.actionbar_ll_right);
		// A null or empty rightText counts as hidden, so an old listener can't fire on an
		// invisible button.
		boolean show = rightText != null && rightText.length() > 0;
		if (tvRight != null) {
			tvRight.setText(rightText);
			tvRight.setOnClickListener(show ? rightListener : null);
			tvRight.setVisibility(show ? View.VISIBLE : View.GONE);
		}
		if (rightArea != null) {
			rightArea.setVisibility(show ? View.VISIBLE : View.GONE);
		}
	}

	protected void addArguments(String key, Serializable value) {
		// The Bundle is created on first use and stored, so later calls add to the same arguments.
		Bundle args = getArguments();
		if (args == null) {
			args = new Bundle();
			setArguments(args);
		}
		args.putSerializable(key, value);
	}

	/** T, read from the generic superclass BasicFragment<T> of this screen's class. */
	@SuppressWarnings("unchecked")
	private Class<T> holderClass() {
		Class<?> c = getClass();
		// Walks up from the concrete class until it reaches the class that extends BasicFragment
		// directly; for RiskTab the loop runs zero times.
		while (c.getSuperclass() != BasicFragment.class) {
			c = c.getSuperclass();
		}
		// That direct subclass must name a concrete class for T; a raw or type-variable superclass
		// makes one of these casts throw ClassCastException.
		Type type = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
		return (Class<T>) type;
	}
}
