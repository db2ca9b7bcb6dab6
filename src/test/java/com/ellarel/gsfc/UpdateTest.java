/*
 * Tests the once-a-day version check made when the app starts, against a content server serving a
 * copy of the data in a temporary folder. Each test rewrites that copy's version.txt, then starts
 * the app. It checks which activity was started and what the alert table (the day) and the moup
 * table (the version) now hold.
 */
package com.ellarel.gsfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import cms.ContentServer;

import database.Databaseutill;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import login.Update;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

public class UpdateTest extends AppTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	static String today() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	/**
	 * Returns the first column of the first row the query yields on the app's database. The query
	 * must yield a row, because moveToFirst's result is not looked at before getString.
	 */
	static String first(String query) {
		Cursor cursor = Databaseutill.getDBAdapterInstance(RuntimeEnvironment.getApplication()).selectData(query);
		cursor.moveToFirst();
		String value = cursor.getString(0);
		cursor.close();
		return value;
	}

	/** Opens Crops and returns the activity it started, if any. */
	static Intent openCrops() {
		startApp();
		// Null when starting opened no further activity; the tests use this to see that no update
		// screen was shown.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	void serverVersion(File data, String version) throws Exception {
		// The server reads version.txt again on every getversion request, so the new version is
		// answered from the next call on.
		Files.write(new File(data, "version.txt").toPath(), version.getBytes());
	}

	@Test
	public void newerVersionOpensUpdateOnceAndRecordsTheDayAndVersion() throws Exception {
		File data = folder.getRoot();
		ContentServer newer = serverOnCopy(data);
		serverVersion(data, "1.1");
		Intent update = openCrops();
		assertEquals(Update.class.getName(), update.getComponent().getClassName());
		assertEquals(today(), first("select id from alert"));
		assertEquals("1.1", first("select id from moup"));
		// A second start on the same day opens nothing, because alert already holds today.
		assertNull(openCrops());

		Activity screen = open(update);
		screen.findViewById(R.id.download).performClick();
		// Download leads to the store page for the app's own package and finishes the update
		// screen.
		assertEquals("market://details?id=com.ellarel.gsfc", shadowOf(screen).getNextStartedActivity().getDataString());
		assertTrue(screen.isFinishing());
		newer.stop();
	}

	@Test
	public void sameVersionOpensNothingAndTheServerIsAskedOnceADay() throws Exception {
		File data = folder.getRoot();
		ContentServer same = serverOnCopy(data);
		assertNull(openCrops());
		assertEquals(today(), first("select id from alert"));
		serverVersion(data, "1.1");
		// Still nothing: the server was already asked today, so the newer 1.1 is not seen yet.
		assertNull(openCrops());
		// Back-dating the stored day makes the next start ask again; the server now says 1.1, so
		// Update opens and today is stored once more.
		Databaseutill.getDBAdapterInstance(RuntimeEnvironment.getApplication()).execQuery("update alert set id = '2000-01-01'");
		assertEquals(Update.class.getName(), openCrops().getComponent().getClassName());
		assertEquals(today(), first("select id from alert"));
		same.stop();
	}
}
