/*
 * Robolectric tests of the game screen, MainActivity, driven from the test thread. play starts it
 * on a small ROM with the given resetGame extra and loadAutoSave flag. state saves the emulator
 * state to a temporary file and reads it back as text. drawFrames steps the emulator by calling
 * the renderer's onDrawFrame. Comparing those states, the tests check that frames advance the
 * game, that back writes an autosave the next unreset start resumes, that the five slots save and
 * load, and that reset from the menu makes the game list start the game fresh.
 */
package com.melsabex.nesemupro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.melsabex.nesemu.Device;
import com.melsabex.nesemu.SelectGameActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	@Rule
	public TemporaryFolder sdcard = new TemporaryFolder();
	File rom;
	String autosave;

	@Before
	public void mountSdCard() throws Exception {
		Device.mountSdCard(sdcard.getRoot());
		rom = sdcard.newFile("a.nes");
		Files.write(rom.toPath(), new byte[] {'N', 'E', 'S', 0x1a});
		// The autosave path handed to the game screen; tests compare its contents with the
		// emulator state.
		autosave = new File(sdcard.getRoot(), "a.nes_1.autosave").getPath();
	}

	/**
	 * The flag is set before the activity is built because the renderer, built during setup, reads
	 * MainActivity.loadAutoSave in its constructor.
	 */
	ActivityController<MainActivity> play(boolean resetGame, boolean loadAutoSave) {
		MainActivity.loadAutoSave = loadAutoSave;
		Intent intent = new Intent().putExtra("file", rom.getPath()).putExtra("autosave", autosave).putExtra("resetGame", resetGame);
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	/** The emulator's state as the game screen would save it. */
	String state(MainActivity game) throws Exception {
		File file = sdcard.newFile();
		game.mView.mRenderer.mGL2JNILib.saveState(file.getPath());
		return read(file.getPath());
	}

	static String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(path).toPath()));
	}

	static void drawFrames(MainActivity game, int count) {
		for (int i = 0; i < count; i++) {
			// A null GL is enough here, since onDrawFrame only steps the emulator.
			game.mView.mRenderer.onDrawFrame(null);
		}
	}

	@Test
	public void playsTheRomFullScreenAndStepsEachFrame() throws Exception {
		MainActivity game = play(true, false).get();
		assertSame(game.mView, ((ViewGroup) game.findViewById(R.id.gameContainer)).getChildAt(0));
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		String loaded = state(game);
		// The state right after loading names the ROM's path, and a single drawn frame must change
		// it.
		assertTrue(loaded.contains(rom.getPath()));
		drawFrames(game, 1);
		assertNotEquals(loaded, state(game));
	}

	@Test
	public void backWritesTheAutosaveThatTheNextStartResumes() throws Exception {
		MainActivity game = play(true, false).get();
		drawFrames(game, 3);
		// Back finishes the screen and leaves the autosave on the card for the next start.
		game.onBackPressed();
		assertTrue(game.isFinishing());
		String saved = read(autosave);

		ActivityController<MainActivity> resumed = play(false, true);
		// Started without reset and with loadAutoSave set, the game resumes exactly the saved
		// state.
		assertEquals(saved, state(resumed.get()));
		drawFrames(resumed.get(), 1);
		resumed.saveInstanceState(new Bundle());
		assertEquals(state(resumed.get()), read(autosave));

		// With reset set, the autosave is not loaded even though loadAutoSave is true.
		assertNotEquals(read(autosave), state(play(true, true).get()));
	}

	@Test
	public void savesToASlotAndLoadsItBack() throws Exception {
		MainActivity game = play(true, false).get();
		drawFrames(game, 2);
		SaveStateActivity slots = openSlots(game, R.id.saveState, 1);
		assertEquals(SaveStateActivity.SLOT_COUNT, ((ListView) slots.findViewById(R.id.ListStates)).getCount());
		String slot2 = autosave.replace(".autosave", ".slot2");
		// Position 1 is the second slot: the autosave path with ".autosave" replaced by ".slot2".
		chooseSlot(slots, 1);
		assertTrue(slots.isFinishing());
		assertEquals(slot2, MainActivity.saveStateSlot);
		String saved = read(slot2);
		// Once the slot screen's result is delivered, drawn frames change the state again.
		resume(game);
		drawFrames(game, 3);
		assertNotEquals(saved, state(game));

		slots = openSlots(game, R.id.loadState, 2);
		chooseSlot(slots, 3);
		// Position 3, the fourth slot, was never written, so the tap shows a toast and the slot
		// screen stays open.
		assertEquals("This slot is empty.", ShadowToast.getTextOfLatestToast());
		assertFalse(slots.isFinishing());
		chooseSlot(slots, 1);
		assertTrue(slots.isFinishing());
		assertEquals(saved, state(game));
		resume(game);
		String loaded = state(game);
		drawFrames(game, 1);
		assertNotEquals(loaded, state(game));
	}

	/**
	 * The save item must start the slot screen with request code 1 and the load item with code 2,
	 * as the callers pass.
	 */
	SaveStateActivity openSlots(MainActivity game, int menuItem, int requestCode) {
		assertTrue(shadowOf(game).clickMenuItem(menuItem));
		IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		return Robolectric.buildActivity(SaveStateActivity.class, started.intent).setup().get();
	}

	static void chooseSlot(SaveStateActivity slots, int position) {
		((ListView) slots.findViewById(R.id.ListStates)).performItemClick(null, position, 0);
	}

	static void resume(MainActivity game) {
		shadowOf(game).receiveResult(new Intent(game, SaveStateActivity.class), Activity.RESULT_OK, null);
	}

	@Test
	public void resetMakesTheGameListStartTheGameAgainFresh() throws Exception {
		// roms.txt names the ROM, so the list shows it without a scan and position 0 is that ROM.
		new File(sdcard.getRoot(), "Android/data/com.melsabex.nesemupro").mkdirs();
		Files.write(new File(sdcard.getRoot(), "Android/data/com.melsabex.nesemupro/roms.txt").toPath(), (rom.getPath() + "\n").getBytes());
		SelectGameActivity list = Robolectric.buildActivity(SelectGameActivity.class).setup().get();
		((ListView) list.findViewById(R.id.ListFiles)).performItemClick(null, 0, 0);
		Intent started = shadowOf(list).getNextStartedActivity();

		MainActivity.loadAutoSave = true;
		MainActivity game = Robolectric.buildActivity(MainActivity.class, started).setup().get();
		assertTrue(optionsMenu(game).findItem(R.id.resetGame).isVisible());
		assertTrue(shadowOf(game).clickMenuItem(R.id.resetGame));
		assertTrue(game.isFinishing());
		shadowOf(list).receiveResult(started, Activity.RESULT_CANCELED, null);
		// Time passes and the background work runs before the test looks for the game the list
		// starts again.
		Thread.sleep(700);
		Device.settle();
		Intent restarted = shadowOf(list).getNextStartedActivity();
		assertEquals(rom.getPath(), restarted.getStringExtra("file"));
		assertTrue(restarted.getBooleanExtra("resetGame", false));
		// The restart must be fresh, with loadAutoSave cleared, and the list's menu has no visible
		// items.
		assertFalse(MainActivity.loadAutoSave);
		assertFalse(optionsMenu(list).hasVisibleItems());
	}

	/**
	 * Builds a menu as the system would, by handing an empty menu to onCreateOptionsMenu.
	 */
	static Menu optionsMenu(Activity activity) {
		Menu menu = new PopupMenu(activity, null).getMenu();
		activity.onCreateOptionsMenu(menu);
		return menu;
	}
}
