package com.melsabex.nesemu;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Starts the app as a device would: mounts the SD card on the folder given by -Dsdcard (Robolectric's
 * own empty one when none is given), launches the manifest's launcher activity, lets its work
 * finish, prints what the screen shows and saves a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		String sdcard = System.getProperty("sdcard");
		// An empty property counts as none.
		Device.mountSdCard(sdcard == null || sdcard.isEmpty() ? null : new File(sdcard));
		Application app = RuntimeEnvironment.getApplication();
		// The launcher is read from the manifest, so the start follows whatever activity it names.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws a ClassCastException if the launcher is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		Device.settle();
		System.out.println("== " + launcher.getSimpleName() + " ==");
		System.out.print(Device.describe(activity.getWindow().getDecorView()));
		// Only the latest toast is printed.
		if (ShadowToast.getTextOfLatestToast() != null) {
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
		// The path is relative to the working directory.
		Device.screenshot(activity, new File("target/screen.png"));
		System.out.println("Picture of the screen: target/screen.png");
	}
}
