package com.melsabex.nesemupro;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.melsabex.nesemu.MyListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the five save slots of the running game, each a file beside its autosave, and saves the
 * game to the slot tapped or, with the extra "save" false, loads the game from it. The game screen
 * resumes when this screen closes.
 */
public class SaveStateActivity extends Activity {
	static final int SLOT_COUNT = 5;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.save_state);
		// Without the extra, this screen saves.
		final boolean save = getIntent().getBooleanExtra("save", true);
		final List<String> slots = new ArrayList<String>();
		for (int i = 1; i <= SLOT_COUNT; i++) {
			// For example, "a.nes_123.autosave" gives "a.nes_123.slot1" to "a.nes_123.slot5".
			// replace changes every ".autosave" in the path.
			slots.add(MainActivity.autosaveFile.replace(".autosave", ".slot" + i));
		}
		ListView lv = findViewById(R.id.ListStates);
		lv.setAdapter(new MyListAdapter(this, R.layout.state_view, slots));
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String slot = slots.get(position);
				if (save) {
					MainActivity.sInstance.mView.mRenderer.mGL2JNILib.saveState(slot);
				} else if (new File(slot).exists()) {
					MainActivity.sInstance.mView.mRenderer.mGL2JNILib.loadState(slot);
				} else {
					Toast.makeText(SaveStateActivity.this, "This slot is empty.", Toast.LENGTH_LONG).show();
					return;
				}
				// The slot is recorded only after a save or a successful load.
				MainActivity.saveStateSlot = slot;
				finish();
			}
		});
	}
}
