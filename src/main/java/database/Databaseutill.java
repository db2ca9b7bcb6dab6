/*
 * Wraps one SQLite file in the app's private database directory and opens it lazily. Every query
 * method first calls openDataBase, which creates the file if needed and reopens it after close.
 * getDBAdapterInstance keeps a single instance per application context and replaces it when a
 * different application context arrives.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's local SQLite database. A statement that fails in execQuery is dropped, so the caller
 * goes on (Crop drops tables that may not exist yet). One instance serves the application.
 */
public class Databaseutill {
	static final String DB_NAME = "gsfc.db";
	static Databaseutill instance;
	Context context;
	SQLiteDatabase database;

	public Databaseutill(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized Databaseutill getDBAdapterInstance(Context context) {
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new Databaseutill(context);
		}
		return instance;
	}

	public boolean checkDataBase() {
		return context.getDatabasePath(DB_NAME).exists();
	}

	public synchronized void openDataBase() {
		if (database == null || !database.isOpen()) {
			database = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
		}
	}

	public boolean tb_exist(String name) {
		openDataBase();
		// The table name is bound as a parameter, and the cursor is closed even though only the
		// presence of a first row matters.
		Cursor cursor = database.rawQuery("select name from sqlite_master where type = 'table' and name = ?", new String[] { name });
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
		}
	}

	public void execQuery(String query) {
		openDataBase();
		try {
			database.execSQL(query);
		} catch (SQLException e) {
			e.getMessage();
		}
	}

	/**
	 * The query string runs as given, and the caller owns the returned cursor and must close it.
	 */
	public Cursor selectData(String query) {
		openDataBase();
		return database.rawQuery(query, null);
	}

	public synchronized void close() {
		if (database != null) {
			database.close();
		}
	}
}
