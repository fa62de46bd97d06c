/*
 * Loads a three-level place table from a JSON asset into arrays and maps on one shared instance,
 * and keeps the province, city, district and zip code currently selected. getInstance creates the
 * instance lazily under the class lock. initProvinceDatas must run before the tables or current
 * names are read, because mProvinceDatas stays null until then. Cities are keyed by province name,
 * districts by city name and zip codes by district name, so a name that repeats at one level
 * overwrites the earlier entry in its HashMap.
 */
package com.rd.app.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * The province, city and district tables (assets/province_data.json) and the current selection.
 */
public class InitProvinceDatas {
	private static InitProvinceDatas instance;
	public String[] mProvinceDatas;
	public Map<String, String[]> mCitisDatasMap = new HashMap<String, String[]>();
	public Map<String, String[]> mDistrictDatasMap = new HashMap<String, String[]>();
	public Map<String, String> mZipcodeDatasMap = new HashMap<String, String>();
	public String mCurrentProviceName;
	public String mCurrentCityName;
	public String mCurrentDistrictName = "";
	public String mCurrentZipCode = "";

	public static synchronized InitProvinceDatas getInstance() {
		if (instance == null) {
			instance = new InitProvinceDatas();
		}
		return instance;
	}

	/** Reads the tables once; the first province, city and district become the current ones. */
	public void initProvinceDatas(Context context) {
		// After one successful load this returns at once. A load that failed before the assignment
		// below leaves mProvinceDatas null, so a later call reads the asset again.
		if (mProvinceDatas != null) {
			return;
		}
		try {
			InputStream in = context.getAssets().open("province_data.json");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Copies the asset in 4096-byte chunks until read returns -1. All bytes are then
			// decoded together as UTF-8, so a multi-byte character split across two chunks still
			// decodes intact.
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			in.close();
			JSONArray provinces = new JSONArray(out.toString("UTF-8"));
			String[] provinceNames = new String[provinces.length()];
			for (int i = 0; i < provinces.length(); i++) {
				JSONObject province = provinces.getJSONObject(i);
				provinceNames[i] = province.getString("name");
				JSONArray cities = province.getJSONArray("city");
				String[] cityNames = new String[cities.length()];
				for (int j = 0; j < cities.length(); j++) {
					JSONObject city = cities.getJSONObject(j);
					cityNames[j] = city.getString("name");
					JSONArray districts = city.getJSONArray("district");
					String[] districtNames = new String[districts.length()];
					for (int k = 0; k < districts.length(); k++) {
						JSONObject district = districts.getJSONObject(k);
						districtNames[k] = district.getString("name");
						mZipcodeDatasMap.put(districtNames[k], district.getString("zipcode"));
					}
					mDistrictDatasMap.put(cityNames[j], districtNames);
				}
				mCitisDatasMap.put(provinceNames[i], cityNames);
			}
			// Set only after every province, city and district has been parsed.
			mProvinceDatas = provinceNames;
			// Needs at least one province, whose first city has at least one district. An empty
			// array here throws ArrayIndexOutOfBoundsException, which the catches below do not
			// handle.
			mCurrentProviceName = provinceNames[0];
			mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[0];
			mCurrentDistrictName = mDistrictDatasMap.get(mCurrentCityName)[0];
			mCurrentZipCode = mZipcodeDatasMap.get(mCurrentDistrictName);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
