/*
 * Shows bound bank cards, one BankCardBean per row. The bank logo is loaded through ImageLoader,
 * then the bank name and a masked card number are set on the reused Item_bank_card holder.
 */
package com.rd.act.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.bean.BankCardBean;
import com.rd.app.utils.ImageLoader;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Item_bank_card;
import com.rd.framework.reflection.ReflectUtils;

import java.util.List;

/**
 * 成功绑定的银行卡
 * 
 *
 */
public class BankCardAdapter extends BaseAdapter {

	private List<BankCardBean> list;
	private Context context;
	private LayoutInflater m_inflater;
 

	public BankCardAdapter(Context context, List<BankCardBean> list) {
		super();
		this.context = context;
		this.list = list;
		m_inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {

		// A null list counts as empty, so no rows are shown and nothing throws.
		return list == null ? 0 : list.size();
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

		Item_bank_card holder;
		if (convertView == null) {
			holder = ReflectUtils.injectViewHolder(Item_bank_card.class, LayoutInflater.from(context), null);
			convertView = holder.getRootView();
			convertView.setTag(holder);
		} else {
			holder = (Item_bank_card) convertView.getTag();
		}
		// 处理开户行
		String bankName = list.get(position).getBankname();
		ImageLoader loader = ImageLoader.getInstances(context);
		// stub_id is set on the loader right before DisplayImage, so this call uses banner_default
		// as its stub drawable.
		loader.stub_id=R.drawable.banner_default;
		loader.DisplayImage(list.get(position).getPic_path(), holder.bank_iv_logo);//加载银行logo
		holder.bank_name.setText(bankName);
		String bankNo = list.get(position).getBankAccountNo();
		// Only the last four characters are kept, so "6222021234567890" becomes "**** **** ****
		// 7890". A number of four or fewer characters, such as "123", is shown whole as "**** ****
		// **** 123".
		holder.bank_no.setText("**** **** **** "+bankNo.substring(bankNo.length()>4?bankNo.length()-4:0, bankNo.length()));//银行卡号
		return convertView;
	}

}
