/*
 * Shows the paged investment list in a pull-to-refresh list view, asking the invest list endpoint
 * for ten items per request. The page field is shared by every path: pull down and onResume reset
 * it to 1, pull up advances it, and a failed request steps it back. Each response is parsed into
 * RInvestBean objects and appended to mData, which the adapter reads directly. A first page
 * replaces the old rows and shows or hides an empty placeholder.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.ProductListAdapter;
import com.rd.app.activity.ProductDetailAct;
import com.rd.app.bean.r.RInvestBean;
import com.rd.app.bean.s.SInvestList;
import com.rd.app.custom.MyApplication;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.dljr.viewholder.Include_pull_listview;
import com.rd.framework.activity.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优享列表
 * 
 */
public class ProductListTabContent extends BasicFragment<Include_pull_listview> {

	private List<RInvestBean> mData = new ArrayList<RInvestBean>();
	private ProductListAdapter mAdapter;
	/**
	 * Page to request next; it stays at 1 or more because a failure decrements it only when it is
	 * above 1.
	 */
	private int page = 1;
	private Dialog dialog;
	private View emptyView;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
		// Built before the first request because onData adds and removes this view.
		emptyView = dia.getEmptyView(getActivity(), "");
		requestHttp();
	}

	/**
	 * 请求数据
	 */
	private void requestHttp() {
		SInvestList sInvestList = new SInvestList();
		sInvestList.setPage(page);
		sInvestList.setPagesize(10);
		NetUtils.send("invest/investList.html", sInvestList, new EasyRequset(getActivity(), getViewHolder().pl_listview) {

			@Override
			protected void onData(JSONObject result) throws JSONException {
				JSONArray array = result.getJSONArray("invest_list");
				// Passes the page size and the server's page and page_total to the helper that
				// ends the pull-up refresh.
				AppTools.closePullBottomRefresh(getViewHolder().pl_listview, 10, result.getInt("page"), result.getInt("page_total"));
				Gson gson = new Gson();
				List<RInvestBean> beans = new ArrayList<RInvestBean>();
				if (result.optInt("page") == 1) {
					mData.clear();
				}
				for (int i = 0; i < array.length(); i++) {
					RInvestBean bean = gson.fromJson(array.get(i).toString(), RInvestBean.class);
					beans.add(bean);
				}
				if (page == 1) {
					mData.clear();
					// Removing first keeps the view from being added twice, since adding a view
					// that already has a parent throws; with zero beans it is added back and the
					// parent is centered.
					viewHolder.rl_parent.removeView(emptyView);
					if (beans.size() == 0) {
						viewHolder.rl_parent.addView(emptyView);
						viewHolder.rl_parent.setGravity(Gravity.CENTER);
					}
				}
				// Appending to the same list the adapter holds and then notifying is what
				// refreshes the rows; page 2 with 10 beans after page 1 leaves 20 rows.
				mData.addAll(beans);
				mAdapter.notifyDataSetChanged();
			}

			@Override
			protected void onFailed() {
				// The next pull up asks for the failed page again.
				if (page > 1) {
					page--;
				}
			}
		});
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		mAdapter = new ProductListAdapter(getActivity(), mData);
		getViewHolder().pl_listview.setAdapter(mAdapter);
		// BOTH enables pull-down refresh and pull-up paging, which are the two callbacks below.
		getViewHolder().pl_listview.setMode(PullToRefreshBase.Mode.BOTH);
		getViewHolder().pl_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				requestHttp();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				requestHttp();
			}
		});
		getViewHolder().pl_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Item positions are one ahead of mData, so position - 1 is the index into mData.
				// Details open only while isLoggedIn is set; otherwise a hint dialog is shown instead.
				if (MyApplication.getInstance().isLoggedIn) {
					Intent intent = new Intent();
					intent.putExtra("id", mData.get(position -1).getId());
					intent.putExtra("uuid", mData.get(position -1).getUuid());
					ActivityUtils.push(getActivity(), ProductDetailAct.class, intent);
				} else {
					dialog = new GetDialog().getHintDialog(getActivity());
					dialog.show();

				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// The flag is cleared before reloading, so one setting of it elsewhere causes a single
		// refresh of page 1 on the next resume.
		if (MyApplication.getInstance().isBuyInvest) {
			MyApplication.getInstance().isBuyInvest = false;// 改变标记状态
			page = 1;
			requestHttp();// 刷新数据
		}
	}

}
