/*
 * Shows the help notices (nid "question") from extra/noticeList.html as a paged list. Pulling down
 * reloads page 1, and pulling up asks for the next page. The page field holds the page last asked
 * for, and the reply callbacks in httpNotice move it back when a later page is empty or fails.
 * Replies edit the list that MoreAdapter displays, then tell the adapter to refresh. Tapping a row
 * opens NoticeContentAct with that notice's id and nid.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.MoreAdapter;
import com.rd.app.activity.NoticeContentAct;
import com.rd.app.bean.VItemBean;
import com.rd.app.bean.r.RNewsBean;
import com.rd.app.bean.s.SNoticeListBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_news;
import com.rd.framework.activity.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HelpFrag extends BasicFragment<Frag_news> {
	/**
	 * Page of the latest request; it starts at 1, goes up before each pull-up request and comes
	 * back down if that page fails or is empty.
	 */
	private int page = 1;
	private BaseAdapter adapter;
	/**
	 * The same instance is handed to MoreAdapter, so onData must edit it in place rather than
	 * replace it.
	 */
	private List<VItemBean> list = new ArrayList<VItemBean>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.more_help), null);
		// Both pull directions are enabled, one for each of the two listener methods below.
		getViewHolder().pl_nodivider_listview.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new MoreAdapter(list);
		getViewHolder().pl_nodivider_listview.setAdapter(adapter);
		getViewHolder().pl_nodivider_listview
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						page = 1;
						httpNotice(page);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// For example, moving from 2 to 3 here, the field drops back to 2 if page
						// 3 returns no rows or fails, so the next pull asks for page 3 again.
						page++;
						httpNotice(page);
					}

				});
		getViewHolder().pl_nodivider_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The click position is taken as one ahead of the list index, so position
						// 1 runs the listener of element 0.
						list.get(position - 1).getClickListener().onClick();
					}
				});
		httpNotice(page);
	}

	/**
	 * The parameter is final so the callbacks compare against the page this request was sent for,
	 * which can differ from the field by the time the reply arrives.
	 */
	private void httpNotice(final int page) {
		SNoticeListBean reqBean = new SNoticeListBean();
		reqBean.setNid("question");
		reqBean.setPage(page);
		NetUtils.send("extra/noticeList.html", reqBean, new EasyRequset(
				getActivity(), getViewHolder().pl_nodivider_listview) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				JSONArray array = data.getJSONArray("notice_list");
				// Page 1 replaces the list, and any later page is appended to what is already
				// shown; an empty later page is asked for again by the next pull up.
				if (page == 1)
					list.clear();
				else if (array.length() == 0)
					HelpFrag.this.page = page - 1;
				// The row that was last until now loses its bottom mark; the final row gets it below.
				if (!list.isEmpty())
					list.get(list.size() - 1).setBottom(false);
				Gson gson = new Gson();
				for (int i = 0; i < array.length(); i++) {
					// Each array element is read as a string and parsed by Gson; only its title
					// becomes the row text.
					final RNewsBean bean = gson.fromJson(array.getString(i),
							RNewsBean.class);
					VItemBean itemBean = new VItemBean(bean.getTitle());
					itemBean.setClickListener(new VItemBean.OnVItemClickListener() {

						@Override
						public void onClick() {
							Intent intent = new Intent();
							// Each row's listener captures its own bean, so every row opens its
							// own notice id.
							intent.putExtra("id", bean.getId());
							intent.putExtra("nid", "question");
							ActivityUtils.push(getActivity(),
									NoticeContentAct.class, intent);

						}
					});
					list.add(itemBean);
				}
				if (!list.isEmpty())
					list.get(list.size() - 1).setBottom(true);
				adapter.notifyDataSetChanged();
			}

			@Override
			protected void onFailed() {
				// The next pull up asks for the failed page again.
				if (page > 1) {
					HelpFrag.this.page = page - 1;
				}
			}
		});
	}

}
