/*
 * Robolectric tests of the game list screen, run with a temporary folder mounted as the SD card.
 * Helpers write .nes files, one-entry zips and roms.txt on that card. They open SelectGameActivity
 * and let Device.settle finish its background work, read the paths the list shows, and tap a row,
 * returning the intent it started. The tests check how the list is filled from roms.txt or a scan,
 * what a tap passes to the game screen, how the file chooser browses and starts games, and that
 * zips without a usable .nes entry start nothing.
 */
package com.melsabex.nesemu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.melsabex.nesemupro.MainActivity;
import com.melsabex.nesemupro.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GameListTest {
	/** A ROM whose bytes of 0x80 and over would change the CRC32 if they were sign-extended. */
	static final byte[] ROM = {'N', 'E', 'S', 0x1a, (byte) 0x80, (byte) 0xff, 0x00, 0x7f};

	@Rule
	public TemporaryFolder sdcard = new TemporaryFolder();
	/**
	 * The app's data folder on the mounted card, where roms.txt, the autosaves and the games taken
	 * out of zips are expected.
	 */
	File dataDir;

	@Before
	public void mountSdCard() {
		Device.mountSdCard(sdcard.getRoot());
		dataDir = new File(sdcard.getRoot(), "Android/data/com.melsabex.nesemupro");
	}

	File file(String path, byte[] data) throws Exception {
		File file = new File(sdcard.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), data);
		return file;
	}

	/**
	 * The single entry, under the name given, holds the ROM bytes, so autosaveOf(..., ROM) matches
	 * a game taken out of it.
	 */
	File zip(String path, String entry) throws Exception {
		File file = new File(sdcard.getRoot(), path);
		file.getParentFile().mkdirs();
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
		out.putNextEntry(new ZipEntry(entry));
		out.write(ROM);
		out.close();
		return file;
	}

	/**
	 * Each path goes on its own line, with a newline at the end; an empty argument gives a blank
	 * line.
	 */
	void romsTxt(String... lines) throws Exception {
		file("Android/data/com.melsabex.nesemupro/roms.txt", (String.join("\n", lines) + "\n").getBytes());
	}

	static SelectGameActivity open() throws Exception {
		// setup takes the activity to a resumed, visible state, and settle then lets any scan it
		// started finish before the list is read.
		SelectGameActivity activity = Robolectric.buildActivity(SelectGameActivity.class).setup().get();
		Device.settle();
		return activity;
	}

	static List<String> shown(Activity activity) {
		return items((ListView) activity.findViewById(R.id.ListFiles));
	}

	static List<String> items(ListView list) {
		List<String> items = new ArrayList<String>();
		for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
			items.add(list.getItemAtPosition(i).toString());
		}
		return items;
	}

	static Intent tap(SelectGameActivity activity, String path) {
		ListView list = activity.findViewById(R.id.ListFiles);
		// Returns the next started intent, or null when the tap started nothing, which the zip
		// tests rely on.
		list.performItemClick(null, shown(activity).indexOf(path), 0);
		return shadowOf(activity).getNextStartedActivity();
	}

	/**
	 * The expected autosave path inside dataDir is the name, an underscore, the CRC32 of the ROM
	 * bytes and ".autosave"; for "a.nes" it is a.nes_<crc>.autosave.
	 */
	static String autosaveOf(File dataDir, String name, byte[] rom) {
		CRC32 crc = new CRC32();
		crc.update(rom);
		return new File(dataDir, name + "_" + crc.getValue() + ".autosave").getPath();
	}

	@Test
	public void opensTheRomsOfRomsTxtThatStillExist() throws Exception {
		File kept = file("a.nes", ROM);
		file("unlisted.nes", ROM);
		// The blank line and the path of a file never created must be left out, and so must
		// unlisted.nes, which is on the card but not in roms.txt, so the list comes from roms.txt
		// and not from a scan.
		romsTxt(kept.getPath(), "", new File(sdcard.getRoot(), "gone.nes").getPath());
		SelectGameActivity activity = open();
		assertEquals(Arrays.asList(kept.getPath()), shown(activity));
		assertTrue(((AdView) activity.findViewById(R.id.adView)).isShown());
	}

	@Test
	public void warnsWithoutSdCard() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		open();
		assertEquals("This app required a SD card!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void scansTheCardForRomsAndZipsHoldingOne() throws Exception {
		File rom = file("games/a.nes", ROM);
		File zip = zip("games/b.zip", "dir/B.NES");
		zip("games/c.zip", "readme.txt");
		file("notes.txt", ROM);
		SelectGameActivity activity = open();
		// The paths are compared as sets because the scan follows listFiles order, which is not
		// fixed.
		assertEquals(new HashSet<String>(Arrays.asList(rom.getPath(), zip.getPath())), new HashSet<String>(shown(activity)));

		File found = file("more/d.nes", ROM);
		// The progress bar is checked right after the click, before settle lets the rescan run to
		// its end.
		activity.findViewById(R.id.ScanSDCard).performClick();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar1).getVisibility());
		Device.settle();
		assertEquals(View.GONE, activity.findViewById(R.id.progressBar1).getVisibility());
		assertEquals(new HashSet<String>(Arrays.asList(rom.getPath(), zip.getPath(), found.getPath())), new HashSet<String>(shown(activity)));
		// Once the rescan is done, roms.txt must hold the same paths as the list.
		assertEquals(new HashSet<String>(shown(activity)), new HashSet<String>(Files.readAllLines(new File(dataDir, "roms.txt").toPath())));
	}

	@Test
	public void tapStartsTheGameFreshThenResumesItsAutosave() throws Exception {
		File rom = file("a.nes", ROM);
		romsTxt(rom.getPath());
		SelectGameActivity activity = open();
		Intent game = tap(activity, rom.getPath());
		assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
		assertEquals(rom.getPath(), game.getStringExtra("file"));
		assertEquals(autosaveOf(dataDir, "a.nes", ROM), game.getStringExtra("autosave"));
		// With no autosave file on the card, the first tap starts the game fresh.
		assertTrue(game.getBooleanExtra("resetGame", false));

		// The flag is cleared first, so the assertion below shows that the tap itself set it once
		// the autosave exists.
		MainActivity.loadAutoSave = false;
		new File(game.getStringExtra("autosave")).createNewFile();
		game = tap(activity, rom.getPath());
		assertFalse(game.getBooleanExtra("resetGame", true));
		assertTrue(MainActivity.loadAutoSave);
	}

	@Test
	public void chooserOpensFoldersGoesUpAndStartsRomsAndZips() throws Exception {
		File rom = file("games/a.nes", ROM);
		File zip = zip("games/x.zip", "Z.nes");
		file("games/notes.txt", ROM);
		File listed = file("listed.nes", ROM);
		romsTxt(listed.getPath());
		SelectGameActivity activity = open();

		ListView chooser = openChooser(activity);
		choose(chooser, "games");
		// Inside a folder the chooser lists "..", then every file whatever its type, in sorted
		// order.
		assertEquals(Arrays.asList("..", "a.nes", "notes.txt", "x.zip"), items(chooser));
		choose(chooser, "..");
		assertTrue(items(chooser).contains("games"));
		choose(chooser, "games");
		choose(chooser, "notes.txt");
		assertEquals("You must select a NES rom file.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());

		chooser = openChooser(activity);
		choose(chooser, "games");
		choose(chooser, "a.nes");
		assertEquals(rom.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra("file"));
		assertEquals(Arrays.asList(listed.getPath(), rom.getPath()), shown(activity));

		chooser = openChooser(activity);
		choose(chooser, "games");
		choose(chooser, "x.zip");
		Intent game = shadowOf(activity).getNextStartedActivity();
		// A zip starts the game taken out of it into dataDir, and its autosave is named from that
		// entry's name and bytes.
		assertEquals(new File(dataDir, "Z.nes").getPath(), game.getStringExtra("file"));
		assertEquals(autosaveOf(dataDir, "Z.nes", ROM), game.getStringExtra("autosave"));
		assertEquals(Arrays.asList(listed.getPath(), rom.getPath(), zip.getPath()), shown(activity));
		// Started from the list, the zip's game is given the same autosave.
		assertEquals(game.getStringExtra("autosave"), tap(activity, zip.getPath()).getStringExtra("autosave"));
	}

	static ListView openChooser(SelectGameActivity activity) {
		activity.findViewById(R.id.selectGame).performClick();
		// Dialog content is the chooser's ListView, the first child of the content frame.
		return (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
	}

	static void choose(ListView chooser, String name) {
		chooser.performItemClick(null, items(chooser).indexOf(name), 0);
	}

	@Test
	public void zipsWithoutASafeNesEntryStartNothing() throws Exception {
		File empty = zip("empty.zip", "readme.txt");
		// An entry whose name climbs out of the folder must neither start a game nor be written
		// outside dataDir.
		File escaping = zip("escaping.zip", "../../evil.nes");
		File rom = file("a.nes", ROM);
		romsTxt(empty.getPath(), escaping.getPath(), rom.getPath());
		SelectGameActivity activity = open();
		assertNull(tap(activity, empty.getPath()));
		assertNull(tap(activity, escaping.getPath()));
		assertFalse(new File(sdcard.getRoot(), "Android/evil.nes").exists());
		// Chosen after a game was played, such a zip does not start that game again.
		assertNotNull(tap(activity, rom.getPath()));
		choose(openChooser(activity), "empty.zip");
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
