package com.melsabex.nesemu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melsabex.nesemupro.R;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * Shows a list of file paths, each row with the file's name, path, time and size. A file that
 * does not exist yet, such as an unused save slot, shows as empty.
 */
public class MyListAdapter extends ArrayAdapter<String> {
	private final int layout;

	public MyListAdapter(Context context, int layout, List<String> paths) {
		super(context, layout, paths);
		this.layout = layout;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// A row is inflated only when there is none to recycle. attachToRoot is false because
			// the ListView adds the row itself.
			row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		}
		File file = new File(getItem(position));
		((TextView) row.findViewById(R.id.textView1)).setText(file.getName());
		((TextView) row.findViewById(R.id.textView2)).setText(file.getPath());
		TextView txtTime = row.findViewById(R.id.txtTime);
		TextView txtSize = row.findViewById(R.id.txtSize);
		if (file.exists()) {
			// The time is shown in the default locale's date-time format.
			txtTime.setText(DateFormat.getDateTimeInstance().format(new Date(file.lastModified())));
			txtSize.setText(file.length() + " bytes");
		} else {
			// Both fields are reset because a recycled row may still show an earlier file's time
			// and size.
			txtTime.setText("Empty");
			txtSize.setText("");
		}
		return row;
	}
}
