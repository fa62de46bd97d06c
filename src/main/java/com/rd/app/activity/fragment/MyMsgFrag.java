/*
 * Shows the user's messages as a paged pull-to-refresh list held in list and shown by adapter.
 * httpMsg loads a page from account/msgList.html: page 1 replaces the list and later pages append
 * to it, and the page field is stepped back when a later page comes back empty or fails. Tapping a
 * row calls open, which shows the message and, for an unread one, reports it read and then reloads
 * from page 1.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.MyMsgAdapter;
import com.rd.app.activity.MsgContentAct;
import com.rd.app.bean.r.RMsgBean;
import com.rd.app.bean.s.SNoticeBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_news;
import com.rd.framework.activity.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的消息: paged list; a row opens the message and marks it read.
 */
public class MyMsgFrag extends BasicFragment<Frag_news> {
	/**
	 * The adapter holds this same list, so rows change in place and are followed by
	 * notifyDataSetChanged.
	 */
	private List<RMsgBean> list = new ArrayList<RMsgBean>();
	private MyMsgAdapter adapter;
	/**
	 * The last page requested; pull down resets it to 1 and pull up raises it before each request.
	 */
	private int page = 1;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(true, getString(R.string.my_msg_title), null);
		// The adapter's rows take their own clicks, so outside delete mode a row opens its message.
		adapter = new MyMsgAdapter(getActivity(), list) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				// In delete mode no click listener is attached here.
				if (!isDel()) {
					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The row is looked up in list at click time, so a reload between
							// showing and tapping changes which message opens.
							open(list.get(position));
						}
					});
				}
				return view;
			}
		};
		viewHolder.pl_nodivider_listview.setMode(PullToRefreshBase.Mode.BOTH);
		viewHolder.pl_nodivider_listview.setAdapter(adapter);
		viewHolder.pl_nodivider_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				page = 1;
				httpMsg(page);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Raised before the answer arrives; onData or onFailed lowers it again if that
				// page brings nothing.
				page++;
				httpMsg(page);
			}
		});
		httpMsg(page);
	}

	/**
	 * The parameter keeps the page this request was for, which the callbacks compare with, even if
	 * the field moves on meanwhile.
	 */
	private void httpMsg(final int page) {
		SRecordBean bean = new SRecordBean();
		bean.setPage(page);
		NetUtils.send("account/msgList.html", bean, new EasyRequset(getActivity(), viewHolder.pl_nodivider_listview) {

			@Override
			protected void onData(JSONObject data) throws JSONException {
				JSONArray array = data.getJSONArray("msg_list");
				// For example, when page 3 comes back empty the field goes back to 2, so the next
				// pull up asks for page 3 again.
				if (page == 1) {
					list.clear();
				} else if (array.length() == 0) {
					// The next pull up asks for this page again.
					MyMsgFrag.this.page = page - 1;
				}
				if (array.length() == 0) {
					AppTools.toast(getString(page == 1 ? R.string.no_data : R.string.no_more_data));
				}
				Gson gson = new Gson();
				for (int i = 0; i < array.length(); i++) {
					list.add(gson.fromJson(array.getString(i), RMsgBean.class));
				}
				adapter.notifyDataSetChanged();
				// Uses the page and total that the server reports, not the local counter.
				AppTools.closePullBottomRefresh(viewHolder.pl_nodivider_listview, 10, data.getInt("page"), data.getInt("page_total"));
			}

			@Override
			protected void onFailed() {
				// The next pull up asks for the failed page again.
				if (page > 1) {
					MyMsgFrag.this.page = page - 1;
				}
			}
		});
	}

	/** Shows the message (its time in seconds) and, when unread, marks it read and reloads the list. */
	private void open(RMsgBean bean) {
		Intent intent = new Intent();
		intent.putExtra("title", bean.getTitle());
		intent.putExtra("content", bean.getContent());
		intent.putExtra("time", bean.getAddtime() / 1000);
		ActivityUtils.push(getActivity(), MsgContentAct.class, intent);
		if (bean.getStatus() == 0) {
			SNoticeBean read = new SNoticeBean();
			read.setId(String.valueOf(bean.getId()));
			// Marks the message read on the server; the list isn't touched until the reply
			// arrives.
			NetUtils.send("account/readMsg.html", read, new EasyRequset() {

				@Override
				protected void onData(JSONObject data) throws JSONException {
					// Reloading page 1 picks up the new read state but drops any later pages
					// already loaded.
					page = 1;
					httpMsg(page);
				}
			});
		}
	}
}
