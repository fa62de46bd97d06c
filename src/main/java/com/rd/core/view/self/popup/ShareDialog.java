/*
 * Builds a share panel as a Dialog. The constructor stores the context, listener and target link,
 * then initLayout inflates the share_dialog layout, binds its rows through a ViewHolder, loads the
 * logo bitmap and styles the window. onCreate later only installs that prepared layout. The WeChat
 * friend, WeChat moments and Sina rows each start a ShareAction with the same title, text, link
 * and image, differing only in platform, and report results to the supplied UMShareListener.
 */
package com.rd.core.view.self.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.rd.dljr.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 
 * 分享dialog
 */
public class ShareDialog extends Dialog {
	Context context;
	Window mWindow;
	LinearLayout layout;
	ViewHolder holder;
	UMShareListener umShareListener;
	String url;
	/**
	 * Fixed title and body text, sent with every share whichever platform row is tapped.
	 */
	private String shareTitle = "示例宝，互联网理财好选择！";
	private String shareContent = "年化收益12%-15%的安全理财，是朋友才分享给你，注册送红包哦！";
	// context 此时尚未赋值，initLayout 中会重新创建
	UMImage image  = new UMImage(context, R.drawable.logo);

	/**
	 * The fields must be assigned before initLayout, which reads context and url. context must be
	 * an Activity, because each share click casts it to one.
	 */
	public ShareDialog(final Context context, UMShareListener umShareListener,String url, int theme) {
		super(context, theme);
		this.context = context;
		this.umShareListener = umShareListener;
		this.url = url;
		initLayout();
	}

	private void initLayout() {
		// Inflated with a null root, so the view is built once here and later handed to
		// setContentView in onCreate.
		layout = (LinearLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.share_dialog, null);
		holder = new ViewHolder();
		// Binds the holder's annotated fields by id. It has to run before any setOnClickListener
		// below, since those calls read the holder's fields.
		ViewUtils.inject(holder, layout);
	 // Replaces the field-initialised image with one built from the logo bitmap. The cast needs
	 // R.drawable.logo to load as a BitmapDrawable, or it throws ClassCastException.
	 image = new UMImage(context, ((BitmapDrawable)context.getResources().getDrawable(R.drawable.logo)).getBitmap());  
		// A new ShareAction is built on each tap, so url and the texts are read at click time.
		holder.ll_share_wechat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				  // 其中activity为传入的当前Activity  
		        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN)  
		         .setCallback(umShareListener) 
		         .withText(shareContent)
		         .withTargetUrl(url)
		         .withMedia(image)
		         .withTitle(shareTitle)
		         
	         .share();  
			
			}
		});
		holder.ll_share_wxcircle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				  new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)  
			         .setCallback(umShareListener) 
			         .withText(shareContent)
			         .withTargetUrl(url)
			         .withMedia(image)
			         .withTitle(shareTitle)
			         
		         .share();  
			}
		});
		holder.ll_share_qzone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
		holder.ll_share_sina.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				  // 其中activity为传入的当前Activity  
		        new ShareAction((Activity) context).setPlatform(SHARE_MEDIA.SINA)  
		         .setCallback(umShareListener) 
		         .withText(shareContent)
		         .withTargetUrl(url)
		         .withMedia(image)
		         .withTitle(shareTitle)
		         
	         .share();  
			}
		});
		holder.ll_share_qq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
			
		// getWindow already works in the constructor because Dialog creates its window there. The
		// animation style and background colour apply to every showing of this dialog.
		mWindow = getWindow();
		mWindow.setWindowAnimations(R.style.shareDialogWindowAnim);
		mWindow.setBackgroundDrawableResource(R.color.share_dialog_background);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout was inflated and wired in the constructor, so this step only attaches it.
		super.onCreate(savedInstanceState);
		setContentView(layout);
	}

	/**
	 * Holds one LinearLayout per share row, filled by ViewUtils.inject from the ids in
	 * share_dialog.
	 */
	class ViewHolder {
		
			@ViewInject(R.id.share_wechat)
			LinearLayout ll_share_wechat;//微信好友
			
			@ViewInject(R.id.share_wxcircle)
			LinearLayout ll_share_wxcircle;//微信朋友圈
			
			@ViewInject(R.id.share_qzone)
			LinearLayout ll_share_qzone;
			
			@ViewInject(R.id.share_sina)
			LinearLayout ll_share_sina;
			
			@ViewInject(R.id.share_qq)
			LinearLayout ll_share_qq;
			
			
		}
	
	
/**
 * Allocates a blank bitmap sized to the drawable's intrinsic width and height. It uses RGB_565
 * when the drawable reports PixelFormat.OPAQUE and ARGB_8888 otherwise. A drawable with no
 * intrinsic size reports -1, and createBitmap then throws IllegalArgumentException.
 */
private Bitmap drawableToBitamp(Drawable drawable) {
int w = drawable.getIntrinsicWidth();
int h = drawable.getIntrinsicHeight();
System.out.println("Drawable转Bitmap");
Bitmap bitmap = Bitmap.createBitmap(w, h, drawable
		.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
		: Bitmap.Config.RGB_565);
return bitmap;
}
	

}
