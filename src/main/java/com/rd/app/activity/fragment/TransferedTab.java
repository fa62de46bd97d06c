/*
 * 已转让债权列表：callHttp 按 page 请求 bond/transferedList.html，第 1 页替换列表，之后各页追加。下拉把 page 重置为 1，上拉先把 page 加
 * 1 再请求；失败时退回，以便重试同一页。本页创建时不主动请求，由外部调用 callHttp 才开始加载。
 */
package com.rd.app.activity.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.TransferedAdapter;
import com.rd.app.bean.r.RMyTransferBean;
import com.rd.app.bean.s.SCanTransferBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_transfered;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshBase.Mode;
import library.PullToRefreshBase.OnRefreshListener2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的债权：已转让列表。首次切到本页时由 MyTransferRecordFrag 调 callHttp 加载。
 */
public class TransferedTab extends BasicFragment<Frag_transfered> {

	private TransferedAdapter mAdapter;
	private List<RMyTransferBean> mTransferList = new ArrayList<RMyTransferBean>();
	/**
	 * The page the next callHttp asks for; callers change it before calling.
	 */
	private int page = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	public void callHttp() {
		SCanTransferBean sBean = new SCanTransferBean();
		// Reads the field when the request is made, so it asks for the page chosen last.
		sBean.setPage(page);
		NetUtils.send("bond/transferedList.html", sBean,
				new EasyRequset(getActivity(), viewHolder.invest_listview) {
					@Override
					protected void onData(JSONObject data) throws JSONException {
						Gson g = new Gson();
						JSONArray array = data.getJSONArray("transfered_list");
						List<RMyTransferBean> list = new ArrayList<RMyTransferBean>();
						for (int i = 0; i < array.length(); i++) {
							list.add(g.fromJson(array.get(i).toString(), RMyTransferBean.class));
						}
						// Page 1 replaces the list, and an empty first page shows the no-data
						// toast; an empty later page appends nothing and shows no message.
						if (page == 1) {
							mTransferList.clear();
							if (list.size() == 0) {
								AppTools.toast(getString(R.string.no_data));
							}
						}
						mTransferList.addAll(list);
						mAdapter.notifyDataSetChanged();
					}

					@Override
					protected void onFailed() {
						// The next pull up asks for the failed page again.
						if (page > 1) {
							// For example, a failed page 4 sets page back to 3, so the next pull
							// up asks for 4 again.
							page--;
						}
					}
				});
	}

	private void initView() {
		mAdapter = new TransferedAdapter(getActivity(), mTransferList);
		viewHolder.invest_listview.setAdapter(mAdapter);
		viewHolder.invest_listview.setMode(Mode.BOTH);
		viewHolder.invest_listview.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull down always restarts from page 1.
				page = 1;
				callHttp();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Raised first, so callHttp requests the next page.
				page++;
				callHttp();
			}
		});
	}
}
