/*
 * Covers list behaviour around the network. The refresh menu item reloads both the launcher list
 * and an open activity from changed server data. Without a network, fragments show a placeholder
 * row and activities show a toast. Card pictures load, open enlarged in a dialog and respond to
 * drag and pinch. The refresh test runs its own server on a copy of the data in a temporary folder
 * so it can edit content.tsv without touching the shared data.
 */
package com.ellarel.gsfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import cms.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ListTest extends AppTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static int width(ImageView image) {
		// Gives 0 for the loader drawable or an empty view; the pictures served here are 120
		// pixels wide, so 120 means the real picture has arrived.
		return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() : 0;
	}

	@Test
	public void refreshReloadsTheList() throws Exception {
		ContentServer copy = serverOnCopy(folder.getRoot());
		MainActivity main = startApp();
		Activity cashCrop = tap((ListView) main.findViewById(R.id.list_view_card), 0);
		Path content = folder.getRoot().toPath().resolve("content.tsv");
		// Both renames are written before either refresh, so each screen can show its new name
		// only by fetching again.
		Files.write(content, new String(Files.readAllBytes(content), "UTF-8").replace("Cash crops", "Cash and fibre crops").replace("Groundnut", "Peanut").getBytes("UTF-8"));
		assertTrue(shadowOf(main).clickMenuItem(R.id.action_refresh));
		idle();
		assertEquals("Cash and fibre crops", text(row((ListView) main.findViewById(R.id.list_view_card), 0), R.id.titlecard));
		assertTrue(shadowOf(cashCrop).clickMenuItem(R.id.action_refresh));
		idle();
		assertEquals("Peanut", text(row((ListView) cashCrop.findViewById(R.id.list_view_card), 1), R.id.titlecard));
		copy.stop();
	}

	@Test
	public void offlineFragmentsShowNoNetworkAndActivitiesToast() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// The network is removed before the launcher starts, so its first load already sees no
		// connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity main = startApp();
		assertEquals("No Network Found", text(row((ListView) main.findViewById(R.id.list_view_card), 0), R.id.titlecard));
		ShadowToast.reset();
		Robolectric.buildActivity(Cash_crop.class, new Intent().putExtra("ids", "20")).setup();
		assertEquals("No network found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cardPicturesLoadAndOpenEnlargedWithZoom() throws Exception {
		MainActivity main = startApp();
		View card = row((ListView) main.findViewById(R.id.list_view_card), 0);
		ImageView picture = (ImageView) card.findViewById(R.id.imageView1);
		// Pictures load on ImageLoader's pool threads, so the test polls instead of draining the
		// looper once.
		waitUntil(() -> width(picture) == 120);
		picture.performClick();
		ImageView enlarged = (ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.btnimg);
		waitUntil(() -> width(enlarged) == 120);

		Activity cashCrop = tap((ListView) main.findViewById(R.id.list_view_card), 0);
		LoaderImageView loading = (LoaderImageView) row((ListView) cashCrop.findViewById(R.id.list_view_card), 0).findViewById(R.id.feedImage1);
		waitUntil(() -> width((ImageView) loading.getChildAt(1)) == 120);
		assertEquals(View.GONE, loading.getChildAt(0).getVisibility());
		loading.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		ImageView zoomed = (ImageView) ((LoaderImageView) dialog.findViewById(R.id.btnimg)).getChildAt(1);
		waitUntil(() -> width(zoomed) == 120);
		Matrix before = new Matrix(zoomed.getImageMatrix());
		long now = SystemClock.uptimeMillis();
		// A drag from (10, 10) to (40, 50) must move the matrix by exactly 30 and 40, since Zoom
		// rebuilds from the saved matrix on every move.
		zoomed.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		zoomed.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 40, 50, 0));
		float[] values = new float[9];
		zoomed.getImageMatrix().getValues(values);
		assertNotEquals(before, zoomed.getImageMatrix());
		float[] start = new float[9];
		before.getValues(start);
		assertEquals(30, values[Matrix.MTRANS_X] - start[Matrix.MTRANS_X], 0.01);
		assertEquals(40, values[Matrix.MTRANS_Y] - start[Matrix.MTRANS_Y], 0.01);
		zoomed.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 40, 50, 0));
		// A new DOWN saves the dragged matrix; a second finger 20 pixels away then starts zoom,
		// and moving it to 40 apart gives a scale of 40 / 20 = 2.
		zoomed.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 50, 0));
		// Pointer index 1 is packed into the action bits, as the framework does when a second
		// finger goes down.
		zoomed.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20));
		zoomed.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 40));
		zoomed.getImageMatrix().getValues(start);
		// values still holds the matrix from after the drag, so the new x scale must be twice its
		// value.
		assertEquals(2 * values[Matrix.MSCALE_X], start[Matrix.MSCALE_X], 0.01);
	}

	/** Two fingers on a line, spread apart by the given distance. */
	static MotionEvent twoFingers(int action, float spread) {
		MotionEvent.PointerProperties[] fingers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		for (int i = 0; i < 2; i++) {
			fingers[i].id = i;
			// The fingers sit at (50, 50) and (50 + spread, 50), so their distance equals spread.
			at[i].x = 50 + i * spread;
			at[i].y = 50;
		}
		long now = SystemClock.uptimeMillis();
		// Two pointers, with x and y precision of 1; meta state, buttons, device, edge flags,
		// source and flags are all zero.
		return MotionEvent.obtain(now, now, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
	}
}
