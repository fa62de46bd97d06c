/*
 * Lets the user pick experience vouchers from a list passed in the launching Intent, keeps a
 * running total under a cap, and returns the chosen ids and total to the caller. bindEvent reads
 * the Intent extras and pre-marks beans whose id appears in the comma-separated "ids" extra. It
 * then adds a confirm button to the header, but only when from is 1, and wires a row click that
 * toggles a choice. initList and setData fetch a page from the server and merge it into the same
 * list the adapter shows; experienceList and sum are shared by all these paths.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.rd.act.adapter.ExperienceAdapter;
import com.rd.app.bean.r.RExperienceBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.MathUtils;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_redpacket;
import com.rd.framework.activity.ActivityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import library.PullToRefreshBase;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvestExperienceFrag extends BasicFragment<Frag_redpacket> {

    private ArrayList<RExperienceBean> experienceList;
    private ExperienceAdapter adapter;
    private SRecordBean record;
    private int page = 1;

    /**
     * 1 puts the screen in selection mode with a confirm button in the header; the value is also
     * handed to the adapter.
     */
    private int from;//选择体验券标识
    /**
     * Created on first use during confirm, so it stays null when no bean is chosen.
     */
    private StringBuilder ids;//使用的体验券id
    /**
     * Comma-separated ids supplied by the caller, used to pre-mark beans both here and in setData.
     */
    private String selectIds;
    /**
     * Running total of chosen vouchers, checked against experienceMoney on every selection.
     */
    private double sum = 0;
    /**
     * Upper limit for sum; a selection that would push sum above it is refused.
     */
    private double experienceMoney;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindEvent reads the host activity's Intent, so it runs after super.onActivityCreated.
        bindEvent();
    }

    private void bindEvent() {

        from = getActivity().getIntent().getIntExtra("from", 0);
        selectIds = getActivity().getIntent().getStringExtra("ids");
        experienceMoney = getActivity().getIntent().getDoubleExtra("experienceMoney", 0);
        // sum starts from the caller's value, and the pre-selection loop below adds to it.
        sum = getActivity().getIntent().getDoubleExtra("sum", 0);
        // The list comes only from the Intent, and the loops below iterate it directly, so the
        // extra must be present.
        experienceList = (ArrayList<RExperienceBean>) getActivity().getIntent().getSerializableExtra("list");

        // Example: selectIds "3,7" marks the beans with id 3 and 7 and adds their getAmount to
        // sum. Matching is by string, so id 3 matches "3" but not " 3".
        if (selectIds != null) {
            String[] selectIds_array = selectIds.split(",");
            for (RExperienceBean bean : experienceList) {
                if (Arrays.asList(selectIds_array).contains(String.valueOf(bean.getId()))) {
                    bean.setChoose(1);
                    sum += bean.getAmount();
                }
            }
        }

        if (from == 1) {
            setHeader(true, getString(R.string.choose_experience), "确定", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm rebuilds sum from scratch using getMoney of every chosen bean,
                    // instead of reusing the running total.
                    sum = 0;
                    for (RExperienceBean bean : experienceList) {
                        if (bean.getChoose() == 1) {
                            sum += bean.getMoney();
                            if (ids == null) {
                                ids = new StringBuilder();
                            }
                            // Every id is followed by a comma; deleteCharAt below drops the last
                            // one, so "3,7," becomes "3,7".
                            ids.append(bean.getId()).append(",");
                        }
                    }
                    // ids is null only when no bean is chosen, and the caller then receives an
                    // empty "ids" string.
                    if (ids != null) {
                        ids.deleteCharAt(ids.length() - 1);
                        Intent intent = new Intent();
                        intent.putExtra("sum", sum);
                        intent.putExtra("ids", ids.toString());
                        ActivityUtils.pop(getActivity(), intent);

                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("sum", sum);
                        intent.putExtra("ids", "");
                        ActivityUtils.pop(getActivity(), intent);

                    }
                }
            });
        }

        adapter = new ExperienceAdapter(getActivity(), experienceList, from);
        viewHolder.redpacket_listview.setAdapter(adapter);
        // The list is filled from the Intent, so pull down and pull up are switched off.
        viewHolder.redpacket_listview.setMode(PullToRefreshBase.Mode.DISABLED);//禁用上下拉
        viewHolder.redpacket_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row at position maps to list index position - 1.
                RExperienceBean chooseBean = experienceList.get(position - 1);
                if (chooseBean.getChoose() == 0) {
                    // The amount is added first and rolled back if it breaks the cap. With cap
                    // 100, sum 80 and a voucher of 30, sum becomes 110, the toast shows and sum
                    // returns to 80 with the bean still unchosen. A total exactly equal to the cap
                    // is accepted.
                    sum += chooseBean.getMoney();
                    if (sum > experienceMoney) {
                        String experienceMoneyStr = MathUtils.getNumberString(experienceMoney);
                        AppTools.toast("体验券使用总额不得超过" + experienceMoneyStr + "元");
                        sum -= chooseBean.getMoney();
                    } else {
                        chooseBean.setChoose(1);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    System.out.println("2");
                    chooseBean.setChoose(0);
                    // Deselecting subtracts the same getMoney value that selecting added.
                    sum -= chooseBean.getMoney();
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * 体验券列表
     */
    public void initList() {
        // Requests the current page; onData turns each element of "experience_list" into a bean
        // with Gson and passes the batch to setData.
        record = new SRecordBean();
        record.setPage(page);
        NetUtils.send("invest/experienceList.html",
                record, new EasyRequset(getActivity(), viewHolder.redpacket_listview) {

                    @Override
                    protected void onData(JSONObject json) throws JSONException {
                        Gson gson = new Gson();
                        List<RExperienceBean> list = new ArrayList<RExperienceBean>();
                        JSONArray jsonArray = json.getJSONArray("experience_list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            RExperienceBean record = gson.fromJson(
                                    jsonArray.getString(i), RExperienceBean.class);
                            list.add(record);
                        }
                        setData(list);
                    }
                });
    }

    private void setData(List<RExperienceBean> list) {
        // An empty reply leaves the list unchanged and only shows a toast: "no data" on page 1,
        // "no more data" on later pages.
        if (list.size() <= 0) {
            if (page == 1) {
                AppTools.toast(getString(R.string.no_data));
            } else {
                AppTools.toast(getString(R.string.no_more_data));
            }

        } else {
            if (page == 1) {
                // Page 1 replaces the list contents, while later pages are appended.
                experienceList.clear();
            }
            // Fetched beans whose ids are in selectIds are marked chosen here, but sum is left
            // unchanged.
            if (selectIds != null) {
                List<String> selectIds_list = Arrays.asList(selectIds.split(","));
                for (RExperienceBean bean : list) {
                    if (selectIds_list.contains(String.valueOf(bean.getId()))) {
                        bean.setChoose(1);
                    }
                }
            }
            experienceList.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }


}
