/*
 * Shows a ListView in single-choice mode inside a themed dialog. setValue fills the list and
 * checks row 0, and getSelectPosition reports the checked row.
 */
package com.rd.core.view.self.popup;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.rd.dljr.R;

/** A bottom sheet to choose one of several texts; the first is chosen at the start. */
public class SingleSelectDialog extends Dialog {
	private final ListView listView;

	public SingleSelectDialog(Context context, int themeResId) {
		super(context, themeResId);
		setContentView(R.layout.dialog_single_select);
		listView = (ListView) findViewById(R.id.dialog_select_lv);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
	}

	/**
	 * Each call replaces the adapter and resets the check to row 0.
	 */
	public void setValue(String[] value) {
		listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_single_choice, value));
		listView.setItemChecked(0, true);
	}

	/**
	 * Returns ListView.INVALID_POSITION when no row is checked, for example before setValue has
	 * run.
	 */
	public int getSelectPosition() {
		return listView.getCheckedItemPosition();
	}
}
