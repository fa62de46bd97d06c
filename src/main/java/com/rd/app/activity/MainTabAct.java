package com.rd.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.rd.app.activity.fragment.AccountFrag;
import com.rd.app.activity.fragment.HomeFrag;
import com.rd.app.activity.fragment.MoreFrag;
import com.rd.app.activity.fragment.ProductListFrag;
import com.rd.app.custom.MyApplication;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.dljr.R;
import com.rd.framework.activity.ActivityUtils;

/**
 * The main screen: four tabs, Home, Products, Account and More. The account tab needs a logged-in
 * user; without one it opens the login screen.
 */
public class MainTabAct extends FragmentActivity implements View.OnClickListener {
	private static final int HOME = 0, ACCOUNT = 2;
	public GetDialog dia = new GetDialog();
	private final Fragment[] fragments = new Fragment[4];
	private TextView[] tabs;
	private int current = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The tabs are made anew; restoring the previous ones as well would stack them twice.
		super.onCreate(null);
		setContentView(R.layout.act_main_tab);
		tabs = new TextView[] { (TextView) findViewById(R.id.main_tab_home), (TextView) findViewById(R.id.main_tab_list),
				(TextView) findViewById(R.id.main_tab_account), (TextView) findViewById(R.id.main_tab_more) };
		for (TextView tab : tabs) {
			tab.setOnClickListener(this);
		}
		select(HOME);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MyApplication app = MyApplication.getInstance();
		// Back from an expired-session login, or logged out: the home tab shows.
		if (app.isHome || (current == ACCOUNT && !app.isLoggedIn)) {
			app.isHome = false;
			select(HOME);
		}
		// Logged out: the account screen goes before it resumes, so it asks nothing without a user.
		if (!app.isLoggedIn && fragments[ACCOUNT] != null) {
			getSupportFragmentManager().beginTransaction().remove(fragments[ACCOUNT]).commit();
			getSupportFragmentManager().executePendingTransactions();
			fragments[ACCOUNT] = null;
		}
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < tabs.length; i++) {
			if (tabs[i] == v) {
				if (i == ACCOUNT && !MyApplication.getInstance().isLoggedIn) {
					ActivityUtils.push(this, LoginAct.class);
				} else {
					select(i);
				}
			}
		}
	}

	private void select(int index) {
		if (index == current) {
			return;
		}
		if (fragments[index] == null) {
			fragments[index] = index == HOME ? new HomeFrag() : index == 1 ? new ProductListFrag()
					: index == ACCOUNT ? new AccountFrag() : new MoreFrag();
			fragments[index].setArguments(new Bundle());
		}
		// Hidden, not removed: a tab keeps its pages, and a reply arriving after a switch finds its screen.
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		if (current >= 0) {
			t.hide(fragments[current]);
		}
		if (fragments[index].isAdded()) {
			t.show(fragments[index]);
		} else {
			t.add(R.id.main_tab_content, fragments[index]);
		}
		current = index;
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
		}
		t.commit();
		getSupportFragmentManager().executePendingTransactions();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode >> 16 == 0) {
			fragments[current].onActivityResult(requestCode, resultCode, data);
		}
	}
}
