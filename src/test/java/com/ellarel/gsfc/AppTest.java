/*
 * Base class for the app's Robolectric tests. Before each test it routes all HttpURLConnection
 * traffic to one local content server on a free port by setting the JVM's http proxy properties,
 * so the app's own service urls reach local data. Helpers start activities, click list rows,
 * follow the intents those clicks start, and drain the main looper so posted results land before
 * assertions.
 */
package com.ellarel.gsfc;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cms.ContentServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app under Robolectric against the content server stand-in, reached through the JVM's
 * HTTP proxy setting. Background tasks run as they are started; posted results run on idle().
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static ContentServer server;

	@Before
	public void useStandIn() throws Exception {
		// The server is static, so one server and its port serve every test run in the same JVM;
		// port 0 lets the system pick a free port.
		if (server == null) {
			server = ContentServer.start(0, new File("stubs/cms/data"));
		}
		useServer(server.port());
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	static void useServer(int port) {
		// Proxy properties are JVM-wide, so the last call wins for every later connection,
		// including after a test switches to a server of its own.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** A stand-in of its own on a copy of the data, which the test may change. */
	static ContentServer serverOnCopy(File copy) throws Exception {
		Path data = Paths.get("stubs/cms/data");
		// Files.walk lists each directory before its contents, so a directory is created in the
		// copy before its files are copied into it.
		try (Stream<Path> files = Files.walk(data)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				Files.copy(file, copy.toPath().resolve(data.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
			}
		}
		ContentServer copyServer = ContentServer.start(0, copy);
		useServer(copyServer.port());
		return copyServer;
	}

	/** Starts the launcher activity as the system would, and lets its first loads finish. */
	static MainActivity startApp() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		idle();
		return main;
	}

	/** Starts the app and picks a section from its list. */
	static MainActivity section(int position) {
		MainActivity main = startApp();
		((ListView) main.findViewById(R.id.drawer_list)).performItemClick(null, position, position);
		idle();
		return main;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 500 times at 10 ms, about five seconds, and drains the main looper each time
		// so results posted from ImageLoader's pool threads can run. The final assert fails the
		// test if the condition never held.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	static View row(ListView list, int position) {
		// With no convertView the adapter binds a fresh row, as the list does on its first layout.
		return list.getAdapter().getView(position, null, list);
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Taps the row and opens the activity it starts, as the system would. */
	static Activity tap(ListView list, int position) throws Exception {
		list.performItemClick(row(list, position), position, position);
		return openStarted();
	}

	static Activity openStarted() throws Exception {
		return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	static Activity open(Intent next) throws Exception {
		// The activity class comes from the intent's component, and the same intent builds it, so
		// its extras arrive as they would in the app.
		Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, next).setup().get();
		idle();
		return activity;
	}
}
