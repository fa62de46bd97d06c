/*
 * Fills the Record_listview_item row layout with fund records: the name, the full date and time,
 * the money, and the hide_to_username value in the column the other record lists use for status.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RCollecionBean;
import com.rd.app.utils.AppTools;
import com.rd.dljr.viewholder.Record_listview_item;
import com.rd.framework.reflection.ReflectUtils;

import java.util.List;

/**
 * 资金记录列表适配器
 * 
 *
 */
public class CollectionListAdapter extends BaseAdapter {
	private List<RCollecionBean> list;// 数据
	private Context mContext; // 上下文

	public CollectionListAdapter(Context mContext, List<RCollecionBean> list) {
		super();
		this.list = list;
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// list must be non-null; there is no null guard.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Record_listview_item viewHolder;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Record_listview_item.class, LayoutInflater.from(mContext), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Record_listview_item) convertView.getTag();
		}

		// 数据填充
		RCollecionBean record = list.get(position);
		viewHolder.invest_name_tv.setText(record.getName());
		// addtime is passed unscaled and shown with seconds, whereas InvestRecordAdapter
		// multiplies its parsed time by 1000 first.
		viewHolder.invest_time_tv.setText(AppTools.timestampTotime(record.getAddtime(), "yyyy-MM-dd HH:mm:ss"));
		// Money is set exactly as returned, with no unit or sign added.
		viewHolder.invest_money_tv.setText(record.getMoney());
		viewHolder.invest_status_tv.setText(record.getHide_to_username());

		return convertView;
	}

}
