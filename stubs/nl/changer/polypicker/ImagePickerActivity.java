/*
 * onCreate fills pictures and the list's names from the same sorted, file-only pass, so a checked
 * list position indexes straight into pictures. The click listener unchecks an item that would
 * pass the limit. Done collects the checked positions in list order.
 */
package nl.changer.polypicker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Stand-in for the poly-picker library's ImagePickerActivity, which no registry here serves. It
 * lists the pictures in the device's Pictures folder; Done returns the chosen ones (at most the
 * selection limit) as a Parcelable[] of Uri.parse(absolute path) with RESULT_OK.
 */
public class ImagePickerActivity extends Activity {
	public static final String EXTRA_SELECTION_LIMIT = "nl.changer.changer.nl.polypicker.extra.selection_limit";
	public static final String EXTRA_IMAGE_URIS = "nl.changer.changer.nl.polypicker.extra.selected_image_uris";
	ListView list;
	ArrayList<File> pictures = new ArrayList<File>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final int limit = getIntent().getIntExtra(EXTRA_SELECTION_LIMIT, Integer.MAX_VALUE);
		File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
		ArrayList<String> names = new ArrayList<String>();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				if (file.isFile()) {
					pictures.add(file);
					names.add(file.getName());
				}
			}
		}
		list = new ListView(this);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_multiple_choice, names));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (list.getCheckedItemCount() > limit) {
					list.setItemChecked(position, false);
				}
			}
		});
		Button done = new Button(this);
		done.setText("Done");
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArrayList<Uri> chosen = new ArrayList<Uri>();
				SparseBooleanArray checked = list.getCheckedItemPositions();
				for (int i = 0; i < pictures.size(); i++) {
					if (checked.get(i)) {
						chosen.add(Uri.parse(pictures.get(i).getAbsolutePath()));
					}
				}
				setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE_URIS, chosen.toArray(new Parcelable[0])));
				finish();
			}
		});
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(done);
		layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(layout);
	}
}
