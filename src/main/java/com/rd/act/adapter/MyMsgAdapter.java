/*
 * Shows messages with a title, HTML-rendered content, a time, an unread dot and a check box, and
 * in delete mode lets the user pick messages by tapping rows. The selection lives in a map keyed
 * by message id, which the owner reads through getHasSelected. setDel only flips the flag, so the
 * caller must refresh the list for the check boxes to appear or vanish.
 */
package com.rd.act.adapter;

import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rd.app.activity.MyMsgAct;
import com.rd.app.activity.fragment.MyMsgFrag;
import com.rd.app.bean.r.RMsgBean;
import com.rd.app.utils.AppTools;
import com.rd.dljr.viewholder.Item_my_msg;
import com.rd.framework.reflection.ReflectUtils;

import java.util.HashMap;
import java.util.List;

public class MyMsgAdapter extends BaseAdapter {

	private MyMsgAct act;
	private MyMsgFrag frag;
	private FragmentActivity context;
	private List<RMsgBean> list;
	/**
	 * While true, the check boxes show and row taps change the selection.
	 */
	private boolean isDel = false;
	private HashMap<String, RMsgBean> hasSelected = new HashMap<String, RMsgBean>();

	public MyMsgAdapter(FragmentActivity context, List<RMsgBean> list) {
		super();
		this.list = list;
		this.context = context;
		// The context must be a MyMsgAct, or this cast throws ClassCastException.
		this.act = (MyMsgAct) context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public RMsgBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Item_my_msg viewHolder = null;
		if (convertView == null) {
			viewHolder = ReflectUtils.injectViewHolder(Item_my_msg.class,
					LayoutInflater.from(context), null);
			convertView = viewHolder.getRootView();
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (Item_my_msg) convertView.getTag();
		}
		final RMsgBean bean = list.get(position);
		viewHolder.msg_tv_title.setText(bean.getTitle());
		// The content is parsed as HTML, so its tags are rendered rather than shown as text.
		viewHolder.msg_tv_content.setText(Html.fromHtml(bean.getContent()));
		// The add time is formatted as given, without the times-1000 scaling that the record
		// adapters apply.
		viewHolder.msg_tv_time.setText(AppTools.timestampTotime(bean.getAddtime(), "yyyy-MM-dd HH:mm"));
		// Status 0 shows the red dot; any other value hides it.
		if (bean.getStatus() == 0) {
			viewHolder.msg_iv_red.setVisibility(View.VISIBLE);
		} else {
			viewHolder.msg_iv_red.setVisibility(View.GONE);
		}
		if (isDel) {
			viewHolder.msg_iv_check.setVisibility(View.VISIBLE);
		} else {
			viewHolder.msg_iv_check.setVisibility(View.GONE);
		}
		// The check state is read from the map on every bind, so a recycled row never keeps
		// another message's mark.
		viewHolder.msg_iv_check.setChecked(hasSelected.containsKey(String.valueOf(bean.getId())));

		// A new listener is set on each bind so that it captures this row's current position;
		// outside delete mode a tap does nothing here.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isDel) {
					RMsgBean msg = list.get(position);
					// Keys are the id as a string. Tapping a selected message removes it, so each
					// message is held at most once; the rows' check marks then show the selection.
					if (hasSelected.containsKey(String.valueOf(msg.getId()))) {
						hasSelected.remove(String.valueOf(msg.getId()));
					} else {
						hasSelected.put(String.valueOf(msg.getId()), msg);
					}
					notifyDataSetChanged();
				}
			}
		});
		return convertView;
	}

	/** The messages selected in delete mode, keyed by id. */
	public HashMap<String, RMsgBean> getHasSelected() {
		// The live map is returned, so changes the caller makes show up on the next refresh.
		return hasSelected;
	}

	public boolean isDel() {
		return isDel;
	}

	public void setDel(boolean isDel) {
		this.isDel = isDel;
	}

}
