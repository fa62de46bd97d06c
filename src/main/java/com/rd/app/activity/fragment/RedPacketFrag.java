/*
 * Lists the user's red packets, one page per request, in a pull-to-refresh list. When the activity
 * is opened with from == 1, the screen is a picker. Ids passed in are marked as chosen and their
 * amounts are added up, and the header's complete button returns the chosen ids, comma-joined,
 * together with that sum. In other modes the header bar is hidden. The page counter goes up on
 * pull up, back to 1 on pull down, and back by one after a failed or empty later page.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.RedpacketAdapter;
import com.rd.app.bean.r.RRedpacketBean;
import com.rd.app.bean.s.SDiscount;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_redpacket;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.log.Log;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RedPacketFrag extends BasicFragment<Frag_redpacket> {
    private List<RRedpacketBean> redpacketList = new ArrayList<RRedpacketBean>();
    private RedpacketAdapter adapter;
    private int from;// 判断是哪个页面跳转
    private String selectIds;// 选择的id
    private SDiscount record;
    private int page = 1;
    /**
     * Total amount of the packets whose ids appear in selectIds. It is built up in setData, reset
     * on a page-1 load, and returned as "sum".
     */
    private double sum = 0;
    /**
     * Created only when the first chosen packet is found, so it stays null when nothing is chosen.
     */
    private StringBuilder ids;
    private double redMoney;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is sent before bindEvent runs, so setData depends on the response arriving
        // after bindEvent has read selectIds and created the adapter.
        initList();
        bindEvent();
    }

    private void bindEvent() {

        from = getActivity().getIntent().getIntExtra("from", 0);
        Log.i("RedPacketFrag", "from:" + from);
        selectIds = getActivity().getIntent().getStringExtra("ids");
        redMoney = getActivity().getIntent().getDoubleExtra("redMoney", 0);
        // Picker mode: the header gets a complete button that returns the selection.
        if (from == 1) {
            setHeader(true, getString(R.string.choose_redpacket), getString(R.string.complete), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (RRedpacketBean bean : redpacketList) {
                        if (bean.getChoose() == 1) {
                            if (ids == null) {
                                ids = new StringBuilder();
                            }
                            ids.append(bean.getId()).append(",");
                        }
                    }


                    // For example, chosen ids 5 and 9 build "5,9," and the last comma is deleted
                    // to give "5,9"; with nothing chosen, "" is returned.
                    if (ids != null) {
                        // remove the trailing comma
                        ids.deleteCharAt(ids.length() - 1);
                        Intent data = new Intent();
                        data.putExtra("sum", sum);
                        data.putExtra("ids", ids.toString());
                        ActivityUtils.pop(getActivity(), data);
                    } else {
                        Intent data = new Intent();
                        data.putExtra("ids", "");
                        data.putExtra("sum", sum);
                        ActivityUtils.pop(getActivity(), data);
                    }

                }
            });
        } else {
            viewHolder.include_rl_bar.setVisibility(View.GONE);
        }
        // The adapter holds redpacketList, so the changes made in setData appear after
        // notifyDataSetChanged.
        adapter = new RedpacketAdapter(getActivity(), redpacketList, from);
        viewHolder.redpacket_listview.setAdapter(adapter);
        viewHolder.redpacket_listview.setMode(PullToRefreshBase.Mode.BOTH);
        viewHolder.redpacket_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                initList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                page++;
                initList();
            }
        });

    }

    /** 获取红包列表 **/
    public void initList() {
        record = new SDiscount();
        record.setPage(page);
        NetUtils.send("invest/redEnvelopeList.html", record, new EasyRequset(getActivity(), viewHolder.redpacket_listview) {
            @Override
            protected void onData(JSONObject data) throws JSONException {
                Gson gson = new Gson();
                // This local list shadows the field; setData merges it into the field.
                List<RRedpacketBean> redpacketList = new ArrayList<RRedpacketBean>();
                JSONArray array = data.getJSONArray("red_envelope_list");
                for (int i = 0; i < array.length(); i++) {
                    RRedpacketBean bean = gson.fromJson(array.getString(i), RRedpacketBean.class);
                    redpacketList.add(bean);
                }

                setData(redpacketList);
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

    private void setData(List<RRedpacketBean> list) {
        // An empty page leaves the list and sum unchanged and shows a toast: "no data" on page 1,
        // "no more data" on later pages, whose number is then taken back.
        if (list.size() <= 0) {
            if (page == 1) {
                AppTools.toast(getString(R.string.no_data));
            } else {
                AppTools.toast(getString(R.string.no_more_data));
                // The next pull up asks for this page again.
                page--;
            }
        } else {
            if (page == 1) {
                // A page-1 load replaces the rows and recounts the sum from scratch.
                redpacketList.clear();
                sum = 0;
            }
            if (selectIds != null) {
                // mark previously selected packets and add up their amounts
                for (RRedpacketBean bean : list) {
                    String id = String.valueOf(bean.getId());
                    // Wrapping both strings in commas matches only whole ids: with selectIds
                    // "12,3", id "2" is not found in ",12,3,", but id "3" is.
                    if (("," + selectIds + ",").indexOf("," + id + ",") != -1) {
                        bean.setChoose(1);
                        sum += bean.getAmount();
                    }
                }
            }
            redpacketList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }


}
