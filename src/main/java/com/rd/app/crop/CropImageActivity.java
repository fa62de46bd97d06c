/*
 * Reads the image path from the intent, decodes it at a reduced sample size and shows it in
 * CropView, which marks the centred square of the shorter side. On confirm, save() cuts the same
 * centred square from the decoded bitmap, scales it down and writes a JPEG to the cache directory.
 * The new path goes back as the "path" extra with RESULT_OK. A missing file, a failed decode, a
 * write error or the cancel button all end with RESULT_CANCELED. The decoded bitmap is the only
 * shared state and is set once in onCreate.
 */
package com.rd.app.crop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import com.rd.dljr.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 头像裁剪：显示 "path" 指向的图片和正方形裁剪框，确定后把中间的正方形（最大 300x300）
 * 存为缓存目录下的 JPEG，并以 "path" 返回其路径
 */
public class CropImageActivity extends Activity implements View.OnClickListener {

	/**
	 * Largest side of the saved square; a smaller crop keeps its own size and is never scaled up.
	 */
	private static final int MAX_OUTPUT = 300;
	/** 读图时的最大边长，避免大图占满内存 */
	private static final int MAX_DECODE = 1280;

	/**
	 * Decoded once in onCreate and used both for display and for cropping, so the shown frame and
	 * the saved square match.
	 */
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_crop_image);
		// A null path or a missing file yields null here, which leads to the early finish below.
		bitmap = decode(getIntent().getStringExtra("path"));
		if (bitmap == null) {
			Toast.makeText(this, R.string.none_picture, Toast.LENGTH_SHORT).show();
			setResult(RESULT_CANCELED);
			finish();
			// The return keeps the click listeners from being set on an activity that is already
			// finishing.
			return;
		}
		((CropView) findViewById(R.id.crop_view)).setBitmap(bitmap);
		findViewById(R.id.crop_tv_cancel).setOnClickListener(this);
		findViewById(R.id.crop_tv_confirm).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Only the confirm view saves; any other clicked view cancels.
		if (v.getId() == R.id.crop_tv_confirm) {
			save();
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	private static Bitmap decode(String path) {
		if (path == null || !new File(path).exists()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size into outWidth and outHeight; it returns no bitmap.
		options.inJustDecodeBounds = true;
		decodeStream(path, options);
		int sample = 1;
		// Doubles the sample while half the longest side is still at least 1280. Example:
		// 4000x3000 gives 2000 at sample 1, so sample becomes 2; at 2, 4000/4 = 1000 is below
		// 1280, so the loop stops and decodes about 2000x1500. If no size was read (0 or
		// negative), the loop stops at 1.
		while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_DECODE) {
			sample *= 2;
		}
		// The second pass must turn bounds-only mode off, or it would again return no pixels.
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return decodeStream(path, options);
	}

	/** 经缓冲流读图（不走文件描述符） */
	private static Bitmap decodeStream(String path, BitmapFactory.Options options) {
		InputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(path));
			return BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			// An open failure gives null, which onCreate treats like a missing picture.
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
	}

	/** 裁出中间的正方形，缩到最大 300x300 后保存 */
	private void save() {
		// Example: a 2000x1500 bitmap gives side 1500 and a crop starting at x 250, y 0. The size
		// then becomes 300, so the output is 300x300. A 200x250 bitmap gives side 200 and a y
		// offset of 25, and stays 200x200.
		int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
		Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
		int size = Math.min(side, MAX_OUTPUT);
		Bitmap output = Bitmap.createScaledBitmap(square, size, size, true);
		// The timestamp in the name gives each save its own file in the cache directory.
		File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			// JPEG at quality 90; the stream is closed in finally whether this succeeds or throws.
			output.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			// A write failure ends the activity as cancelled, with the same toast as an unreadable
			// picture.
			Toast.makeText(this, R.string.none_picture, Toast.LENGTH_SHORT).show();
			setResult(RESULT_CANCELED);
			finish();
			return;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// ignore
				}
			}
		}
		// The result path is absolute, so the caller can open the file directly.
		Intent data = new Intent();
		data.putExtra("path", file.getAbsolutePath());
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * 居中显示图片，并在图片中间画出正方形裁剪框，框外变暗
	 */
	public static class CropView extends View {

		/**
		 * One paint is reused for the picture, the dim overlay and the white frame; its style and
		 * colour are reset for each step.
		 */
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		/**
		 * Reused on every draw so onDraw allocates nothing.
		 */
		private final RectF image = new RectF();
		private final RectF frame = new RectF();
		private Bitmap bitmap;

		public CropView(Context context) {
			super(context);
		}

		public CropView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/**
		 * invalidate makes the view redraw with the new picture.
		 */
		public void setBitmap(Bitmap bitmap) {
			this.bitmap = bitmap;
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			// Draws nothing until a bitmap is set and the view has a size, which also avoids
			// dividing by zero below.
			if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
				return;
			}
			// Fit-inside scale. Example: a 1080x1500 view and a 2000x1500 bitmap give min(0.54,
			// 1.0) = 0.54, so the image is drawn at 1080x810, centred at top 345.
			float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
			float w = bitmap.getWidth() * scale;
			float h = bitmap.getHeight() * scale;
			image.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
			paint.setStyle(Paint.Style.FILL);
			canvas.drawBitmap(bitmap, null, image, paint);
			// The frame side is the shorter drawn side, 810 in the example, giving a frame at
			// (135, 345, 945, 1155). This is the same centred square that save() cuts.
			float side = Math.min(w, h);
			frame.set((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
			// 框外变暗
			paint.setColor(0x99000000);
			// These four rectangles cover everything outside the frame: a full-width band above
			// and below, then left and right strips at frame height, so no area is darkened twice.
			canvas.drawRect(0, 0, getWidth(), frame.top, paint);
			canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
			canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
			canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
			paint.setColor(0xFFFFFFFF);
			paint.setStyle(Paint.Style.STROKE);
			// A 2dp stroke, converted to pixels with the screen density.
			paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
			canvas.drawRect(frame, paint);
		}
	}
}
