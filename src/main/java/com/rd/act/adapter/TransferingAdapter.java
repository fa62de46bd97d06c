/*
 * Binds each RMyTransferBean to a Transfering_list_item row and recycles holders through the view
 * tag. Every row's stop button is wired to the single listener given at construction.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RMyTransferBean;
import com.rd.dljr.viewholder.Transfering_list_item;
import com.rd.framework.reflection.ReflectUtils;

import java.util.List;

/**
 * 我的债权，转让中列表适配器。撤回按钮的 tag 是该行的 RMyTransferBean。
 */
public class TransferingAdapter extends BaseAdapter {
	private List<RMyTransferBean> list;
	private Context context;
	/**
	 * Supplied by the screen and set on every row's button, so one instance serves all rows.
	 */
	private View.OnClickListener stopListener;

	public TransferingAdapter(Context context, List<RMyTransferBean> list, View.OnClickListener stopListener) {
		super();
		this.context = context;
		this.list = list;
		this.stopListener = stopListener;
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
		Transfering_list_item viewHolder;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Transfering_list_item.class, LayoutInflater.from(context), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Transfering_list_item) convertView.getTag();
		}
		RMyTransferBean bean = getItem(position);
		// 债权名称，没有时用项目名称
		viewHolder.product_name.setText(bean.getBond_name() != null ? bean.getBond_name() : bean.getBorrow_name());
		// String.valueOf turns each number into text; passing a bare int to setText would be read
		// as a resource id.
		viewHolder.can_tranfer_money.setText(String.valueOf(bean.getBond_money()));// 转让金额
		viewHolder.apr.setText(String.valueOf(bean.getApr()) + "%");// 年利率
		viewHolder.remain_days.setText(String.valueOf(bean.getHold_days()) + "天");// 剩余天数
		viewHolder.invest_progress.setProgress(bean.getProgress());// 转出进度
		// The tag and listener are set on every bind, not only on inflation, because a recycled
		// row must point at its new bean.
		viewHolder.stop_transfer_btn.setTag(bean);
		viewHolder.stop_transfer_btn.setOnClickListener(stopListener);
		return convertView;
	}

}
