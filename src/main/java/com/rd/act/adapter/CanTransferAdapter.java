/*
 * Lists the user's transferable holdings and opens the transfer screen for the tapped row. Each
 * row shows name, rate, days held and remaining money, and its transfer button gets a new click
 * listener bound to that row's bean. The upper and lower bond rate bounds arrive separately
 * through notifyDataSetChanged(double, double) and are read when a button is tapped.
 */
package com.rd.act.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.activity.DoTransferAct;
import com.rd.app.bean.r.RMyTransferBean;
import com.rd.dljr.viewholder.Cantransfer_list_item;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.reflection.ReflectUtils;

import java.util.List;

/**
 * 我的债权，可转让列表适配器
 * 
 *
 */
public class CanTransferAdapter extends BaseAdapter  {
	private List<RMyTransferBean> list;
	private Context context;
	/**
	 * Both bounds stay 0.0 until notifyDataSetChanged(double, double) is called. The listener
	 * reads them when the button is clicked, so it always sends the latest values.
	 */
	private double bond_apr_h;
	private double bond_apr_l;

	public CanTransferAdapter(Context context, List<RMyTransferBean> list) {
		super();
		this.context = context;
		this.list = list;

	}

	/**
	 * Stores the bounds before notifying, so the redrawn rows see the new values. The plain
	 * notifyDataSetChanged() leaves the bounds as they were.
	 */
	public void notifyDataSetChanged(double bond_apr_h,double bond_apr_l) {
		this.bond_apr_h = bond_apr_h;
		this.bond_apr_l = bond_apr_l;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {

		return list == null ? 0 : list.size();
	}

	@Override
	public RMyTransferBean getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Cantransfer_list_item viewHolder;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Cantransfer_list_item.class, LayoutInflater.from(context), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Cantransfer_list_item) convertView.getTag();
		}
		// 获取当前位置Item对象
		final RMyTransferBean bean = getItem(position);
		// Rate and days held get their "%" and "天" suffixes appended here, while the remaining
		// money is shown bare.
		viewHolder.product_name.setText(bean.getBorrow_name());// 项目名称

		viewHolder.apr.setText(String.valueOf(bean.getApr()) + "%");// 年利率
		viewHolder.remain_days.setText(String.valueOf(bean.getHold_days()) + "天");// 持有天数
		viewHolder.can_tranfer_money.setText(String.valueOf(bean.getRemain_money()));// 转让金额
		// The listener is replaced on every bind, so a recycled row's button sends the bean now at
		// this position, not the one the row was first built for.
		viewHolder.transfer_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				i.putExtra("bond_apr_h", bond_apr_h);
				i.putExtra("bond_apr_l", bond_apr_l);
				i.putExtra("remain_money", bean.getRemain_money());
				i.putExtra("id", bean.getId());
				i.putExtra("kfid", bean.getKfid());
				i.putExtra("type", bean.getType());
				// 债权名
				i.putExtra("name", bean.getBorrow_name());
				// 投资id
				i.putExtra("borrow_tender_id", bean.getBorrow_tender_id());
				// 项目id
				i.putExtra("borrow_id", bean.getBorrow_id());
				// context is cast to Activity here, so the adapter must be built with an Activity;
				// otherwise the tap throws ClassCastException.
				ActivityUtils.push((Activity) context, DoTransferAct.class, i, 1);
			}
		});//转让

		return convertView;
	}

}
