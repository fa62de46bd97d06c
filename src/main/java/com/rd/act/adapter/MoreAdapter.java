/*
 * Adapts VItemBean rows for a list view. Each new view gets an Item_more holder stored in its tag,
 * recycled views reuse that holder, and the holder's setData fills the row from the bean at that
 * position.
 */
package com.rd.act.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.VItemBean;
import com.rd.dljr.viewholder.Item_more;
import com.rd.framework.reflection.ReflectUtils;

import java.util.List;

/** Settings-style rows; the screens handle the clicks. */
public class MoreAdapter extends BaseAdapter {

	private List<VItemBean> list;

	public MoreAdapter(List<VItemBean> list) {
		super();
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public VItemBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_more viewHolder = null;
		if (convertView == null) {
			// The inflater comes from the parent's context, since this adapter holds no Context of
			// its own.
			viewHolder = ReflectUtils.injectViewHolder(Item_more.class, LayoutInflater.from(parent.getContext()), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Item_more) convertView.getTag();
		}
		viewHolder.setData(list.get(position));
		return convertView;
	}
}
