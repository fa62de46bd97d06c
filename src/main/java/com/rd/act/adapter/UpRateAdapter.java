/*
 * Shows RUpRateBean coupons in Item_uprate rows and recycles holders through the view tag. Each
 * row shows the rate increase with a percent string, the name and a formatted expiry time. The
 * from value set at construction chooses between a status background and a selection checkbox.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RUpRateBean;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Item_uprate;
import com.rd.framework.reflection.ReflectUtils;

import java.util.List;

public class UpRateAdapter extends BaseAdapter {

	private Context context;
	private List<RUpRateBean> list;
	/**
	 * 0 shows each coupon's status background and hides the checkbox. Any other value shows a
	 * selectable checkbox with a fixed background.
	 */
	private int from = 0;

	public UpRateAdapter(Context context, List<RUpRateBean> list, int from) {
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
	public RUpRateBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_uprate viewHolder = null;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Item_uprate.class, LayoutInflater.from(context), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Item_uprate) convertView.getTag();
		}
		RUpRateBean bean = list.get(position);
		viewHolder.redpacket_tv_amount.setText(bean.getUp_apr() + context.getString(R.string.home_percent));
		viewHolder.redpacket_tv_title.setText(bean.getName());
		// The expiry timestamp is formatted with the given pattern and appended after the
		// localised label.
		viewHolder.redpacket_tv_time.setText(context.getString(R.string.expiration_time) + AppTools.timestampTotime(bean.getExpired_time(), "yyyy-MM-dd HH:mm:ss"));
		if (from == 0) {
			// Status 0 gets red_packet, 1 gets used, and any other value falls to overdue.
			if (bean.getStatus() == 0) {
				viewHolder.uprate_all.setBackgroundResource(R.drawable.red_packet);
			} else if (bean.getStatus() == 1) {
				viewHolder.uprate_all.setBackgroundResource(R.drawable.used);
			} else {
				viewHolder.uprate_all.setBackgroundResource(R.drawable.overdue);
			}
			viewHolder.redpacket_ck_select.setVisibility(View.GONE);
		} else {
			// Any nonzero choose value ticks the box, so 1 and 2 both show checked and 0 shows
			// unchecked. The state is set on every bind because a recycled row keeps its old
			// checkbox state.
			viewHolder.redpacket_ck_select.setChecked(bean.getChoose() != 0);
			viewHolder.uprate_all.setBackgroundResource(R.drawable.red_packet);
			viewHolder.redpacket_ck_select.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
