/*
 * Shows the signed-in user's account security screen and sends each row to the screen that changes
 * that setting. On every resume it fetches account/personalInfo.html, and setView fills the
 * avatar, phone, real-name, pay-password, auto-invest, email and bank rows, then caches the
 * response in bean so that confirm can gate the bank, pay-account, phone and pay-password actions.
 * The dialogs are built once in onActivityCreated. The avatar flow runs camera or gallery, then
 * CropImageActivity, then the upload, and onActivityResult chains these steps by their three
 * request codes. The gesture row asks for the login password, logs in again with it, and opens
 * lock setup.
 */
package com.rd.app.activity.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.gson.Gson;
import com.rd.app.activity.AccountSafeAct;
import com.rd.app.activity.AutoInvestUpdateAct;
import com.rd.app.activity.BankAct;
import com.rd.app.activity.BindEmailAct;
import com.rd.app.activity.MainTabAct;
import com.rd.app.activity.OpenAccountAct;
import com.rd.app.activity.PwdManagerAct;
import com.rd.app.activity.PwdUpdateAct;
import com.rd.app.activity.WebViewMarkAct;
import com.rd.app.bean.r.RRealNameBean;
import com.rd.app.bean.r.RUserInfoBean;
import com.rd.app.bean.s.SLoginBean;
import com.rd.app.bean.s.STokenBean;
import com.rd.app.bean.s.SUploadAvatarBean;
import com.rd.app.cfg.AppConfig;
import com.rd.app.crop.CropImageActivity;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockManager;
import com.rd.app.lock.LockSetupActivity;
import com.rd.app.net.EasyRequset;
import com.rd.app.net.NetUtils;
import com.rd.app.net.QuickRequest;
import com.rd.app.utils.AppTools;
import com.rd.app.utils.ImageLoader;
import com.rd.dljr.R;
import com.rd.dljr.viewholder.Frag_account_safe;
import com.rd.framework.activity.ActivityUtils;
import com.rd.framework.log.Log;

import java.io.File;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @类描述：账户安全中心
 */
public class AccountSafeFrag extends BasicFragment<Frag_account_safe>{
	
	/**
	 * Folder name under external storage; FILE_LOCAL and FILE_PIC_SCREENSHOT are built from it
	 * when the class loads, so assigning it later does not move those files.
	 */
	public static String IMAGE_PATH="hcjr";
	
	public static final File FILE_SDCARD = Environment.getExternalStorageDirectory();
	public static final File FILE_LOCAL = new File(FILE_SDCARD, IMAGE_PATH);
	/**
	 * Camera captures are written here; the folder is created on demand before each capture and
	 * read again when the camera returns.
	 */
	public static final File FILE_PIC_SCREENSHOT = new File(FILE_LOCAL,"images/screenshots");
	
	/**
	 * These request codes must stay distinct, because onActivityResult picks the next step of the
	 * avatar flow only by requestCode.
	 */
	private int FLAG_CHOOSE_IMG = 100;// 本地图库
	private int FLAG_CHOOSE_PHOTO = 200;// 拍照

	private int FLAG_MODIFY_FINISH = 300;// 确认修改

	private Dialog photoDialog;

	/**
	 * Keeps the camera file name across the camera round trip, so that the result handler can
	 * rebuild the same path the camera wrote to.
	 */
	private String localTempImageFileName = "";
	
	private Dialog pwdDialog;
	/**
	 * Shared by the logout hint and the confirm hints; each click handler dismisses whichever
	 * dialog this field holds at that moment.
	 */
	private Dialog dialog;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// The dialogs are created here once; the click handlers set up in bindEvent only show
		// them.
		initDialog();
		bindEvent();
	}
	/**
	 * Last personalInfo response; it stays null until the first response reaches setView, and
	 * confirm treats null as unknown statuses.
	 */
	private RRealNameBean bean;
	private String path;
	
	private void setView(RRealNameBean bean){
		
		//设置头像
		ImageLoader.getInstances(getActivity()).stub_id=R.drawable.default_tx;
		// Appending the current time in milliseconds makes the URL differ on every refresh, so an
		// avatar fetched under an earlier URL is not reused after an upload.
		ImageLoader.getInstances(getActivity()).DisplayImage(AppConfig.URL_HOST+"imgurl.html?size=big&userId="+SharedInfo.getInstance().getUserInfoBean().getUser_id()+
				 "&"+new Date().getTime(), viewHolder.account_riv_head);
		
		// Once the phone is bound, the row loses its click listener and its end icon, so it cannot
		// be opened again; listeners are set only in bindEvent, so this fragment view never gets
		// them back.
		if(bean.getTpp_phone_status()==1){
			viewHolder.account_safe_rl_bind_phone.setOnClickListener(null);
			viewHolder.account_safe_tv_bind_phone.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			viewHolder.account_safe_tv_bind_phone.setText(bean.getTpp_phone());
		}else{
			viewHolder.account_safe_tv_bind_phone.setText(getString(R.string.account_safe_tv_no_confirm));
		}
		//设置用户名
		viewHolder.account_tv_name.setText(bean.getHide_phone());
		
		
		//设置实名认证状态
		if(bean.getRealname_status()==1){
			viewHolder.account_safe_tv_pay_account.setText(bean.getHide_realname());
			viewHolder.account_safe_rl_pay_account.setOnClickListener(null);
			viewHolder.account_safe_tv_pay_account.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		}else{
			viewHolder.account_safe_tv_pay_account.setText(getString(R.string.account_safe_tv_no_confirm));
		}
		
		//设置支付密码
		if ("1".equals(bean.getHas_set_paypwd())) {
			viewHolder.account_safe_tv_pay.setText(getString(R.string.pwd_manager_tv_update_pay_pwd));
		}else{
			viewHolder.account_safe_tv_pay.setText(getString(R.string.pwd_manager_tv_set));
		}
		
		//设置是否自动投标
		if (bean.isAuto_status()) {
			viewHolder.account_safe_tv_auto_invest.setText(getString(R.string.account_safe_tv_open));
		}else {
			viewHolder.account_safe_tv_auto_invest.setText(getString(R.string.account_safe_tv_no_open));
		}
		
		//设置邮箱
		if (bean.getEmail_status() == 1) {// 1：已绑定
			viewHolder.account_safe_tv_bind_email.setText(bean.getHide_email());
			viewHolder.account_safe_rl_bind_email.setOnClickListener(null);
			viewHolder.account_safe_tv_bind_email.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
		} else {
			viewHolder.account_safe_tv_bind_email.setText(getString(R.string.account_safe_tv_no_bind));
		}
		
		//银行卡数
		viewHolder.account_safe_tv_bank.setText(bean.getBank_num()+getString(R.string.unit_sheet));
		
		// Cached only after all rows are updated; confirm reads it on later clicks.
		this.bean=bean;
	}
	
	private void bindEvent(){
		setHeader(true, getString(R.string.account_safe_title), "", null);
		
		viewHolder.account_riv_head.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				photoDialog.show();
			}
		});
		
		viewHolder.account_safe_rl_auto_invest.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ActivityUtils.push(getActivity(), AutoInvestUpdateAct.class);
			}
		});
		
		viewHolder.account_safe_rl_bank.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// confirm(1) never shows a hint and always returns true, so this row always opens
				// the bank screen.
				if(confirm(1)){
					ActivityUtils.push(getActivity(), BankAct.class);					
				}
			}
		});
		
		
		viewHolder.account_safe_rl_pay_account.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(confirm(1)){
					Intent intent=new Intent();
					ActivityUtils.push(getActivity(), OpenAccountAct.class,intent);		//开户界面
				}
			}
		});
		
		viewHolder.account_safe_rl_update_pay_pwd.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(!confirm(3)){
					return;
				}
				// Asks the server for a redirect URL and opens it in the web view with request
				// code 1, which matches none of the codes handled in onActivityResult below.
				NetUtils.send("user/updateTppPayPwd.html", new RUserInfoBean(),new EasyRequset(getActivity(), true) {
					
					@Override
					protected void onData(JSONObject data) throws JSONException {
						String url=data.getString("redirectUrl");
						Intent intent=new Intent();
						intent.putExtra("title", AccountSafeFrag.this.getString(R.string.pwd_update_title));
						intent.putExtra("url", url);
						ActivityUtils.push(AccountSafeFrag.this.getActivity(), WebViewMarkAct.class, intent, 1);
					}
				});
			}
		});
		
		viewHolder.account_safe_rl_update_pwd.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.putExtra("type", "pwd");
				ActivityUtils.push(getActivity(), PwdUpdateAct.class,intent);		
			}
		});
		
		viewHolder.account_safe_rl_pwd_manager.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				ActivityUtils.push(getActivity(), PwdManagerAct.class);
			}
		});
		
		viewHolder.account_safe_rl_gesture.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				pwdDialog.show();
			}
		});
		viewHolder.account_safe_btn_login_out.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Logout confirm: clears the gesture password and the stored user, opens the main
				// tab and pops the current activity.
				dialog=dia.getHintDialog(getActivity(),new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						SharedInfo sharedInfo=SharedInfo.getInstance();
						// Both are cleared before the main tab is pushed, so that screen starts
						// with no user and no gesture password.
						LockManager.getInstance().setPassword(null);
						sharedInfo.setUserInfoBean(null);
						ActivityUtils.push(getActivity(), MainTabAct.class);
						ActivityUtils.pop(getActivity());
						dialog.dismiss();
					}
				}, getString(R.string.other_dialog_exit), true);
				dialog.show();
			}
		});
		
		//绑定邮箱
		viewHolder.account_safe_rl_bind_email.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent=new Intent();
				intent.putExtra("type", "email");
				ActivityUtils.push(getActivity(), BindEmailAct.class,intent);		
			}
		});
		//绑定手机
		viewHolder.account_safe_rl_bind_phone.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(confirm(2)){
					Intent intent=new Intent();
					intent.putExtra("type", "phone");
					ActivityUtils.push(getActivity(), BindEmailAct.class,intent);	
				}
				
			}
		});
		
	}
	
	/**
	 * Type 1 always passes. Type 2 requires real-name status 1. Type 3 requires real-name status 1
	 * and then phone status 1. It returns true only when no hint dialog was shown, and the hint's
	 * button leads to the missing step. Before the first personalInfo response (or after it failed)
	 * the statuses are unknown: type 1 passes, and types 2 and 3 return false with no dialog.
	 */
	private boolean confirm(int type){
		boolean requ=false;
		
		if(bean==null){
			return type==1;
		}
		// 邮箱未绑定时不做限制
		if(bean.getEmail_status()!=1){
		}
		// Real name is checked first, so type 3 with both steps missing shows only the real-name
		// hint; e.g. type 3 with real-name 1 and phone 0 falls through to the phone hint and
		// returns false.
		if(bean.getRealname_status()!=1&&(type==2||type==3)){
			dialog=dia.getHintDialog(getActivity(), new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					ActivityUtils.push(getActivity(), OpenAccountAct.class);
					dialog.dismiss();
				}
			}, getString(R.string.account_safe_tv_realname_frist), true);
			dialog.show();
		}else if(bean.getTpp_phone_status()!=1&&type==3){
			dialog=dia.getHintDialog(getActivity(), new OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					Intent intent=new Intent();
					intent.putExtra("type", "phone");
					ActivityUtils.push(getActivity(), BindEmailAct.class,intent);
					dialog.dismiss();
				}
			}, getString(R.string.account_safe_tv_phone_five), true);
			dialog.show();
		}else{
			requ=true;
		}
		
		return requ;
	}
	
	
	// 加载账户信息
	@Override
	public void onResume()
	{
		super.onResume();
		// Fetches again on every resume, so changes made in the pushed screens appear when the
		// user comes back.
		initRealInfo();
	}
	
	/**
	 * 初始化实名认证信息
	 */
	private void initRealInfo()
	{
		// setView runs only from this callback; until it runs, the rows keep their layout text and
		// bean keeps its earlier value.
		NetUtils.send("account/personalInfo.html", new STokenBean(),  RRealNameBean.class,new QuickRequest<RRealNameBean>() {
			@Override
			protected void onDataBean(RRealNameBean bean)
			{
				AccountSafeFrag.this.setView(bean);
			}
			
		});
	}
	
	private void initDialog(){
		// First listener takes a photo with the camera, second picks one from the gallery; each
		// dismisses the dialog first.
		photoDialog=dia.getPhotoDialog(getActivity(), new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				photoDialog.dismiss();
				// When external storage is not mounted, the click only closes the dialog.
				if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
					// 系统启动相机
					try {
						localTempImageFileName = "";
						// The name is the time in milliseconds followed by ".jpg", so each capture
						// gets a new file.
						localTempImageFileName = String.valueOf((new Date().getTime())+ ".jpg");
						File filePath = FILE_PIC_SCREENSHOT;
						if (!filePath.exists()) {
							filePath.mkdirs();
						}
						Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
						File f = new File(filePath, localTempImageFileName);
						Uri u = Uri.fromFile(f);
						intent.putExtra("orientation", 0);
						// The camera writes to this file, so its result intent is not needed; the
						// FLAG_CHOOSE_PHOTO branch rebuilds the path from localTempImageFileName.
						intent.putExtra(MediaStore.EXTRA_OUTPUT, u);
						startActivityForResult(intent, FLAG_CHOOSE_PHOTO);
					} catch (ActivityNotFoundException e) {
						// When no app can take the picture, the error is only printed and nothing
						// starts.
						e.printStackTrace();
					}
				}
			}
		}, new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				photoDialog.dismiss();
				// 直接跳转相册
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_PICK);
				intent.setType("image/*");// 相片类型
				startActivityForResult(intent, FLAG_CHOOSE_IMG);
			}
		});
		
		//手势密码
		String tag=getString(R.string.update_lock_msg1)+"<font color=\"#13b02a\">"+getString(R.string.app_name)+"</font>"+getString(R.string.update_lock_msg2);
		// Gesture-password prompt: the first listener cancels, the second submits the typed login
		// password. The input is cleared on every way out, including the cancel listener below, so
		// the next opening starts empty.
		pwdDialog = dia.getInputDialog(getActivity(), new OnClickListener() {
			@Override
			public void onClick(View v) {
				pwdDialog.dismiss();
				dia.et_input.setText("");
			}
		}, new OnClickListener() {
			@Override
			public void onClick(View v) {
				pwdDialog.dismiss();
				requestCheckPwd(dia.et_input.getText().toString());
				dia.et_input.setText("");
			}
		}, Html.fromHtml(tag), getString(R.string.account_safe_tv_gesture_hint), true,false);
		pwdDialog.setOnCancelListener(new OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dia.et_input.setText("");
			}
		});
	}
	
	private void requestCheckPwd(String pwd)
	{
		// A null or empty password only shows a toast; no request is sent.
		if (!AppTools.checkStringNoNull(pwd)) {
			AppTools.toast(getString(R.string.login_psword_err_null));
			return;
		}
		SLoginBean login = new SLoginBean();
		login.setId(SharedInfo.getInstance().getUserInfoBean().getUsername());
		// The password is sent Base64-encoded with DEFAULT flags, which end the text with a
		// newline; e.g. "abc" becomes "YWJj" plus a newline.
		login.setPwd(Base64.encodeToString(pwd.getBytes(), Base64.DEFAULT));
		NetUtils.send("user/doLogin.html", login, new EasyRequset(getActivity(),true,AccountSafeAct.class) {

			@Override
			protected void onData(JSONObject data) throws JSONException
			{
				SharedInfo sharedInfo=SharedInfo.getInstance();
				Gson gson=new Gson();
				// The login response replaces the stored user before lock setup opens in "update"
				// mode.
				RUserInfoBean userInfoBean= gson.fromJson(data.toString(),RUserInfoBean.class);
				sharedInfo.setUserInfoBean(userInfoBean);
				Intent intent=new Intent();
				intent.putExtra("type", "update");
				ActivityUtils.push(AccountSafeFrag.this.getActivity(), LockSetupActivity.class,intent);
			}
			
		});
	}
	
	@Override
	@SuppressLint("ShowToast")
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Avatar chain: gallery (100) or camera (200) leads to crop (300), and the crop result
		// leads to the upload.
		if (requestCode == FLAG_CHOOSE_IMG && resultCode == Activity.RESULT_OK){
			if (data != null) {
				
				Uri uri = data.getData();
				
				// A URI with an authority is resolved to a file path through the MediaStore DATA
				// column; a URI without one is taken to hold the file path directly.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					Cursor cursor = getActivity().getContentResolver().query(uri,new String[] { MediaStore.Images.Media.DATA },null, null, null);
					if (null == cursor) {
						AppTools.toast(getString(R.string.none_picture));
						return;
					}
					// No row (the picture is gone) or no data column: nothing to crop.
					if (!cursor.moveToFirst() || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
						cursor.close();
						AppTools.toast(getString(R.string.none_picture));
						return;
					}
					String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					cursor.close();
					Intent intent=new Intent(getActivity(),CropImageActivity.class);
					intent.putExtra("path", path);
					startActivityForResult(intent, FLAG_MODIFY_FINISH);
				}else {
					Intent intent=new Intent(getActivity(),CropImageActivity.class);
					intent.putExtra("path", uri.getPath());
					startActivityForResult(intent, FLAG_MODIFY_FINISH);
				}
			}
		}else if(requestCode==FLAG_CHOOSE_PHOTO&&resultCode==Activity.RESULT_OK){
			
			// Rebuilds the path the camera was told to write to, from the name saved before the
			// camera started.
			File file = new File(FILE_PIC_SCREENSHOT,localTempImageFileName);
			Intent intent=new Intent(getActivity(),CropImageActivity.class);
			intent.putExtra("path", file.getAbsolutePath());
			startActivityForResult(intent, FLAG_MODIFY_FINISH);
		}else if (requestCode == FLAG_MODIFY_FINISH && resultCode == Activity.RESULT_OK) 
		{
			if (data != null){
				// The crop screen returns the cropped file's path under the "path" extra.
				String path=data.getStringExtra("path");
				System.out.println("zuihou "+path);
				requestToImage(path);
			}
		}
	}
	
	private void requestToImage(String path){
		
		File file=new File(path);
		// Whether the file exists is only logged; the upload is sent either way.
		if(file.exists()){
			Log.d("File", "true");
		}else{
			Log.d("File", "false");
		}
		SUploadAvatarBean bean=new SUploadAvatarBean(path);
		// On success only a toast is shown; the new avatar appears at the next onResume, when
		// setView reloads it under a fresh timestamped URL.
		NetUtils.send("account/uploadAvatar.html", bean,new EasyRequset() {
			
			@Override
			protected void onData(JSONObject data) throws JSONException {
				AppTools.toast(AccountSafeFrag.this.getString(R.string.account_safe_tv_upload_success));
			}
		});
	}
}
