/*
 * Lists experience vouchers in a pull-to-refresh list, fetched ten per page from
 * invest/experienceList.html. The field page is shared by both refresh handlers, initList,
 * onFailed and setData, which move it forward or back. Opened with from equal to 1, the list is in
 * selection mode: ids passed in mark vouchers as chosen as their pages arrive. The header button
 * then returns the summed amount and the comma-joined ids of chosen vouchers to the caller.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.gson.Gson;
import com.rd.act.adapter.ExperienceAdapter;
import com.rd.app.bean.r.RExperienceBean;
import com.rd.app.bean.s.SDiscount;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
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

/**
 * 体验券（选择体验券界面）
 */
public class ExperienceFrag extends BasicFragment<Frag_redpacket>{
	private ExperienceAdapter adapter;
	private List<RExperienceBean> experienceList = new ArrayList<RExperienceBean>();
	private SDiscount record;
	private int page = 1;
	private int from;//打开来源，1为选择模式
	private String selectIds;//传入的已选ids
	private StringBuilder ids;//返回的ids
	private double sum = 0.00;//返回的金额

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bindEvent();
	}
	
	/*绑定数据*/
	private void bindEvent() {
		from = getActivity().getIntent().getIntExtra("from", 0);
		selectIds = getActivity().getIntent().getStringExtra("ids");
		if(from==1){
			setHeader(true, getString(R.string.choose_redpacket), getString(R.string.complete), new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Adds up every voucher marked with choose 1. For example, ids 3 and 7 with
					// amounts 10 and 20 give sum 30 and "3,7," before the trailing comma is cut.
					for(RExperienceBean bean:experienceList){
						if(bean.getChoose()==1){
							sum += bean.getAmount();
							if(ids==null){
								ids = new StringBuilder();
							}
							ids.append(bean.getId()).append(",");
						}
					}
					// When nothing is chosen, ids stays null and the screen closes without result
					// data.
					if(ids!=null){
						ids.deleteCharAt(ids.length()-1);//去掉","
						Intent data = new Intent();
						data.putExtra("sum", sum);
						data.putExtra("ids", ids.toString());
						ActivityUtils.pop(getActivity(), data);
					}else{
						ActivityUtils.pop(getActivity());
					}
				}
			});
		}else{
			viewHolder.include_rl_bar.setVisibility(View.GONE);
		}
		// The adapter holds experienceList itself, so changes made in setData show after
		// notifyDataSetChanged.
		adapter = new ExperienceAdapter(getActivity(), experienceList,from);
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
				// The page advances before the request; a failed or empty reply moves it back.
				page += 1;
				initList();
			}
        });
	}
	
	public void initList() {
		record = new SDiscount();
		record.setPage(page);
		record.setPagesize(10);
		NetUtils.send("invest/experienceList.html", record, new EasyRequset(getActivity(),viewHolder.redpacket_listview){

			@Override
			protected void onData(JSONObject data) throws JSONException {
				Gson gson = new Gson();
				List<RExperienceBean> list = new ArrayList<RExperienceBean>();
				// Each element of experience_list is turned into an RExperienceBean with Gson.
				JSONArray array = data.getJSONArray("experience_list");
				for(int i=0;i<array.length();i++){
					RExperienceBean bean = gson.fromJson(array.getString(i), RExperienceBean.class);
					list.add(bean);
				}
				setData(list);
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
		
	private void setData(List<RExperienceBean> list) {
		// An empty first page reports no data; an empty later page reports no more.
		if(list.size() <= 0){
			if(page == 1){
				AppTools.toast(getString(R.string.no_data));
			}else{
				AppTools.toast(getString(R.string.no_more_data));
				// The next pull up asks for this page again.
				page--;
			}
		}else{
			// Page 1 replaces the list, and later pages append.
			if(page == 1){
				experienceList.clear();
			}
			//筛选出传入的ids,在listview中选中
			if(selectIds!=null){
				// The passed ids, such as "3,7", are split and matched against each voucher id as
				// text.
				List<String> selectIdList = Arrays.asList(selectIds.split(","));
				for(RExperienceBean bean:list){
					if(selectIdList.contains(String.valueOf(bean.getId()))){
						bean.setChoose(1);
					}
				}
			}
			experienceList.addAll(list);
			adapter.notifyDataSetChanged();
		}
		
		
	}

}
