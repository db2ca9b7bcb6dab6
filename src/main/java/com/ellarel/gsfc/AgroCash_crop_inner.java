/*
 * Shows the child records of the id passed in the "ids" extra as a plain list with a styled note
 * above it, and rows do not respond to clicks. onCreate and the refresh item start a Submit task
 * only while ConnectionDetector reports a connection. The task requests getContentOChild1 in the
 * background and decrypts six values per record into maps. Back on the UI thread it styles the
 * note view found in onCreate and binds AgroCash_CustomAdaptor, or Network_Adapter if the
 * connection has dropped by then. pDialog is shared by the task and onDestroy.
 */
package com.ellarel.gsfc;

import adapter.AgroCash_CustomAdaptor;
import adapter.ConnectionDetector;
import adapter.Network_Adapter;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import database.Webservicerequest;

import java.util.ArrayList;
import java.util.HashMap;

public class AgroCash_crop_inner extends Activity {
	ListView list;
	AgroCash_CustomAdaptor adapter2;
	String new_id = "0";

	String id;
	ActionBar actionBar;
	View view_root;
	ConnectionDetector cd;
	ProgressDialog pDialog;
	/**
	 * Looked up in onCreate and styled only after a load returns at least one record.
	 */
	private TextView note;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_item);

		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// Enabling Up / Back navigation

		actionBar.setTitle(" EXAMPLE LTD.");
		actionBar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#000000")));
		// Needs the launching intent to carry extras; getExtras() is null otherwise and this line
		// throws.
		String main_id = getIntent().getExtras().getString("ids");
		note = (TextView) findViewById(R.id.note);
		cd = new ConnectionDetector(getApplicationContext());
		if (cd.isConnectingToInternet()) {
			new Submit().execute();
		}

		else {
			Toast.makeText(getApplicationContext(), "No network found",
					Toast.LENGTH_LONG).show();

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.

		getMenuInflater().inflate(R.menu.mainref, menu);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:

			finish();
			break;
		case R.id.action_refresh:

			if (cd.isConnectingToInternet()) {
				// A fresh Submit per refresh, since an AsyncTask instance executes only once.
				new Submit().execute();
			}

			else {
				Toast.makeText(getApplicationContext(), "No network found",
						Toast.LENGTH_LONG).show();

			}

			break;

		default:
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	@Override
	protected void onDestroy() {
		// A load still running at this point leaves no dialog behind.
		if (pDialog != null) pDialog.dismiss();
		super.onDestroy();
	}

	class Submit
			extends
			AsyncTask<ArrayList<HashMap<String, String>>, Void, ArrayList<HashMap<String, String>>> {
		private String main_id;

		protected void onPreExecute() {
			super.onPreExecute();
			try {

				pDialog = new ProgressDialog(AgroCash_crop_inner.this);
				pDialog.setMessage("Loading ...");
				pDialog.setIndeterminateDrawable(getApplicationContext()
						.getResources().getDrawable(
								R.drawable.red_progress));
				pDialog.setIndeterminate(false);
				// Not cancelable, so it stays until onPostExecute or onDestroy dismisses it.
				pDialog.setCancelable(false);
				pDialog.show();
			} catch (Exception e) {

				e.getMessage();
			}

		}

		protected ArrayList<HashMap<String, String>> doInBackground(
				ArrayList<HashMap<String, String>>... params) {

			// Returned on every path, never null; a null response or any exception yields whatever
			// records were built so far.
			ArrayList<HashMap<String, String>> cash_crop_list = new ArrayList<HashMap<String, String>>();
			Webservicerequest wsc = new Webservicerequest(
					getApplicationContext());
			try {

				ArrayList<String> inputlist = new ArrayList<String>();

				inputlist.add("id");
				inputlist.add(getIntent().getExtras().getString("ids"));
				String resultdata = wsc.MobileWebservice("getContentOChild1",
						inputlist);

				ArrayList<String> listvalue = new ArrayList<String>();
				if (resultdata != null) {
					listvalue.add("id");
					listvalue.add("pagetitle");
					listvalue.add("longtitle");
					listvalue.add("description");
					listvalue.add("content");
					listvalue.add("value");

					ArrayList<String> returnval = wsc.JSONEncoding(resultdata,
							listvalue);

					// each record spans six consecutive values
					for (int icount = 0; icount < returnval.size(); icount += 6) {
						// Six flat values make one record, in listvalue's order: 18 values give
						// records starting at 0, 6 and 12, keyed "1" to "6". A count not divisible
						// by six throws on get and is caught below.
						HashMap<String, String> val = new HashMap<String, String>();
						String ids = wsc.Decrypt(returnval.get(icount));

						val.put("1", ids);
						val.put("2", wsc.Decrypt(returnval.get(icount + 1)));
						val.put("3", wsc.Decrypt(returnval.get(icount + 2)));
						val.put("4", wsc.Decrypt(returnval.get(icount + 3)));
						val.put("5", wsc.Decrypt(returnval.get(icount + 4)));
						val.put("6", wsc.Decrypt(returnval.get(icount + 5)));
						inputlist.clear();
						inputlist.add("id");
						inputlist.add(ids);
						cash_crop_list.add(val);

					}
					return cash_crop_list;
				} else {
					return cash_crop_list;
				}
			} catch (Exception er) {
				er.getMessage();
			}
			return cash_crop_list;

		}

		protected void onPostExecute(
				ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			// Closed first, so an empty or failed load still removes the dialog.
			pDialog.dismiss();

			if (result != null) {
				// With no records, the note and the list keep their previous state.
				if (result.size() > 0) {

					final ArrayList<HashMap<String, String>> cash_crop_list = result;

					list = (ListView) findViewById(R.id.list_view_card);
					// The font is read from the assets folder on each successful load.
					Typeface tf= Typeface.createFromAsset(getAssets(),"fonts/VAKIL01.TTF"); 
					 note.setTypeface(tf);
					 note.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
					 note.setTextColor(Color.WHITE);
					 note.setText("naaoMQa: vaQau maaihit maaTo Amaara Taola \u00cdI naMbar 1800 123 5000 pr saMpk- krao\u00ba");
					// Connectivity is checked again here: if it was lost during the request,
					// Network_Adapter is bound and the fetched records are not shown.
					if (cd.isConnectingToInternet()) {
						adapter2 = new AgroCash_CustomAdaptor(
								getApplicationContext(), cash_crop_list);
						list.setAdapter(adapter2);
					}
					else {
						Network_Adapter na = new Network_Adapter(
								getApplicationContext());
						list.setAdapter(na);
					}

				}
			}
		}

	}

}
