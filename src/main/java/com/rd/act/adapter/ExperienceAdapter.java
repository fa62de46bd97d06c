/*
 * Shows the user's coupons with their amount in yuan, name and expiry time, and a background
 * chosen by status. A selection checkbox is shown only when from is not 0.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RExperienceBean;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Item_experience;
import com.rd.framework.reflection.ReflectUtils;

import java.util.List;

/**
 * 我的优惠券适配器
 * 
 *
 */
public class ExperienceAdapter extends BaseAdapter {

	private List<RExperienceBean> list;
	private Context context;
	/**
	 * A value of 0 hides the checkbox and any other value shows it; the checked state is set
	 * either way.
	 */
	private int from = 0;//来自哪里 默认为0

	public ExperienceAdapter(Context context, List<RExperienceBean> list,int from) {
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
	public RExperienceBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Item_experience viewHolder;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Item_experience.class, LayoutInflater.from(context), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Item_experience) convertView.getTag();
		}
		// 数据填充
		final RExperienceBean experience = list.get(position);
		viewHolder.redpacket_tv_amount.setText(experience.getMoney() + context.getString(R.string.unit_yuan));
		viewHolder.redpacket_tv_title.setText(experience.getName());
		// The expiry time is formatted with seconds and prefixed with the expiration_time string.
		viewHolder.redpacket_tv_time.setText(context.getString(R.string.expiration_time)
				+ AppTools.timestampTotime(experience.getExpired_time(), "yyyy-MM-dd HH:mm:ss"));
		// Status picks the background: -1 is overdue, 0 is experience, 1 is used, 2 is invalid,
		// and 3 and 4 both use freezing. Any other value leaves the background unchanged, so a
		// recycled row keeps its previous one.
		if (experience.getStatus() == -1) {// 过期
			viewHolder.red_all.setBackgroundResource(R.drawable.overdue);
		} else if (experience.getStatus() == 0) {
			viewHolder.red_all.setBackgroundResource(R.drawable.experience);
		} else if (experience.getStatus() == 1) {// 已使用
			viewHolder.red_all.setBackgroundResource(R.drawable.used);
		} else if (experience.getStatus() == 2) {// 已失效
			viewHolder.red_all.setBackgroundResource(R.drawable.invalid);
		}else if (experience.getStatus() == 3) {// 已冻结
			viewHolder.red_all.setBackgroundResource(R.drawable.freezing);
		}else if (experience.getStatus() == 4) {
			viewHolder.red_all.setBackgroundResource(R.drawable.freezing);
		}
		if(from==0){
			// A choose value of 0 means unchecked and any other value means checked. The state is
			// set even while the box is hidden.
			viewHolder.redpacket_ck_select.setChecked(experience.getChoose()== 0? false : true);
			viewHolder.redpacket_ck_select.setVisibility(View.GONE);
		}else{
			viewHolder.redpacket_ck_select.setVisibility(View.VISIBLE);
			viewHolder.redpacket_ck_select.setChecked(experience.getChoose() == 0? false : true);
		}
		return convertView;
	}

}
