package com.melsabex.nesemu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ThreadPoolExecutor;

/** Plays the device's part for the start and the tests: the SD card, the UI thread, the screen. */
public class Device {
	/** Mounts the SD card on the folder given, or on Robolectric's own when it is null. */
	public static void mountSdCard(File folder) {
		// With null, Robolectric's folder stays in use. Either way, the card is set to mounted.
		if (folder != null) {
			ShadowEnvironment.setExternalStorageDirectory(folder.getAbsoluteFile().toPath());
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/** Waits for the background tasks to finish and runs what they handed to the UI thread. */
	public static void settle() throws InterruptedException {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		do {
			// The main looper is idled on each pass so posted results run, and the sleep gives the
			// pool's threads time. The loop ends once no task is running or queued.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		} while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty());
		// This runs what the last task posted after it finished.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Each visible button's text in brackets, then each list row's texts, a line each. */
	public static String describe(View view) {
		// Hidden views and all their children add nothing.
		if (view.getVisibility() != View.VISIBLE) {
			return "";
		}
		if (view instanceof Button) {
			return "[" + ((Button) view).getText() + "]\n";
		}
		StringBuilder out = new StringBuilder();
		if (view instanceof ListView) {
			ListAdapter adapter = ((ListView) view).getAdapter();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				// Rows come from the adapter, not the child views, so rows off screen count too. A
				// row with "a.nes" and "/sd/a.nes" gives "a.nes | /sd/a.nes |", since trim() drops
				// only the final space.
				out.append(texts(adapter.getView(i, null, (ListView) view)).trim()).append("\n");
			}
		} else if (view instanceof ViewGroup) {
			// Outside a list, a TextView that is not a Button adds nothing.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				out.append(describe(((ViewGroup) view).getChildAt(i)));
			}
		}
		return out.toString();
	}

	/**
	 * Unlike describe, this ignores visibility.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + " | ";
		}
		StringBuilder out = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			out.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return out.toString();
	}

	/** Draws the activity's window as it would show on the screen and saves it as a PNG. */
	public static void screenshot(Activity activity, File png) throws IOException {
		View decor = activity.getWindow().getDecorView();
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		// Measuring exactly to the display size lays the window out as on screen, without a real
		// display.
		decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
		Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		png.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(png);
		// PNG is lossless, so the quality of 100 has no effect.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
