/*
 * Shows a list of banks and hands the tapped row's position back to the screen that opened it. The
 * banks come from the "bankList" serializable extra on the launching intent and are given to a new
 * BankAdapter. A row tap puts the position into a fresh intent and pops the activity with it.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.google.gson.Gson;
import com.rd.act.adapter.BankAdapter;
import com.rd.app.bean.BankBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_choose_bank;
import com.rd.framework.activity.ActivityUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择银行
 */
public class ChooseBankFrag extends BasicFragment<Frag_choose_bank> {
	/**
	 * Null when the launching intent carries no "bankList" extra; it is passed to the adapter as
	 * it is.
	 */
	ArrayList<BankBean> bankList;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The header and the row click listener are set before the list is filled.
		bindEvent();
		// The cast is unchecked; the extra must hold an ArrayList of BankBean or this line throws.
		bankList = (ArrayList<BankBean>) getActivity().getIntent().getSerializableExtra("bankList");
		if (bankList != null) {
			System.out.println("bankList.size()" + bankList.size());
		}
		setAdapter();
	}

	private void bindEvent() {
		setHeader(true, getString(R.string.bank_title), null);
		viewHolder.choose_bank_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// Only the row index goes back, not the BankBean itself.
				intent.putExtra("position", position);
				ActivityUtils.pop(getActivity(), intent);
			}
		});
	}

	private void initAddBank() {
		NetUtils.send("account/toAddBank.html", new STokenBean(), new EasyRequset(getActivity()) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				Gson g = new Gson();
				bankList = new ArrayList<BankBean>();
				for (int i = 0; i < data.getJSONArray("supports_bank_list").length(); i++) {
					BankBean bankBean = g.fromJson(data.getJSONArray("supports_bank_list").getString(i),
							BankBean.class);
					bankList.add(bankBean);
				}
				setAdapter();
			}
		});
	}

	/**
	 * Each call builds a new adapter over the current bankList and replaces the one on the list
	 * view.
	 */
	private void setAdapter() {
		BankAdapter bankAdapter = new BankAdapter(getActivity(), bankList);
		viewHolder.choose_bank_list.setAdapter(bankAdapter);
	}
}
