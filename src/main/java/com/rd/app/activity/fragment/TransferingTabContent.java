/*
 * Shows the user's bonds now under transfer as a paged pull-to-refresh list, and lets a row's
 * transfer be withdrawn after a confirm dialog. callHttp posts page to bond/transferingList.html
 * and merges the parsed transfering_list rows into mTransferList, which the adapter displays. Pull
 * down and a successful withdrawal set page to 1 before reloading, pull up advances it, and a
 * failed request rolls it back.
 */
package com.rd.app.activity.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.TransferingAdapter;
import com.rd.app.bean.r.RMyTransferBean;
import com.rd.app.bean.s.SCanTransferBean;
import com.rd.app.bean.s.STransferBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Include_pull_listview;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshBase.Mode;
import library.PullToRefreshBase.OnRefreshListener2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的债权：转让中列表，每行可撤回转让。首次切到本页时由 MyTransferRecordFrag 调 callHttp 加载。
 */
public class TransferingTabContent extends BasicFragment<Include_pull_listview> {

	private TransferingAdapter mAdapter;
	/**
	 * This list is only cleared and appended, never reassigned, so the instance passed to the
	 * adapter stays current.
	 */
	private List<RMyTransferBean> mTransferList = new ArrayList<RMyTransferBean>();
	private int page = 1;
	private Dialog stopDialog;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initView();
	}

	public void callHttp() {
		SCanTransferBean sBean = new SCanTransferBean();
		sBean.setPage(page);
		NetUtils.send("bond/transferingList.html", sBean,
				new EasyRequset(getActivity(), viewHolder.pl_listview) {
					@Override
					protected void onData(JSONObject data) throws JSONException {
						Gson g = new Gson();
						JSONArray array = data.getJSONArray("transfering_list");
						List<RMyTransferBean> list = new ArrayList<RMyTransferBean>();
						for (int i = 0; i < array.length(); i++) {
							list.add(g.fromJson(array.get(i).toString(), RMyTransferBean.class));
						}
						// Page 1 replaces rows instead of appending them: after a pull down, the
						// old rows are dropped before the new ones are added.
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
							page--;
						}
					}
				});
	}

	/** 撤回转让，成功后从第一页重新加载 */
	private void stopTransfer(RMyTransferBean bean) {
		STransferBean sBean = new STransferBean();
		sBean.setId(bean.getId());
		NetUtils.send("bond/stopBond.html", sBean, new EasyRequset(getActivity()) {
			@Override
			protected void onData(JSONObject data) throws JSONException {
				AppTools.toast(getString(R.string.transfering_stop_success));
				// Without this reset, a withdrawal made after paging to page 3 would request page
				// 3 again and append it to the rows already shown.
				page = 1;
				callHttp();
			}
		});
	}

	private void initView() {
		mAdapter = new TransferingAdapter(getActivity(), mTransferList, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clicked view's tag must hold an RMyTransferBean, or this cast throws.
				final RMyTransferBean bean = (RMyTransferBean) v.getTag();
				// The dialog is kept in a field so the inner listener can dismiss it. The final
				// bean captured above is the row that gets withdrawn.
				stopDialog = dia.getHintDialog(getActivity(), new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						stopDialog.dismiss();
						stopTransfer(bean);
					}
				}, getString(R.string.transfering_stop_hint), true);
				stopDialog.show();
			}
		});
		viewHolder.pl_listview.setAdapter(mAdapter);
		viewHolder.pl_listview.setMode(Mode.BOTH);
		viewHolder.pl_listview.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				callHttp();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				page++;
				callHttp();
			}
		});
	}
}
