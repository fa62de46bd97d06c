/*
 * Feeds a list view from BankBean rows. getView inflates an Item_bank holder only when no recycled
 * view is offered and keeps it in the view's tag. It then fills in the bank name and hands the
 * picture path to ImageLoader.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.BankBean;
import com.rd.app.utils.ImageLoader;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Item_bank;
import com.rd.framework.reflection.ReflectUtils;

import java.util.List;

/** The banks a card can be bound at; the last row has no divider. */
public class BankAdapter extends BaseAdapter {

	private Context context;
	private List<BankBean> list;

	public BankAdapter(Context context, List<BankBean> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list reports zero rows, so the list view asks for no views.
		return list == null ? 0 : list.size();
	}

	@Override
	public BankBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_bank viewHolder = null;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Item_bank.class, LayoutInflater.from(context), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Item_bank) convertView.getTag();
		}
		BankBean bean = list.get(position);
		viewHolder.bankitem_tv_name.setText(bean.getName());
		ImageLoader imageLoader = ImageLoader.getInstances(context);
		// The placeholder drawable is set on the loader before the display call that uses it.
		imageLoader.stub_id = R.drawable.banner_default;
		imageLoader.DisplayImage(bean.getPic_path(), viewHolder.bankitem_iv_icon);
		// Visibility is set both ways because a recycled view that was once the last row would
		// keep its hidden divider. For example, with 5 banks only position 4 hides it.
		viewHolder.moreitem_bompadline.setVisibility(position == list.size() - 1 ? View.GONE : View.VISIBLE);
		return convertView;
	}
}
