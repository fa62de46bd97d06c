/*
 * "More" tab: a fixed list of rows, each carrying its own click action, built once in setData and
 * shown in a list that cannot be pulled. The rows open notice and help web pages, share an invite
 * link, open the about screen, offer to call customer service and check for a new version. An
 * update check runs on creation and only records its answer in isUpdate. Tapping the version row
 * then runs a second check that offers a download, or toasts that there is no update. The invite
 * link is fetched once and then reused, and share results reach the share SDK through
 * onActivityResult.
 */
package com.rd.app.activity.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.rd.act.adapter.MoreAdapter;
import com.rd.app.activity.AboutAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.VItemBean;
import com.rd.app.bean.s.SRecordBean;
import com.rd.app.cfg.AppConfig;
import com.rd.app.custom.MyApplication;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.utils.AppTools;
import com.rd.core.view.self.popup.GetDialog;
import com.rd.core.view.self.popup.ShareDialog;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_more;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.log.Log;
import com.umeng.analytics.social.UMSocialService;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

import library.PullToRefreshBase;
import library.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

public class MoreFrag extends BasicFragment<Frag_more> {
	@ViewInject(R.id.pl_nodivider_listview)
	private PullToRefreshListView listView;
	/**
	 * Rows in display order; item clicks index into this list, so the rows and the adapter must
	 * stay in step.
	 */
	private List<VItemBean> list = new ArrayList<VItemBean>();
	private MoreAdapter adapter;
	private Dialog dialog;
	/**
	 * Set by the listener registered in onActivityCreated and false until it answers, so an early
	 * tap on the version row toasts updateNo.
	 */
	private boolean isUpdate;//是否更新
	private String update,updateNo; //更新提示语
	// 分享
	private UMSocialService mController;
	private ShareDialog mShareDialog;

	/**
	 * Stays empty until the invite request returns; empty means the link has not been fetched yet.
	 */
	private String inviteLink = "";
	private String shareContent = "卓越财富人生，示例平台伴您同行，快来试试吧。";

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHeader(false, getString(R.string.bottom_tv_more), null);//标题
		init();
		// These texts are read after init, which is fine because the row actions use them only
		// when tapped.
		update=getString(R.string.more_update);
		updateNo=getString(R.string.more_update_no);
		
		//检测更新
		PgyUpdateManager.register(getActivity(),new UpdateManagerListener() {
			@Override
			public void onUpdateAvailable(final String result) {
				isUpdate=true;
			}
			@Override
			public void onNoUpdateAvailable() {
				isUpdate=false;
			}
		});
		
	}

	@Override
	public void onStart() {
		super.onStart();
	}
	private void init() {
		setData();
		adapter = new MoreAdapter(list);
		viewHolder.pl_nodivider_listview.setAdapter(adapter);
		viewHolder.pl_nodivider_listview.setMode(PullToRefreshBase.Mode.DISABLED);
		viewHolder.pl_nodivider_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,int position, long arg3) {
						// Positions here start at 1, so the row index is position minus 1.
						list.get(position - 1).getClickListener().onClick();
					}
				});

	}

	private void setData() {
		list.add(new VItemBean(getString(R.string.more_news), new VItemBean.OnVItemClickListener() {
					@Override
					public void onClick() {
						String title = getString(R.string.more_news);
						Intent intent = new Intent();
						String url = AppTools.getWebUrl(AppConfig.URL+ "wx/open/notice.html",AppTools.getNetBasicBean());
						Log.d("url", url);
						// Only the notices page gets the extra nid=notice parameter, appended with
						// &; the help page URL is passed as built.
						intent.putExtra("url", url + "&nid=notice");
						intent.putExtra("title", title);
						ActivityUtils.push(getActivity(), WebViewMarkAct.class,intent);
					}
				}, R.drawable.more_news, true, false));
		list.add(new VItemBean(getString(R.string.more_help), new VItemBean.OnVItemClickListener() {
					@Override
					public void onClick() {
						String title = getString(R.string.more_help);
						Intent intent = new Intent();
						String url = AppTools.getWebUrl(AppConfig.URL
								+ "wx/open/app_question.html",
								AppTools.getNetBasicBean());
						Log.d("url", url);
						intent.putExtra("url", url);
						intent.putExtra("title", title);
						ActivityUtils.push(getActivity(),WebViewMarkAct.class, intent);
					}
				}, R.drawable.more_help, false, false));
		list.add(new VItemBean(getString(R.string.more_invite),
				new VItemBean.OnVItemClickListener() {
					@Override
					public void onClick() {
						// Sharing needs a login; otherwise a hint dialog is shown.
						if (MyApplication.getInstance().isLoggedIn) {
							// The first tap fetches the link, builds the share dialog from it and
							// shows it; later taps reuse that dialog.
							if ("".equals(inviteLink)) {
								SRecordBean bean = new SRecordBean();
								bean.setPage(1);
								NetUtils.send("extra/userInvite.html", bean,
										new EasyRequset(getActivity()) {

											@Override
											protected void onData(JSONObject data) throws JSONException {
												inviteLink = data.getString("web_register_url");
												initShare();
												showCustomUI();
												defaultDisplayDialog(); 
											}
										});
							} else {
								defaultDisplayDialog();
							}
						} else {
							dialog = dia.getHintDialog(getActivity());
							dialog.show();
						}
					}
				}, R.drawable.more_fx, false, true));
		list.add(new VItemBean(getString(R.string.more_us),
				new VItemBean.OnVItemClickListener() {
					@Override
					public void onClick() {
						ActivityUtils.push(getActivity(), AboutAct.class);
					}
				}, R.drawable.more_about, true, false));

		VItemBean kfBean = new VItemBean(getString(R.string.more_kffw),new VItemBean.OnVItemClickListener() {
					@Override
					public void onClick() {
						initDialog();
						dialog.show();
					}
				}, R.drawable.more_kffw, false, false);
		// The phone number is shown as the row's right text, next to an arrow.
		kfBean.setRightText(getString(R.string.kf_phone));
		kfBean.setArrow(true);
		list.add(kfBean);
		VItemBean verBean = new VItemBean(getString(R.string.more_version), new VItemBean.OnVItemClickListener() {
					@Override
					public void onClick() {
						// pgy runs only after the startup check reports an update; otherwise the
						// tap just toasts.
						if (isUpdate) {
							pgy();
						}else {
							AppTools.toast(updateNo);
						}
					}
				}, R.drawable.more_version, false, true);
		verBean.setArrow(false);
		// The right text shows the installed version.
		verBean.setRightText(AppTools.getVersion());
		list.add(verBean);
	}
	/**
	 * Desc:蒲公英检测更新
	 */
	private void pgy(){
		// Checks again on demand; a found update shows a dialog whose button starts a download
		// from the download URL parsed from the result.
		PgyUpdateManager.register(getActivity(),
				new UpdateManagerListener() {
					@Override
					public void onUpdateAvailable(final String result) {
						// The answer came after the screen was left: no activity to show it on.
						if (getActivity() == null) {
							return;
						}
						// 将新版本信息封装到AppBean中
						final AppBean appBean = getAppBeanFromString(result);
						new AlertDialog.Builder(getActivity()).setTitle("更新")
								.setMessage("有更新版本，请更新后测试！")
								.setNegativeButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(
													DialogInterface dialog,
													int which) {
												startDownloadTask(
														getActivity(),
														appBean.getDownloadURL());
											}
										}).show();
					}
					@Override
					public void onNoUpdateAvailable() {
						if (getActivity() == null) {
							return;
						}
						Toast.makeText(getActivity(), "已经是最新版本",Toast.LENGTH_SHORT).show();
					}
				});
	}

	/**
	 * 自定义分享面板
	 */
	private void showCustomUI() {
		// Built only after the link arrives, since the dialog takes inviteLink when it is
		// constructed.
		mShareDialog = new ShareDialog(getActivity(), umShareListener,
				inviteLink, R.style.share_dialog_style);
	}

	private void defaultDisplayDialog() { // 显示出分享的窗口
		mShareDialog.show();
		// Stretches the dialog to the full display width and pins it to the bottom; the attributes
		// are applied after show.
		WindowManager m = getActivity().getWindowManager();
		Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
		Window dialogWindow = mShareDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = d.getWidth(); // 宽度
		dialogWindow.setGravity(Gravity.BOTTOM);
		mShareDialog.getWindow().setAttributes(lp);
	}

	private void initShare() {
	}

	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			// The toast text starts with the platform's name.
			Toast.makeText(getActivity(), platform + " 分享成功啦",
					Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(getActivity(), platform + " 分享失败啦",
					Toast.LENGTH_SHORT).show();
		}
		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(getActivity(), platform + " 分享取消了",
					Toast.LENGTH_SHORT).show();
		}
	};

	private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

		@Override
		public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
			new ShareAction(getActivity())
					.setPlatform(share_media)
					.setCallback(umShareListener)
					.withText("多平台分享")
					.share();

		}
	};

	private void initDialog() {
		// The dialog shows the phone number; its button places the call directly with ACTION_CALL
		// rather than opening the dialer, then closes the dialog.
		dialog = new GetDialog().getHintDialog(getActivity(),getString(R.string.kf_phone_dia), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_CALL,
						Uri.parse("tel:" + getString(R.string.kf_phone))); // 使用“打电话”的动作，Uri协议头为号码
				startActivity(intent);// 启动拨号
				dialog.dismiss();
			}
		}, getString(R.string.kf_phone), true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded so the share SDK receives the results of the apps it opened for sharing.
		UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode,
				data);
	}
	
}
