/*
 * Shows red packets with their amount, name and expiry time. The mode passed at construction
 * decides the rest of the row. Mode 0 shows each packet's state as a background image plus a cash
 * flag. Any other mode shows a selection check box, driven by the packet's choose value, on the
 * default background.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RRedpacketBean;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Item_redpacket;
import com.rd.framework.reflection.ReflectUtils;

import java.util.List;

public class RedpacketAdapter extends BaseAdapter {

	private Context context;
	private List<RRedpacketBean> list;
	/**
	 * Fixed at construction; only 0 is handled apart, and every other value uses the selection
	 * layout.
	 */
	private int from = 0;

	public RedpacketAdapter(Context context, List<RRedpacketBean> list, int from) {
		super();
		this.from = from;
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public RRedpacketBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_redpacket viewHolder = null;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Item_redpacket.class, LayoutInflater.from(context), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Item_redpacket) convertView.getTag();
		}
		RRedpacketBean bean = list.get(position);
		// The amount is followed by the unit_yuan string, e.g. an amount of 10 becomes 10 followed
		// by that unit text.
		viewHolder.redpacket_tv_amount.setText(bean.getAmount() + context.getString(R.string.unit_yuan));
		viewHolder.redpacket_tv_title.setText(bean.getName());
		// The expiry time is formatted as given, without scaling.
		viewHolder.redpacket_tv_time.setText(context.getString(R.string.expiration_time) + AppTools.timestampTotime(bean.getExpired_time(), "yyyy-MM-dd HH:mm:ss"));
		if (from == 0) {
			// Statuses -1 and 2 share the overdue image; a status outside -1 to 4 sets no
			// background here.
			if (bean.getStatus() == -1) {
				viewHolder.redpacket_all.setBackgroundResource(R.drawable.overdue);
			} else if (bean.getStatus() == 0) {
				viewHolder.redpacket_all.setBackgroundResource(R.drawable.red_packet);
			} else if (bean.getStatus() == 1) {
				viewHolder.redpacket_all.setBackgroundResource(R.drawable.used);
			} else if (bean.getStatus() == 2) {
				viewHolder.redpacket_all.setBackgroundResource(R.drawable.overdue);
			} else if (bean.getStatus() == 3) {
				viewHolder.redpacket_all.setBackgroundResource(R.drawable.invalid);
			} else if (bean.getStatus() == 4) {
				viewHolder.redpacket_all.setBackgroundResource(R.drawable.freezing);
			}
			
			// The cash flag shows only for status 0 with type 1 and is hidden otherwise.
			if (bean.getStatus() == 0 && bean .getType() == 1) {  
				viewHolder.cash_flag.setVisibility(View.VISIBLE);
			}else{
				viewHolder.cash_flag.setVisibility(View.GONE);
			}
			
			viewHolder.redpacket_ck_select.setVisibility(View.GONE);
		} else {
			// Any nonzero choose value counts as checked.
			viewHolder.redpacket_ck_select.setChecked(bean.getChoose() == 0 ? false : true);
			viewHolder.redpacket_all.setBackgroundResource(R.drawable.red_packet);
			viewHolder.redpacket_ck_select.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
