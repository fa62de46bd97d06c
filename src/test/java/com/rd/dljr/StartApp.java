/*
 * Starts the stub server and launches the app's launcher activity, which it finds through the
 * package manager instead of naming a class. It then waits until the home screen shows a product
 * name and the first banner image has loaded, prints the server address, app label, tab texts,
 * banner count and the screen's text, and saves a PNG of the whole window.
 */
package com.rd.dljr;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command (mvn -q test -Dtest=StartApp): starts the server replacement, launches the
 * manifest's launcher activity, prints what its screen shows and saves a screenshot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		// Limits the launcher query to this app's own package, so the first result is this app's
		// entry activity.
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
		Class<? extends Activity> cls = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
		final Activity activity = start(cls, intent);
		final TextView product = (TextView) activity.findViewById(R.id.home_product_tv_name);
		// The product name arrives from the server, so its text stays empty until that reply has
		// been handled.
		waitFor(() -> product.getText().length() > 0);
		// A frame lets the banner make its pages; their images come from the server too.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The banner's ViewPager is the first child of the top container, not the container
		// itself.
		final ViewPager banners = (ViewPager) ((ViewGroup) activity.findViewById(R.id.top_viewpager)).getChildAt(0);
		final ImageView page = (ImageView) banners.getChildAt(0);
		// Keeps the drawable the page shows before loading, so the wait ends only when a different
		// drawable, the loaded image, replaces it.
		final Drawable placeholder = page.getDrawable();
		waitFor(() -> page.getDrawable() != placeholder);
		View root = activity.getWindow().getDecorView();
		System.out.println("server: " + server.baseUrl());
		System.out.println("app: " + activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + ", launcher: " + cls.getName());
		System.out.println("tabs: " + texts((View) activity.findViewById(R.id.main_tab_home).getParent()));
		System.out.println("banners: " + banners.getAdapter().getCount());
		System.out.println("screen: " + texts(root));
		// The bitmap takes the size of the laid-out decor view, so the screenshot covers the whole
		// window.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File file = new File("target/start-screen.png");
		FileOutputStream out = new FileOutputStream(file);
		// PNG is lossless, so the quality value of 100 has no effect here.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("screenshot: " + file.getAbsolutePath());
	}
}
