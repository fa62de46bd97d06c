/*
 * Builds and hands out the app's shared dialogs: progress, expected-earnings calculator, text
 * input, hint, login prompt, session expiry, real-name check, photo source and single select, plus
 * an empty-data view. The progress, calculator, photo and single-select dialogs are created once
 * per GetDialog and reused. The other dialogs are rebuilt on every call, and each new one replaces
 * the field holding the previous one. The rebuilt dialogs are anonymous Dialog subclasses that
 * inflate their layout in onCreate, so their views exist only after the first show.
 */
package com.rd.core.view.self.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.app.activity.LoginAct;
import com.rd.app.activity.RegisterAct;
import com.rd.app.custom.SharedInfo;
import com.rd.app.lock.LockManager;
import com.rd.app.utils.AppTools;
import com.rd.dljr.R;
import com.rd.framework.activity.ActivityUtils;

// 返回各种dialog对象的类，如果有两处以上对一种dialog使用，则写在这新建
public class GetDialog {
	private CustomProgressDialog progressDialog = null;// 网络等待dialog
	private Dialog calculateDialog = null;// 计算Dialog,只会创建一次，之后每次获取都会改变里面的值
	private EditText calculate_et_money;
	private TextView calculate_tv_earn;
	private TextView calculate_tv_time;
	/**
	 * Last accepted calculator amount, kept as text and starting at 10000. It is passed to
	 * AppTools.calculate together with apr, time, repayment_type and isDay, and getCalculateDialog
	 * overwrites those four on every call.
	 */
	private String tender = "10000";
	private String apr = "22";
	private String time = "1";
	private int repayment_type = 1;
	private boolean isDay = false;
	/**
	 * Public fields that callers read after the input dialog is shown; each new input dialog
	 * replaces the reference in onCreate.
	 */
	public EditText et_input;
	public EditText et_mb_input;
	private Dialog inputDialog;
	private Dialog hintDialog = null;
	private Dialog overdueDialog = null;
	Dialog photoDialog;
	SingleSelectDialog singleSelect;
	Dialog addRealDialog;

	// 数据请求时候的等待Dialog
	public CustomProgressDialog getProgressDialog(Context context, String message) {
		// The context only matters on the first call; later calls reuse the same dialog and only
		// replace its message and make it cancelable again.
		if (progressDialog == null) {
			progressDialog = CustomProgressDialog.createDialog(context);
		}
		progressDialog.setMessage(message);
		progressDialog.setCancelable(true);
		return progressDialog;
	}

	// 计算Dialog
	public Dialog getCalculateDialog(final Context context, String vo_apr,
			String vo_time, int vo_repayment_type, boolean vo_isDay) {
		// The TextWatcher created on the first call also reads these fields, so updating them here
		// makes later typing recompute with this call's terms.
		apr = vo_apr;
		time = vo_time;
		repayment_type = vo_repayment_type;
		isDay = vo_isDay;
		if (calculateDialog == null) {
			calculateDialog = new Dialog(context, R.style.dialog_style);
			View view = LayoutInflater.from(context).inflate(
					R.layout.dialog_calculate, null);
			ImageView iv_close = (ImageView) view
					.findViewById(R.id.dialog_iv_close);
			iv_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					calculateDialog.dismiss();
				}
			});
			calculate_tv_time = (TextView) view.findViewById(R.id.dialog_tv_time);
			calculate_et_money = (EditText) view
					.findViewById(R.id.dialog_et_money);
			calculate_et_money.setHint(tender);
			calculate_tv_earn = (TextView) view.findViewById(R.id.dialog_tv_earn);
			calculate_et_money.addTextChangedListener(new TextWatcher() {// 给editext加监听
						@Override
						public void onTextChanged(CharSequence s, int start,
								int before, int count) {
							String etString = calculate_et_money.getText()
									.toString();
							// Example: typing 5000 stores tender "5000"; clearing the field fails
							// the empty check, so tender stays "5000" and the shown earnings still
							// use it.
							if (!etString.equals("") && etString != null) {
								if (AppTools.checkMoney(etString)) {// 可以正确转化为double则赋值
									tender = etString;
								}
							}
							// Recomputed on every change, even when the text was rejected, so the
							// label always reflects the last accepted tender.
							calculate_tv_earn.setText(AppTools.calculate(apr,time,tender,repayment_type,isDay)
									+ context.getString(R.string.unit_yuan));// 显示预期收益
						}
						@Override
						public void beforeTextChanged(CharSequence s, int start,
								int count, int after) {
						}
						@Override
						public void afterTextChanged(Editable s) {
						}
					});
			Window window = calculateDialog.getWindow();
			window.setContentView(view);
			window.setGravity(Gravity.CENTER);// 设置位置居中
			window.setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			window.setWindowAnimations(R.style.popup_anim_style);// 设置动画
			calculateDialog.setCanceledOnTouchOutside(true);// 外部点击关闭
		}
		// Each call shows this product's term and earnings. tender survives between calls: the hint
		// shows the last accepted amount, starting at "10000".
		if (isDay) {
			// Example: time "30" with isDay true shows 30 followed by the unit_day string; with
			// isDay false the unit_month string is appended instead.
			calculate_tv_time.setText(time+context.getString(R.string.unit_day)) ;
		} else {
			calculate_tv_time.setText(time+context.getString(R.string.unit_month)) ;
		}
		calculate_et_money.setHint(tender);
		calculate_tv_earn.setText(AppTools.calculate(apr,time,tender,repayment_type,isDay)
				+ context.getString(R.string.unit_yuan));// 显示预期收益
		return calculateDialog;
	}
	//输入框的对话框
	public Dialog getInputDialog(Context context,
			View.OnClickListener cancelListener,
			View.OnClickListener ensureListener, CharSequence tag,
			String hint, boolean ispaswd,boolean isMb) {
		
		// Views are looked up in onCreate. et_input is null until this dialog is first shown, and
		// et_mb_input is set only when isMb is true.
		inputDialog = new Dialog(context, R.style.dialog_style) {
			LinearLayout layout;

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				layout = (LinearLayout) ((LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.dialog_et, null);

				layout.findViewById(R.id.dialog_btn_cancel).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.dialog_btn_cancel).setOnClickListener(
						cancelListener);

				layout.findViewById(R.id.dialog_btn_ensure).setOnClickListener(
						ensureListener);
				TextView tv_tag=(TextView) layout.findViewById(R.id.dialog_tv_tag);
				tv_tag.setText(tag);
				et_input = (EditText) layout
						.findViewById(R.id.dialog_et_input);
				// Combining TYPE_CLASS_TEXT with the password variation masks the typed
				// characters.
				if (ispaswd) {
					et_input.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD|InputType.TYPE_CLASS_TEXT);
				}
				if (isMb) {
					et_mb_input = (EditText) layout
							.findViewById(R.id.dialog_et_mb_input);
					et_mb_input.setVisibility(View.VISIBLE);
				}
				et_input.setHint(hint);
				setContentView(layout);
			}
		};
		return inputDialog;
	}

	//提示语的对话框
	public Dialog getHintDialog(Context context,
			View.OnClickListener ensureListener,
			CharSequence hint,boolean isCancel) {
		// Every overload ends in the six-argument version; this one passes no title and turns
		// login mode off.
		return getHintDialog(context, ensureListener, hint,isCancel,false) ;
	}
	
	public Dialog getHintDialog(Context context,
			View.OnClickListener ensureListener,
			CharSequence hint,boolean isCancel,boolean isLogin) {
		return getHintDialog(context, null,ensureListener, hint,isCancel,isLogin) ;
	}
	
	public Dialog getHintDialog(final Context context, CharSequence title,
			final View.OnClickListener ensureListener,
			final CharSequence hint,final boolean isCancel) {
		return getHintDialog(context, title,ensureListener, hint,isCancel,false) ;
	}
	
	
	public Dialog getHintDialog(final Context context, CharSequence title,
			final View.OnClickListener ensureListener,
			final CharSequence hint,final boolean isCancel,final boolean isLogin) {
		// With isLogin set, all other arguments are ignored and the fixed login/register prompt is
		// returned instead.
		if (isLogin) {
			return getHintDialog(context) ;
		}
		// This replaces hintDialog, and the cancel handler reads that field when clicked, so it
		// closes the hint dialog this GetDialog built most recently.
		hintDialog = new Dialog(context, R.style.dialog_style) {
			LinearLayout layout;

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				layout = (LinearLayout) ((LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.dialog_hint, null);
				
				if (isCancel) {
					layout.findViewById(R.id.dialog_btn_cancel).setVisibility(View.VISIBLE);					
				}else{
					layout.findViewById(R.id.dialog_btn_cancel).setVisibility(View.GONE);
				}
				
				layout.findViewById(R.id.dialog_btn_cancel).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								hintDialog.dismiss();
							}
						});
				
				// The ensure listener is not wrapped, so closing the dialog on confirm is up to
				// the caller.
				layout.findViewById(R.id.dialog_btn_ensure).setOnClickListener(
						ensureListener);
				TextView tv_title = (TextView) layout
						.findViewById(R.id.dialog_tv_title);
				// A null title leaves whatever text the dialog_hint layout defines.
				if (title != null) {
					tv_title.setText(title);
				}
				TextView tv_hint = (TextView) layout
						.findViewById(R.id.dialog_tv_hint);
				tv_hint.setText(hint);
				setContentView(layout);
			}
		};
		return hintDialog;
	}
	
	/**
	 * Fixed prompt titled with app_name: the left button opens RegisterAct and the right one opens
	 * LoginAct, and each then dismisses through hintDialog. The context must be an Activity, or
	 * the casts in the click handlers throw ClassCastException.
	 */
	public Dialog getHintDialog(final Context context) {
		hintDialog = new Dialog(context, R.style.dialog_style) {
			LinearLayout layout;

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				layout = (LinearLayout) ((LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.dialog_hint, null);

				layout.findViewById(R.id.dialog_btn_cancel).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ActivityUtils
						         			.push((Activity) context, RegisterAct.class);
								hintDialog.dismiss();
							}
						});
				((Button)(layout.findViewById(R.id.dialog_btn_cancel))).setText(context.getResources().getString(R.string.register_title));
				((Button)(layout.findViewById(R.id.dialog_btn_ensure))).setText(context.getResources().getString(R.string.login_title));
				layout.findViewById(R.id.dialog_btn_ensure).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								ActivityUtils
					         			.push((Activity) context, LoginAct.class);
								hintDialog.dismiss();
							}
						});
				TextView tv_title = (TextView) layout
						.findViewById(R.id.dialog_tv_title);
				tv_title.setText(context.getString(R.string.app_name));
				TextView tv_hint = (TextView) layout
						.findViewById(R.id.dialog_tv_hint);
				tv_hint.setText(context.getString(R.string.dialog_login));
				setContentView(layout);
			}
		};
		return hintDialog;
	}
	//过期提示
	public Dialog getOverdueDialog(final Context context,String msg,View.OnClickListener cancleClick,final boolean isCancle) {
		overdueDialog = new Dialog(context, R.style.dialog_style) {
			LinearLayout layout;

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				layout = (LinearLayout) ((LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.dialog_overdue, null);
				
				Button cancle=(Button) layout.findViewById(R.id.dialog_btn_cancel);
				if (!isCancle) {
					cancle.setVisibility(View.GONE);
				}else{
					cancle.setVisibility(View.VISIBLE);
				}

				layout.findViewById(R.id.dialog_btn_cancel).setOnClickListener(cancleClick);
				
				layout.findViewById(R.id.dialog_btn_ensure).setOnClickListener(
						new View.OnClickListener() {
							@Override
							public void onClick(View arg0) {
								Intent intent=new Intent();
								//标记为过期
								intent.putExtra("type", "overdue");
								ActivityUtils.push((Activity) context, LoginAct.class,intent);
								overdueDialog.dismiss();
							}
						});
				TextView tv_title = (TextView) layout
						.findViewById(R.id.dialog_tv_title);
				// The title is made visible but keeps the layout's own text.
				tv_title.setVisibility(View.VISIBLE);
				TextView tv_hint = (TextView) layout
						.findViewById(R.id.dialog_tv_hint);
				tv_hint.setText(msg);
				setContentView(layout);
			}
		};
		// The back key and outside touches cannot close this dialog, so the user must press a
		// button; the cancel button appears only when isCancle is true.
		overdueDialog.setCancelable(false);
		overdueDialog.setCanceledOnTouchOutside(false);
		// The lock password and stored user info are cleared as soon as the dialog appears, before
		// any button is pressed, so they stay cleared whichever button the user chooses.
		overdueDialog.setOnShowListener(new DialogInterface.OnShowListener() {
			
			@Override
			public void onShow(DialogInterface arg0) {
				LockManager.getInstance().setPassword(null);
				SharedInfo.getInstance().setUserInfoBean(null);
				
			}
		});
		return overdueDialog;
	}
	//判断实名认证的对话框
	public Dialog getAddRealDialog(final Context context,View.OnClickListener cancleClick,View.OnClickListener toAddClick) {
		// Reuses the dialog_hint layout with the title hidden and fixed hint and button text. Both
		// listeners come from the caller, and neither button dismisses the dialog by itself.
		addRealDialog= new Dialog(context, R.style.dialog_style) {
			LinearLayout layout;

			@Override
			protected void onCreate(Bundle savedInstanceState) {
				super.onCreate(savedInstanceState);
				layout = (LinearLayout) ((LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.dialog_hint, null);
				

				layout.findViewById(R.id.dialog_btn_cancel).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.dialog_btn_cancel).setOnClickListener(cancleClick);
				Button btn =(Button) layout.findViewById(R.id.dialog_btn_ensure);
				btn.setText(context.getResources().getString(R.string.realname_to_real_name));
				TextView tv_title = (TextView) layout
						.findViewById(R.id.dialog_tv_title);
				tv_title.setVisibility(View.GONE);
				layout.findViewById(R.id.dialog_btn_ensure).setOnClickListener(
						toAddClick);
				TextView tv_hint = (TextView) layout
						.findViewById(R.id.dialog_tv_hint);
				tv_hint.setText(context.getString(R.string.realname_to_real_name_show));
				
				setContentView(layout);
			}
		};
		return addRealDialog;
	}

	@SuppressLint("InflateParams")
	public Dialog getPhotoDialog(Context context, View.OnClickListener takePhotoClick,
			View.OnClickListener albumClick) {
		// Built once: the context and listeners from the first call stay in place, and the
		// arguments of later calls are ignored.
		if (photoDialog == null) {
			photoDialog = new Dialog(context, R.style.dialog_style);	
			View view = LayoutInflater.from(context).inflate(R.layout.dialog_photo, null);
			View tvTakePhoto = view.findViewById(R.id.dialog_tv_take_photo);
			View tvAlbum = view.findViewById(R.id.dialog_tv_album);
			View tvCancle = view.findViewById(R.id.dialog_tv_cancle);
			tvTakePhoto.setOnClickListener(takePhotoClick);
			tvAlbum.setOnClickListener(albumClick);
			tvCancle.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					photoDialog.dismiss();
				}
			});
			Window window = photoDialog.getWindow();
			window.setContentView(view);
			window.setGravity(Gravity.CENTER);
			window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			window.setWindowAnimations(R.style.popup_anim_style);// 设置动画
			photoDialog.setCancelable(true); 
			photoDialog.setCanceledOnTouchOutside(true);
		}
		return photoDialog;
	}
	
	
	@SuppressLint("InflateParams")
	public SingleSelectDialog getSingleSelectDialog(Context context, View.OnClickListener confirmClick,String[] value) {
		// Cached like the photo dialog: confirmClick and value are applied only when the dialog is
		// first created, so later calls get the first call's options.
		if (singleSelect == null) {
			singleSelect = new SingleSelectDialog(context, R.style.dialogStyle);
			singleSelect.findViewById(R.id.dialog_select_tv_confirm).setOnClickListener(confirmClick);
			singleSelect.findViewById(R.id.dialog_select_tv_cancle).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					singleSelect.dismiss();
				}
			});
			
			
			Window window = singleSelect.getWindow();
			window.setGravity(Gravity.BOTTOM);
			WindowManager.LayoutParams lp = window.getAttributes();  
			lp.width = WindowManager.LayoutParams.MATCH_PARENT;
			// This value is in pixels, as WindowManager.LayoutParams sizes are.
			lp.height = 600;  
			singleSelect.setCancelable(true); 
			singleSelect.setCanceledOnTouchOutside(true);
			singleSelect.setValue(value);
		}
		return singleSelect;
	}
	/**
	 * 获取空数据界面
	 * @param context
	 * @param msg
	 * @return
	 */
	public View getEmptyView(Context context, String msg){
		// Inflated with no parent, so the root's layout params are set explicitly here to fill
		// both dimensions.
		View view = LayoutInflater.from(context).inflate(R.layout.view_empty, null);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); 
		view.setLayoutParams(lp);
		TextView tv = (TextView)view.findViewById(R.id.empty_tv);
		tv.setText(msg);
		return view;
	}
}
