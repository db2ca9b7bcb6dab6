/*
 * Starts the app through startApp and walks the launcher window's view tree depth-first, printing
 * each non-empty text. This lets the first screen be read as plain console output.
 */
package com.ellarel.gsfc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app: the content server stand-in, the JVM's HTTP proxy pointed at it, and the
 * launcher activity under Robolectric; then prints the texts on the screen.
 * Run: mvn -q test -Dtest=RunApp
 */
public class RunApp extends AppTest {
	@Test
	public void run() {
		MainActivity main = startApp();
		print(main.getWindow().getDecorView(), "");
	}

	/**
	 * A TextView with text prints at the current indent. A ListView prints each adapter row two
	 * spaces deeper. Any other ViewGroup hands its children on at the same indent. Empty TextViews
	 * and other leaf views print nothing. The ListView test comes before the ViewGroup test
	 * because a ListView is also a ViewGroup, and its children are only the rows laid out so far.
	 */
	static void print(View view, String indent) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		} else if (view instanceof ListView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				// Each row is built fresh from the adapter with no recycled view, so rows that are
				// off screen are printed too.
				print(list.getAdapter().getView(i, null, list), indent + "  ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
