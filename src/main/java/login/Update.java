/*
 * Shows the update layout and closes itself whichever button is pressed; the store link is built
 * from the running package name, so it follows the installed application id.
 */
package login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.ellarel.gsfc.R;

/**
 * Tells that a newer version is out: one button opens the app's store page, the other closes.
 */
public class Update extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);
		findViewById(R.id.download).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
				// Finishing after starting the store means that coming back from the store does
				// not return to this prompt.
				finish();
			}
		});
		findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
