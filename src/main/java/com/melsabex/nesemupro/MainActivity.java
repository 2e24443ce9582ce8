/*
 * Runs a game full screen: a static block loads the native "nes" library, onCreate copies the game
 * file, autosave path and reset flag from the launching intent into static fields and adds a
 * GL2JNIView. The save and load menu items pause the view's native library and open
 * SaveStateActivity, and the return from it resumes play. Back press and system state saving both
 * write the autosave file.
 */
package com.melsabex.nesemupro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.MobileAds;
import com.melsabex.nesemu.GL2JNIView;
import com.melsabex.nesemu.SelectGameActivity;

public class MainActivity extends Activity {
	GL2JNIView mView;
	/**
	 * Static, so the latest created instance stays reachable without holding a reference to this
	 * screen.
	 */
	public static MainActivity sInstance = null;
	public static String sNesFile = "";
	public static String saveStateSlot = "";
	public static String autosaveFile = "";
	public static boolean resetGame = false;
	public static boolean loadAutoSave = false;
	static {
        System.loadLibrary("nes");
    }
	@SuppressWarnings("deprecation")
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        // Hide the window title.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
		 getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
       WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent oIntent = getIntent();
		// getStringExtra returns null for a missing extra, so these fields can be null; resetGame
		// falls back to false.
		sNesFile = oIntent.getStringExtra("file");
		autosaveFile = oIntent.getStringExtra("autosave");
		resetGame = oIntent.getBooleanExtra("resetGame", false);
		setContentView(R.layout.main);
		// setContentView must already have run, or findViewById would not find gameContainer to
		// hold the view.
		mView = new GL2JNIView(getApplication());
      ViewGroup gameContainer = findViewById(R.id.gameContainer);
      gameContainer.addView(mView);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		menu.setGroupVisible(R.id.gameMenu, true);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.saveState:
		case R.id.loadState:
			// The game waits while a save-state screen is open: request code 1 saves, 2 loads.
			mView.mRenderer.mGL2JNILib.setPause(true, saveStateSlot);
			// Both items share this branch; the item id selects save or load, and that choice is
			// passed as the extra and as the request code.
			boolean save = item.getItemId() == R.id.saveState;
			Intent oIntent = new Intent(this, SaveStateActivity.class);
			oIntent.putExtra("save", save);
			startActivityForResult(oIntent, save ? 1 : 2);
			return true;
		case R.id.resetGame:
			// The game list starts this game again, fresh, when this screen finishes.
			SelectGameActivity.resetGame = true;
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		// Returning from the save-state screens resumes emulation
		if(requestCode==1||requestCode==2)
		{
			mView.mRenderer.mGL2JNILib.setPause(false,saveStateSlot);
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		// super is not called, so only the autosave is written and the framework's own view state
		// is not saved.
		mView.mRenderer.mGL2JNILib.saveState(autosaveFile);
	}
	
	@Override
	public void onBackPressed() {
	    // Saves before finishing, so the autosave matches the point where the player left.
	    mView.mRenderer.mGL2JNILib.saveState(autosaveFile);
	    finish();
	}
}
