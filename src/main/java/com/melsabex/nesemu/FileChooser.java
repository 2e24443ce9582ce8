/*
 * Shows a dialog for picking a file, starting at the external storage root. A tap on a row
 * resolves its name against currentPath. A folder, or "..", is listed again through refresh.
 * Anything else dismisses the dialog and hands the File to the listener, if one is set. Only
 * refresh writes currentPath and the list's adapter, so the title, the rows and currentPath
 * describe the same folder.
 */
package com.melsabex.nesemu;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A dialog that browses the storage tree from the SD card: folders first, then every file; a
 * folder opens, ".." goes up, and a file is handed to the listener.
 */
public class FileChooser {
	private static final String PARENT_DIR = "..";

	public interface FileSelectedListener {
		void fileSelected(File file);
	}

	private final Activity activity;
	private final ListView list;
	private final Dialog dialog;
	private File currentPath;
	private FileSelectedListener fileListener;

	public FileChooser(Activity activity) {
		this.activity = activity;
		dialog = new Dialog(activity);
		list = new ListView(activity);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
				String fileChosen = (String) list.getItemAtPosition(which);
				// ".." takes the parent of currentPath, which is non-null here because refresh
				// adds ".." only when a parent exists.
				File chosenFile = fileChosen.equals(PARENT_DIR) ? currentPath.getParentFile() : new File(currentPath, fileChosen);
				if (chosenFile.isDirectory()) {
					refresh(chosenFile);
				} else {
					// The dialog closes before the listener runs; with no listener set, the chosen
					// file is dropped.
					dialog.dismiss();
					if (fileListener != null) {
						fileListener.fileSelected(chosenFile);
					}
				}
			}
		});
		dialog.setContentView(list);
		refresh(Environment.getExternalStorageDirectory());
	}

	public FileChooser setFileListener(FileSelectedListener fileListener) {
		this.fileListener = fileListener;
		return this;
	}

	public void showDialog() {
		dialog.show();
	}

	private void refresh(File path) {
		currentPath = path;
		List<String> dirs = new ArrayList<String>();
		List<String> files = new ArrayList<String>();
		// listFiles gives null for an unreadable folder or a non-folder, so the dialog then lists
		// only "..", if there is a parent.
		File[] entries = path.listFiles();
		if (entries != null) {
			for (File entry : entries) {
				(entry.isDirectory() ? dirs : files).add(entry.getName());
			}
		}
		// String order is case-sensitive, so "B.nes" sorts before "a.nes".
		Collections.sort(dirs);
		Collections.sort(files);
		List<String> names = new ArrayList<String>();
		if (path.getParentFile() != null) {
			names.add(PARENT_DIR);
		}
		names.addAll(dirs);
		names.addAll(files);
		dialog.setTitle(currentPath.getPath());
		list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
	}
}
