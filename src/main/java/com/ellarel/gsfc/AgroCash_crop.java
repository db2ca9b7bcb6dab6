/*
 * Loads the child records of the item whose id arrives in the "ids" extra and lists them, with
 * each row opening a detail screen. onCreate and the refresh menu item start a Submit task only
 * when ConnectionDetector reports a connection; otherwise they show a toast. The task shows a
 * progress dialog and calls the getContentOChild1 web service on a background thread. It decrypts
 * six values per record into maps, then binds them through Agro_crop_adapter on the UI thread. The
 * dialog is kept in the pDialog field so that both the task and onDestroy can dismiss it.
 */
package com.ellarel.gsfc;

import adapter.Agro_crop_adapter;
import adapter.ConnectionDetector;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import database.Webservicerequest;

import java.util.ArrayList;
import java.util.HashMap;

public class AgroCash_crop extends Activity {
	ListView list;
	Agro_crop_adapter adapter2;
	String new_id = "0";

	String id;
	ActionBar actionBar;
	View view_root;
	ConnectionDetector cd;
	/**
	 * Shared between Submit, which creates and dismisses it, and onDestroy; it stays null until
	 * the first load starts.
	 */
	ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listviewcard);

		// Replaces this thread's StrictMode policy with one that permits every operation, so
		// nothing run on the main thread is flagged.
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
		// getExtras() returns null when the launching intent carries no extras, so the caller must
		// supply the "ids" extra or onCreate throws here.
		String main_id = getIntent().getExtras().getString("ids");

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

			// An AsyncTask instance can execute only once, so each refresh builds a new Submit.
			if (cd.isConnectingToInternet()) {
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


		protected void onPreExecute() {
			super.onPreExecute();
			try {

				pDialog = new ProgressDialog(AgroCash_crop.this);
				pDialog.setMessage("Loading ...");
				pDialog.setIndeterminateDrawable(getApplicationContext()
						.getResources().getDrawable(
								R.drawable.red_progress));
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(false);
				pDialog.show();
			} catch (Exception e) {

				e.getMessage();
			}

		}

		protected ArrayList<HashMap<String, String>> doInBackground(
				ArrayList<HashMap<String, String>>... params) {

			// Created outside the try so every exit path returns a list, never null; an empty list
			// makes onPostExecute leave the screen as it was.
			ArrayList<HashMap<String, String>> cash_crop_list = new ArrayList<HashMap<String, String>>();
			Webservicerequest wsc = new Webservicerequest(
					getApplicationContext());
			try {

				ArrayList<String> inputlist = new ArrayList<String>();

				inputlist.add("id");
				// The request list holds the parameter name followed by its value; the id is read
				// again from the intent, not from onCreate's local.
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
						// Values come back flat, six per record in listvalue's order: with 12
						// values the loop builds records at indexes 0 and 6. A trailing partial
						// record throws on get and is caught below, and the records already added
						// are still returned.
						HashMap<String, String> val = new HashMap<String, String>();
						String ids = wsc.Decrypt(returnval.get(icount));

						// Keys "1" to "6" hold the decrypted id, pagetitle, longtitle,
						// description, content and value, in that order.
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
			// Dismissed before the result is checked, so the dialog closes even on an empty or
			// failed load.
			pDialog.dismiss();

			if (result != null) {
				if (result.size() > 0) {

					final ArrayList<HashMap<String, String>> cash_crop_list = result;

					list = (ListView) findViewById(R.id.list_view_card);

					adapter2 = new Agro_crop_adapter(getApplicationContext(),
							cash_crop_list, AgroCash_crop.this);
					list.setAdapter(adapter2);

					list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long rowId) {
							TextView title = (TextView) view
									.findViewById(R.id.titlecard);
							// The row's title view must carry a tag, which is read here as the
							// child id; a null tag throws on toString.
							id = title.getTag().toString();
							String txt = title.getText().toString();
							// Passes that id and the visible title to AgroCash_crop_inner as the
							// "ids" and "textaction" extras.
							Intent intent = new Intent(AgroCash_crop.this,
									AgroCash_crop_inner.class);
							intent.putExtra("ids", id);
							intent.putExtra("textaction", txt);
							startActivity(intent);

						}
					});

				}
			}
		}

	}

}
