/*
 * Binds investment products to Product_list_item rows. Each row shows the name with an optional
 * badge, the rate, and the term with a day or month unit. It also shows the minimum and remaining
 * amounts, each in yuan or ten-thousand-yuan units, and either a progress bar or a finished-state
 * image. Rows are recycled, but both branches of the scale check style the same set of views, so
 * colors and visibility from an earlier product never carry over.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.r.RInvestBean;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Product_list_item;
import com.rd.framework.reflection.ReflectUtils;

import java.util.List;

public class ProductListAdapter extends BaseAdapter {

	private Context mContext;
	private List<RInvestBean> list;

	public ProductListAdapter(Context context, List<RInvestBean> list) {
		super();
		this.list = list;
		this.mContext = context;
	}

	@Override
	public int getCount() {
		// The list has no null check here, unlike some of the other adapters, so it must be
		// non-null.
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
		Product_list_item viewHolder = null;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Product_list_item.class, LayoutInflater.from(mContext), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Product_list_item) convertView.getTag();
		}
		RInvestBean product = list.get(position);
		viewHolder.productitem_tv_name.setText(product.getName());
		// Category "1" puts the new_product drawable to the right of the name; any other value
		// clears all compound drawables, so a recycled row loses the badge. Putting the constant
		// first keeps a null category from throwing.
		if("1".equals(product.getCategory())){
			viewHolder.productitem_tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(R.drawable.new_product), null);
		}else{
			viewHolder.productitem_tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}
		viewHolder.productitem_tv_apr.setText(AppTools.scienceTurnNum(product.getApr()));
		viewHolder.productitem_tv_limit.setText(product.getTime_limit());
		// An is_day of "1" labels the term in days; anything else, including null, labels it in
		// months.
		if("1".equals(product.getIs_day())){
			viewHolder.productitem_tv_limittype.setText(mContext.getString(R.string.app_day));
		}else{
			viewHolder.productitem_tv_limittype.setText(mContext.getString(R.string.app_month));
		}
		// Amounts of 10000 or more are divided by 10000 and paired with unit_wanyuan, e.g. 50000
		// shows 5 with that unit, while 9999 stays 9999 with unit_yuan. The unit view on the next
		// line uses the same threshold.
		double account = product.getAccount() >= 10000 ? product.getAccount() / 10000 : product.getAccount();
		viewHolder.productitem_tv_minmoney.setText(AppTools.scienceTurnNum1(account));
		viewHolder.invest_min_unit.setText(product.getAccount() >= 10000 ? mContext.getString(R.string.unit_wanyuan) : mContext.getString(R.string.unit_yuan));
		// The remaining amount follows the same rule, but its unit is appended to the same text
		// view instead of going into a separate one.
		double accountWait = product.getAccount_wait() >= 10000 ? product.getAccount_wait() / 10000 : product.getAccount_wait();
		viewHolder.productitem_tv_residual_amount.setText(AppTools.scienceTurnNum1(accountWait) + (product.getAccount_wait() >= 10000 ? mContext.getString(R.string.unit_wanyuan) : mContext.getString(R.string.unit_yuan)));

		// A scale of exactly 100 counts as full: every text takes app_tv_black3, the progress bar
		// and percent label hide, and the status image shows. Any other value shows progress
		// instead.
		if (product.getScales() == 100) {
			viewHolder.productitem_tv_name.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			viewHolder.productitem_tv_limit.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			viewHolder.productitem_tv_limittype.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			viewHolder.productitem_tv_apr.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			viewHolder.apr_percent_tv.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			viewHolder.productitem_status.setVisibility(View.VISIBLE);
			viewHolder.productitem_progress.setVisibility(View.GONE);
			viewHolder.productitem_tv_minmoney.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			viewHolder.invest_min_unit.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			viewHolder.productitem_tv_progress.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			viewHolder.productitem_tv_progress.setVisibility(View.GONE);
			viewHolder.productitem_tv_residual_title.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			viewHolder.productitem_tv_residual_amount.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			// Status 5 picks icon_yhk; any other status picks icon_ymb.
			if (product.getStatus() == 5) {
				viewHolder.productitem_status.setImageResource(R.drawable.icon_yhk);
			} else {
				viewHolder.productitem_status.setImageResource(R.drawable.icon_ymb);
			}
		} else {
			viewHolder.productitem_status.setVisibility(View.GONE);
			viewHolder.productitem_progress.setVisibility(View.VISIBLE);
			viewHolder.productitem_tv_limit.setTextColor(mContext.getResources().getColor(R.color.app_tv_black1));
			viewHolder.productitem_tv_apr.setTextColor(mContext.getResources().getColor(R.color.app_tv_organge));
			viewHolder.apr_percent_tv.setTextColor(mContext.getResources().getColor(R.color.app_tv_organge));
			viewHolder.productitem_tv_name.setTextColor(mContext.getResources().getColor(R.color.app_tv_black1));
			viewHolder.productitem_tv_minmoney.setTextColor(mContext.getResources().getColor(R.color.app_tv_black1));
			viewHolder.productitem_tv_limittype.setTextColor(mContext.getResources().getColor(R.color.app_tv_black2));
			viewHolder.invest_min_unit.setTextColor(mContext.getResources().getColor(R.color.app_tv_black2));
			// The scale is cast to int for both the bar and its label, dropping any fraction, e.g.
			// a scale of 42 sets the bar to 42 and the label to 42%.
			viewHolder.productitem_progress.setProgress((int) product.getScales());
			viewHolder.productitem_tv_progress.setText((int) product.getScales() + "%");
			viewHolder.productitem_tv_progress.setTextColor(mContext.getResources().getColor(R.color.app_tv_black1));
			viewHolder.productitem_tv_residual_title.setTextColor(mContext.getResources().getColor(R.color.app_tv_black3));
			viewHolder.productitem_tv_residual_amount.setTextColor(mContext.getResources().getColor(R.color.app_tv_black1));
			viewHolder.productitem_tv_progress.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
