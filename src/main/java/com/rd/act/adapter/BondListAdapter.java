/*
 * Renders a user's bond holdings in the Product_list_item row layout and relabels its fields as
 * remaining days, discount and rate. Each row also shows the amount still awaited, scaled to
 * ten-thousand units at 10000 and above. A row at progress 100 is drawn greyed, with a completed
 * icon and no progress bar; every other row gets a live progress bar. Because holders are
 * recycled, each branch sets every colour and visibility that the other branch changes.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RBondBena;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Product_list_item;
import com.rd.framework.reflection.ReflectUtils;

import java.util.List;

/**
 * 我的债权，债权列表适配器
 * 
 *
 */
public class BondListAdapter extends BaseAdapter {
	private List<RBondBena> list;// 数据
	private Context mContext; // 上下文

	public BondListAdapter(Context mContext, List<RBondBena> list) {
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
		Product_list_item viewHolder;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Product_list_item.class, LayoutInflater.from(mContext), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Product_list_item) convertView.getTag();
		}

		// 数据填充
		RBondBena product = list.get(position);
		// This title is overwritten by the getName call further down, so the name on screen comes
		// from getName, not getBond_name.
		viewHolder.productitem_tv_name.setText(product.getBond_name());//标题
		viewHolder.productitem_tv_limit.setText(String.valueOf(product.getRemain_days()));//剩余天数
		viewHolder.productitem_tv_limittype.setText(mContext.getString(R.string.app_day));//单位：天
		viewHolder.productitem_tv_minmoney.setText(""+product.getBond_apr());//满标折扣

		viewHolder.productitem_tv_apr.setText(""+product.getApr());//利率

		// The layout's label views get bond-specific text here: remaining days and discount, with
		// % as the discount unit.
		viewHolder.time_limit_label.setText(mContext.getString(R.string.remain_days));//剩余天数
		viewHolder.invest_min_label.setText(mContext.getString(R.string.discount));//“满标折扣”
		viewHolder.invest_min_unit.setText("%");//单位
		
		
		viewHolder.productitem_tv_name.setText(product.getName());
		double wait = 0.0;
		
		// 一万及以上按万元显示
		wait = product.getAccount_wait()>=10000?product.getAccount_wait()/10000:product.getAccount_wait();
		// A single >= 10000 test picks both the divisor and the unit string. For example, 30000
		// becomes 3 with unit_wanyuan, while 9999 stays 9999 with unit_yuan.
		viewHolder.productitem_tv_residual_amount.setText(AppTools.scienceTurnNum1(wait)
				+ (product.getAccount_wait()>=10000?mContext.getString(R.string.unit_wanyuan):mContext.getString(R.string.unit_yuan)));
		
		// The test is exact equality, so only a progress of exactly 100 takes the completed
		// branch. Any other value, including one above 100, goes to the progress-bar branch.
		if (product.getProgress() == 100) {
			viewHolder.productitem_tv_name.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			viewHolder.productitem_tv_limit.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			viewHolder.productitem_tv_limittype.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			viewHolder.productitem_tv_apr.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			viewHolder.apr_percent_tv.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			
			// Completed rows replace the progress bar and percentage text with the icon_ywc status
			// image.
			viewHolder.productitem_status.setVisibility(View.VISIBLE);
			viewHolder.productitem_status.setImageResource(R.drawable.icon_ywc);
			viewHolder.productitem_progress.setVisibility(View.GONE);
			viewHolder.productitem_tv_minmoney.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			
			viewHolder.invest_min_unit.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			viewHolder.productitem_tv_progress.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			viewHolder.productitem_tv_progress.setVisibility(View.GONE);
			viewHolder.productitem_tv_residual_title.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			viewHolder.productitem_tv_residual_amount.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
		}else{
			// Each colour and visibility that the completed branch greys or hides is reset here,
			// so a recycled completed row does not carry its grey look over to an unfinished bond.
			viewHolder.productitem_status.setVisibility(View.GONE);
			viewHolder.productitem_progress.setVisibility(View.VISIBLE);
			viewHolder.productitem_tv_limit.setTextColor(mContext.getResources().getColor(R.color.app_tv_black1));
			viewHolder.productitem_tv_apr.setTextColor(mContext.getResources().getColor(R.color.app_tv_organge));
			viewHolder.apr_percent_tv.setTextColor(mContext.getResources().getColor(R.color.app_tv_organge));
			viewHolder.productitem_tv_name.setTextColor(mContext.getResources().getColor(R.color.app_tv_black1));
			viewHolder.productitem_tv_minmoney.setTextColor(mContext.getResources().getColor(R.color.app_tv_black1));
			viewHolder.productitem_tv_limittype.setTextColor(mContext.getResources().getColor(R.color.app_tv_black2));
			viewHolder.invest_min_unit.setTextColor(mContext.getResources().getColor(R.color.app_tv_black2));
			// The (int) cast drops any fraction, so the bar and the label show the same whole
			// number; for example, 45 shows as "45%".
			viewHolder.productitem_progress.setProgress((int)product.getProgress());
			viewHolder.productitem_tv_progress.setText((int)product.getProgress()+"%");
			viewHolder.productitem_tv_progress.setTextColor(mContext.getResources().getColor(R.color.app_tv_black1));
			viewHolder.productitem_tv_residual_title.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			viewHolder.productitem_tv_residual_amount.setTextColor(mContext.getResources().getColor(R.color.app_tv_black1));
			viewHolder.productitem_tv_progress.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

}
