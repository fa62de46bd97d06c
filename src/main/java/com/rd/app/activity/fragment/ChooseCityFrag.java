/*
 * Lets the user pick a province, city and district on three linked wheels and returns the place as
 * text. Wheel data and the current names live in the object from InitProvinceDatas.getInstance().
 * updateCities and updateAreas write the selected names into it as wheels move, and
 * showSelectedResult reads them back. A province change refills the city wheel and, through
 * updateAreas, the district wheel; a city change refills only the districts. Confirm pops back
 * with an "address" extra, and cancel just finishes the activity.
 */
package com.rd.app.activity.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.rd.app.customview.wheelView.ArrayWheelAdapter;
import com.rd.app.customview.wheelView.OnWheelChangedListener;
import com.rd.app.customview.wheelView.WheelView;
import com.rd.app.utils.InitProvinceDatas;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_choose_city;
import com.rd.framework.activity.ActivityUtils;

/**
 * 选择城市
 */
public class ChooseCityFrag extends BasicFragment<Frag_choose_city> implements OnWheelChangedListener, OnClickListener {

	private InitProvinceDatas init;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		init = InitProvinceDatas.getInstance();
		// The data must load before setUpData, which indexes mProvinceDatas by the province
		// wheel's position.
		init.initProvinceDatas(getActivity());
		setUpData();
		bindEvent();
	}

	private void bindEvent() {
		viewHolder.id_cancel.setOnClickListener(this);
		viewHolder.id_confirm.setOnClickListener(this);
		viewHolder.id_province.addChangingListener(this);
		viewHolder.id_city.addChangingListener(this);
		viewHolder.id_district.addChangingListener(this);
	}

	/**
	 * 设置省市区的数据
	 */
	private void setUpData() {
		viewHolder.id_province.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), init.mProvinceDatas));

		updateCities();

		updateAreas();
	}

	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {

		// 省级区域改变后，先联动市级区域
		if (wheel == viewHolder.id_province) {
			updateCities();
		} else if (wheel == viewHolder.id_city) {
			updateAreas();
		} else if (wheel == viewHolder.id_district) {
			// The district name is the entry at the new wheel index in the current city's district
			// array; the zip code is then looked up by that name.
			init.mCurrentDistrictName = init.mDistrictDatasMap.get(init.mCurrentCityName)[newValue];
			init.mCurrentZipCode = init.mZipcodeDatasMap.get(init.mCurrentDistrictName);
		}
	}

	/**
	 * 根据当前的市，更新区WheelView的信息
	 */
	private void updateAreas() {

		int pCurrent = viewHolder.id_city.getCurrentItem();
		// The city name is read from the current province's city array at the city wheel's index;
		// for example, index 2 picks the third city.
		init.mCurrentCityName = init.mCitisDatasMap.get(init.mCurrentProviceName)[pCurrent];
		String[] areas = init.mDistrictDatasMap.get(init.mCurrentCityName);

		// An empty or unknown city clears the stored district name and leaves the district wheel
		// one empty row, so no district of the previous city stays to be picked.
		if (areas == null || areas.length == 0) {
			areas = new String[] { "" };
			viewHolder.id_district.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), areas));
			init.mCurrentDistrictName = "";
		} else {
			viewHolder.id_district.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), areas));
			// Resetting to the first district keeps the wheel in step with areas[0], which is
			// stored as the current district.
			viewHolder.id_district.setCurrentItem(0);
			init.mCurrentDistrictName = areas[0];
		}

	}

	/**
	 * 根据当前的省，更新市WheelView的信息
	 */
	private void updateCities() {
		int pCurrent = viewHolder.id_province.getCurrentItem();
		// The province name is taken from mProvinceDatas at the province wheel's current index.
		init.mCurrentProviceName = init.mProvinceDatas[pCurrent];
		String[] cities = init.mCitisDatasMap.get(init.mCurrentProviceName);
		if (cities == null || cities.length == 0) {
			cities = new String[] { "" };
			// A province without cities hides the city wheel, clears both the city and district
			// names and leaves the district wheel one empty row.
			viewHolder.id_city.setVisibility(View.GONE);
			viewHolder.id_district.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), cities));
			init.mCurrentCityName = "";
			init.mCurrentDistrictName = "";
		} else {
			viewHolder.id_city.setVisibility(View.VISIBLE);
			viewHolder.id_city.setViewAdapter(new ArrayWheelAdapter<String>(getActivity(), cities));
			// The city wheel goes back to the first row before updateAreas reads its index, so an
			// index from the previous province is never used on the new city array.
			viewHolder.id_city.setCurrentItem(0);
			updateAreas();
		}
	}

	/**
	 * 选择结果
	 */
	private String showSelectedResult() {

		// An empty city name gives the province alone; otherwise the result is "province,city",
		// for example "A,B", and the district name is left out in both of the other branches.
		String area = "";

		if ("".equals(init.mCurrentCityName)) {
			area = init.mCurrentProviceName;
		} else if ("".equals(init.mCurrentDistrictName)) {
			area = init.mCurrentProviceName + "," + init.mCurrentCityName;
		} else {
			area = init.mCurrentProviceName + "," + init.mCurrentCityName;
		}
		return area;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.id_cancel:
			getActivity().finish();
			break;
		case R.id.id_confirm:
			Intent intent = new Intent();
			// The text built by showSelectedResult goes back under the "address" key.
			intent.putExtra("address", showSelectedResult());
			ActivityUtils.pop(getActivity(), intent);
			break;
		}
	}
}
