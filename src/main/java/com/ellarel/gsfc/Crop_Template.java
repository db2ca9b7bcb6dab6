/*
 * Shows one list screen: onCreate reads the "ids" and "textaction" extras, styles the action bar
 * with a bundled font and, when a network is present, starts the showdata task. showdata runs two
 * web service calls in sequence: the first maps main_id to a template id stored in tempid, and the
 * second uses that template id to fetch rows of three values. Back on the UI thread the rows go
 * into a List_Adapter, which is given main_id. A progress dialog covers the load; onPostExecute
 * dismisses it, and so does onDestroy if the screen closes first.
 */
package com.ellarel.gsfc;

import adapter.ConnectionDetector;
import adapter.List_Adapter;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import database.Webservicerequest;

import java.util.ArrayList;
import java.util.HashMap;

public class Crop_Template extends Activity{
	
	String main_id,text;
	List_Adapter adapter;
	ListView list;
	ActionBar actionBar;
	/**
	 * Stays "0" when the first call returns no template values, so the second call is then sent
	 * with "0".
	 */
	String tempid = "0";
	ProgressDialog pDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.drawtemplate_list);
		list = (ListView) findViewById(R.id.list_view_card_new);
		actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f8941d")));
        // Both extras must come from the launching intent; without them the screen has no id to
        // query and no title.
        main_id = getIntent().getExtras().getString("ids");
		text = getIntent().getExtras().getString("textaction");
		View v = getWindow().getDecorView();
        // Looks up the platform's action bar title view by resource name; on systems where it
        // cannot be found, tv is null and only the font step is skipped.
        int resId = getResources().getIdentifier("action_bar_title", "id", "android");
        TextView tv = (TextView) v.findViewById(resId);
        Typeface face1 = Typeface.createFromAsset(getAssets(),
                "fonts/VAKIL01.TTF");
        if (tv != null) tv.setTypeface(face1);
		actionBar.setTitle(text);
		ConnectionDetector cd = new ConnectionDetector(getApplicationContext());
		// check if internet is available or not
		if (cd.isConnectingToInternet()) {
			new showdata().execute();
		} else {
			Toast.makeText(getApplicationContext(), "No network found",
					Toast.LENGTH_LONG).show();
		}
	}
	
	public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
	    inflater.inflate(R.menu.main, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean returnvalue;
		switch (item.getItemId()) {
		// The home arrow closes this screen rather than going to a fixed parent.
		case android.R.id.home:
			this.finish();
			returnvalue = true;
			break;
		default:
			returnvalue = super.onOptionsItemSelected(item);
			break;
		}
		return returnvalue;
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

	class showdata extends
	AsyncTask<ArrayList<HashMap<String, String>>, Void, ArrayList<HashMap<String, String>>> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try{
				pDialog = new ProgressDialog(Crop_Template.this);
				pDialog.setMessage("Loading ...");
	            pDialog.setIndeterminateDrawable(getApplicationContext().getResources()
	                    .getDrawable(R.drawable.red_progress));
				pDialog.setIndeterminate(false);
				// The dialog cannot be cancelled, so the screen stays covered until onPostExecute
				// dismisses it.
				pDialog.setCancelable(false);
				pDialog.show();
			}
			catch(Exception e){
				e.getMessage();
			}

		}
		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(ArrayList<HashMap<String, String>>... params) {
			// This list is returned on every path, so a failure produces an empty or partial list
			// rather than null.
			ArrayList<HashMap<String, String>> returnvalue = new ArrayList<HashMap<String, String>>();
			Webservicerequest wsc = new Webservicerequest(getApplicationContext());
			try {
				ArrayList<String> inputlist = new ArrayList<String>();
			    ArrayList<String> listvalue = new ArrayList<String>();
			    inputlist.add("id");
			    inputlist.add(main_id);
				String resultdata = wsc.MobileWebservice("gettemplate_id", inputlist);
				listvalue = new ArrayList<String>();
				if (resultdata!= null) {
					listvalue.add("template");
					ArrayList<String> returnval=	wsc.JSONEncoding(resultdata,listvalue);
					int icount;
					// Each pass overwrites tempid, so only the last decrypted template value is
					// used for the second call.
					for(icount=0;icount<returnval.size();icount++){
						tempid = wsc.Decrypt(returnval.get(icount));
					}
					inputlist = new ArrayList<String>();
				    listvalue = new ArrayList<String>();
				    inputlist.add("value");
				    inputlist.add(tempid);
					// Depends on tempid from the step above, so the two calls must stay in this
					// order.
					resultdata = wsc.MobileWebservice("getdraw_variables", inputlist);
					listvalue = new ArrayList<String>();
					if (resultdata!= null) {
						listvalue.add("tmplvarid");
						listvalue.add("caption");
						listvalue.add("rank");
					    returnval=	wsc.JSONEncoding(resultdata,listvalue);
					    // The flat list is read in groups of three in the order tmplvarid,
					    // caption, rank; for example, six values give two maps, under keys "1",
					    // "2" and "3".
					    for(icount=0;icount<returnval.size();icount=icount+3){
					    	 HashMap<String, String> val=new HashMap<String,String>();
	                        	val.put("1", wsc.Decrypt(returnval.get(icount)));
	                        	val.put("2",  wsc.Decrypt(returnval.get(icount+1)));
	                        	val.put("3",  wsc.Decrypt(returnval.get(icount+2)));
	                            returnvalue.add(val);
					    }
					}
				}
			}
			catch(Exception er){
				// Any failure, such as a short final group, ends parsing but keeps the rows
				// already added.
				er.getMessage();
			}
			return returnvalue;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			if (result != null) {
				try {
					// An empty result leaves the list without an adapter, with no message.
					if (result.size() > 0) {
						final ArrayList<HashMap<String, String>> main_list = result;
						list = (ListView) findViewById(R.id.list_view_card_new);
						// The adapter is given main_id, not the tempid found in the background.
						adapter = new List_Adapter(getApplicationContext(),
								main_list,main_id);
						list.setAdapter(adapter);
					}
				} catch (Exception e) {
					e.getMessage();
				}
			}
		}

	}
	
}
