/*
 * Lists three password options and opens the screen for the tapped row. The rows are added in a
 * fixed order, and the click handler relies on that order. Position 0 sends type "pwd" and
 * position 1 sends "pay" to PwdUpdateAct, while position 2 sends "update" to LockSetupActivity.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.rd.act.adapter.MoreAdapter;
import com.rd.app.activity.PwdUpdateAct;
import com.rd.app.bean.VItemBean;
import com.rd.app.lock.LockSetupActivity;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_pwd_manager;
import com.rd.framework.activity.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 密码管理页面
 * 
 * 
 */
public class PwdManagerFrag extends BasicFragment<Frag_pwd_manager> {
	private List<VItemBean> list = new ArrayList<VItemBean>();
	private MoreAdapter adapter;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.bottom_tv_more), null);
		init();

	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	private void init(){
		// Filled before the adapter is built; the adapter gets this same list object.
		setData();
		adapter = new MoreAdapter(list);
		viewHolder.pwd_manager_lv.setAdapter(adapter);
		viewHolder.pwd_manager_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 登录密码, 交易密码, 手势密码
				Intent intent = new Intent();
				intent.putExtra("type", position == 0 ? "pwd" : position == 1 ? "pay" : "update");
				ActivityUtils.push(getActivity(), position == 2 ? LockSetupActivity.class : PwdUpdateAct.class, intent);
			}
		});
	}
	
	private void setData() {
		// Only the first row passes true as the fourth flag, and only the last row passes true as
		// the fifth.
		list.add(new VItemBean(getString(R.string.pwd_manager_tv_update_login_pwd), null,
				null, true, false));
		list.add(new VItemBean(getString(R.string.pwd_manager_tv_update_pay_pwd), null,
				null, false, false));
		list.add(new VItemBean(getString(R.string.pwd_manager_tv_update_gesture_pwd), null,
				null, false, true));
	}
}
