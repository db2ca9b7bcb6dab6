/*
 * Lists the child entries of the id passed in the launching intent, each with an image value
 * fetched separately, and opens Crop_ExpandedList for the entry tapped. onCreate sets up the
 * action bar and starts Submit when online; the refresh item starts it again. Submit's worker
 * thread makes one content request and then one image request per entry, so 3 entries cost 4
 * calls. onPostExecute binds the rows through crop_adapter and passes a tapped row's tag and title
 * to the next screen.
 */
package com.ellarel.gsfc;

import adapter.ConnectionDetector;
import adapter.crop_adapter;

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

public class Cash_crop extends Activity {
ListView list;
crop_adapter adapter2;
ConnectionDetector cd;
ProgressDialog pDialog;
ActionBar actionBar;
View view_root;
String id,new_id="0";
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.listviewcard);
	// Turns off every StrictMode thread-policy check for the calling thread, so disk or network
	// work on the main thread is not flagged.
	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	StrictMode.setThreadPolicy(policy);
    actionBar = getActionBar();
	actionBar.setHomeButtonEnabled(true);
	actionBar.setDisplayHomeAsUpEnabled(true);
	actionBar.setTitle(" GSFC LTD.");
	actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
	getIntent().getExtras().getString("ids");
	cd = new ConnectionDetector(getApplicationContext());
	// Offline, only a toast appears and the list stays unbound until a refresh succeeds.
	if (cd.isConnectingToInternet()) {
		new Submit().execute();
	} else {
		Toast.makeText(getApplicationContext(),"No network found",Toast.LENGTH_LONG).show();
	}
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
	getMenuInflater().inflate(R.menu.mainref, menu);
	return super.onCreateOptionsMenu(menu);
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
	boolean ret = true;
	switch (item.getItemId()) {
	case android.R.id.home:
		finish();
		break;
	case R.id.action_refresh:
		if (cd.isConnectingToInternet()) {
			new Submit().execute();
		} else {
			Toast.makeText(getApplicationContext(),"No network found",Toast.LENGTH_LONG).show();
		}
		break;

	default:
		ret = super.onOptionsItemSelected(item);
		break;
	}
	return ret;
}
@Override
public void onBackPressed()
{
	super.onBackPressed();	
}

@Override
protected void onDestroy() {
	// A load still running at this point leaves no dialog behind.
	if (pDialog != null) pDialog.dismiss();
	super.onDestroy();
}

class Submit extends AsyncTask<ArrayList<HashMap<String, String>>, Void, ArrayList<HashMap<String, String>>>{
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		try { 
			// The dialog cannot be cancelled, so it stays up until onPostExecute or onDestroy
			// dismisses it; any exception thrown while it is being built is swallowed.
			pDialog = new ProgressDialog(Cash_crop.this);
			pDialog.setMessage("Loading ...");
			pDialog.setIndeterminateDrawable(getApplicationContext().getResources().getDrawable(R.drawable.red_progress));
			pDialog.setIndeterminate(false);
			pDialog.setCancelable(false);
			pDialog.show();
		}
		catch(Exception e){
			e.getMessage();
		}
	}
	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(ArrayList<HashMap<String, String>>... params) {
		ArrayList<HashMap<String, String>> returnvalue = new ArrayList<HashMap<String, String>>();
		Webservicerequest wsc =	new Webservicerequest(getApplicationContext());
		try {
			ArrayList<String> inputlist = new ArrayList<String>();
			ArrayList<String> listvalue = new ArrayList<String>();
			inputlist.clear();inputlist.add("id");
			// The parent id is read from the launching intent's ids extra, which must be present.
			inputlist.add(getIntent().getExtras().getString("ids"));
			String resultdata = wsc.MobileWebservice("getContentIChild",inputlist);
			listvalue =	new ArrayList<String>();
			if(resultdata != null){
				listvalue.add("id");listvalue.add("pagetitle");
				listvalue.add("longtitle");listvalue.add("description");
				listvalue.add("content");
				ArrayList<String> returnval =wsc.JSONEncoding(resultdata,listvalue);
				// Each group of five values becomes one map under keys "1" to "5"; the decrypted
				// id stored under "1" is also the argument for that record's image request.
				for (int icount = 0; icount < returnval.size(); icount += 5) {
					HashMap<String, String> val = new HashMap<String, String>();
					String ids = (wsc.Decrypt(returnval.get(icount)));
					val.put("1",ids);
					val.put("2",wsc.Decrypt(returnval.get(icount + 1)));
					val.put("3",wsc.Decrypt(returnval.get(icount + 2) ));
					val.put("4",wsc.Decrypt(returnval.get(icount + 3)));
					val.put("5",wsc.Decrypt(returnval.get(icount + 4)));
					// inputlist is reused, and clearing it first leaves exactly the pair id = this
					// record's id.
					inputlist.clear();inputlist.add("id");inputlist.add(ids);
					String resultdatas = wsc.MobileWebservice("getProductImage", inputlist);
					// listvalue can be cleared because the outer JSONEncoding call has already
					// used it; the image request asks only for the value field.
					listvalue.clear();
					if(resultdatas != null){
						listvalue.add("value");
						ArrayList<String> returnvals = wsc.JSONEncoding(resultdatas,listvalue);
						// Key "6" gets the first decrypted value, or "0" when the response is
						// empty; a null response leaves "6" out of the map.
						if(returnvals.size()>0){
							val.put("6",wsc.Decrypt(returnvals.get(0)));
						}
						else{
							val.put("6","0");
						}
					}	
					returnvalue.add(val);	
				}
				return returnvalue;
			}
		}catch (Exception er) {
			er.getMessage();
		}
		return returnvalue;
	}


	@Override
	protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
		super.onPostExecute(result);
		// The dialog is dismissed before the checks, so it closes even for an empty result.
		pDialog.dismiss();
		if(result != null){
			if(result.size()>0){
				ArrayList<HashMap<String, String>> cash_crop_list = result;
				list = (ListView) findViewById(R.id.list_view_card);
				// crop_adapter receives both the application context and this activity.
				adapter2 = new crop_adapter(getApplicationContext(),cash_crop_list,Cash_crop.this);
				list.setAdapter(adapter2);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0,View arg1, int arg2, long arg3) {
						TextView title = (TextView) arg1.findViewById(R.id.titlecard);
						id = title.getTag().toString();
						String txt = title.getText().toString();
						// Crop_ExpandedList receives the same ids and textaction extras that
						// AgroServices sends to its target screens.
						Intent intent = new Intent(getApplicationContext(),Crop_ExpandedList.class);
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
