/*
 * Finds game files on external storage in a background task and shows them in the list.
 * onPreExecute shows the progress bar on the UI thread. doInBackground walks each storage root
 * depth-first, collecting the absolute paths of .nes files and of zips for which
 * SelectGameActivity.getNesFileInZip returns a non-empty name, then writes them one per line to
 * roms.txt. onPostExecute hides the bar, stores the paths in the activity's mFoundFiles and hands
 * them to a new adapter.
 */
package com.melsabex.nesemu;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;

import com.melsabex.nesemupro.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Scans the SD card (and SECONDARY_STORAGE when set) off the UI thread for .nes files and for zips
 * that hold one, writes the paths found to roms.txt, replacing it, and shows them in the list.
 */
public class ScanSDCardTask extends AsyncTask<Void, Void, List<String>> {
	private final SelectGameActivity activity;
	private final ListView listView;

	public ScanSDCardTask(SelectGameActivity activity, ListView listView) {
		this.activity = activity;
		this.listView = listView;
	}

	@Override
	protected void onPreExecute() {
		activity.findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
	}

	@Override
	protected List<String> doInBackground(Void... params) {
		List<String> found = new ArrayList<String>();
		scan(Environment.getExternalStorageDirectory(), found);
		// An unset or empty SECONDARY_STORAGE adds no second root; when it is set, its paths
		// follow those of the main card.
		String secondaryStorage = System.getenv("SECONDARY_STORAGE");
		if (secondaryStorage != null && secondaryStorage.length() > 0) {
			scan(new File(secondaryStorage), found);
		}
		try {
			// roms.txt is replaced on each scan; if writing fails, the trace is printed and the
			// paths are still returned and shown.
			FileWriter fw = new FileWriter(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + activity.getPackageName() + "/roms.txt");
			for (String path : found) {
				fw.write(path + "\n");
			}
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return found;
	}

	private void scan(File dir, List<String> found) {
		File[] files = dir.listFiles();
		// A folder that cannot be listed is skipped along with everything under it.
		if (files == null) {
			return;
		}
		for (File file : files) {
			String extension = SelectGameActivity.getExtension(file.getName());
			if (file.isDirectory()) {
				scan(file, found);
			} else if (extension.equals("nes") || (extension.equals("zip") && SelectGameActivity.getNesFileInZip(file).length() > 0)) {
				found.add(file.getAbsolutePath());
			}
		}
	}

	@Override
	protected void onPostExecute(List<String> found) {
		activity.findViewById(R.id.progressBar1).setVisibility(View.GONE);
		activity.mFoundFiles = found;
		listView.setAdapter(new MyListAdapter(activity, R.layout.file_view, found));
	}
}
