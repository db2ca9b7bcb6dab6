/*
 * Shows the content records under one parent id, passed in the launching intent, as a card list.
 * onCreate reads the "ids" and "textaction" extras, styles the action bar, and starts showdata
 * when a connection is found; the refresh menu item starts it again. showdata opens a progress
 * dialog, fetches and decrypts the records on a worker thread, then dismisses the dialog and binds
 * the records through CustomAdapter1, or Network_Adapter if the connection has dropped by then.
 * The dialog is held in a field so that onDestroy can dismiss it while a load is still running.
 */
package com.ellarel.gsfc;

import adapter.ConnectionDetector;
import adapter.CustomAdapter1;
import adapter.Network_Adapter;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import database.Webservicerequest;

import java.util.ArrayList;
import java.util.HashMap;

public class AgroService_ExpandedList extends Activity {
	ListView listview;
	ActionBar actionBar;
	ConnectionDetector cd;
	ProgressDialog pDialog;
	String main_id,text;
	WebView web1;
	TextView note,cardimage_title1;
	private int lastExpandedGroupPosition = -1;
	String tempid = "0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawtemplate_list);
		listview=(ListView)findViewById(R.id.list_view_card_new);
		note=(TextView)findViewById(R.id.note);
		 actionBar = getActionBar();
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
		// Both extras must be present, because getExtras() is dereferenced directly and main_id
		// later becomes the request id; AgroServices sets both when a row is clicked.
		main_id = getIntent().getExtras().getString("ids");
		text = getIntent().getExtras().getString("textaction");
		
		// The platform's action bar title view is found by its resource name; if the lookup finds
		// nothing, tv is null and the title keeps its default font.
		View v = getWindow().getDecorView();
		int resId = getResources().getIdentifier("action_bar_title", "id", "android");
		TextView tv = (TextView) v.findViewById(resId);
		Typeface face1=Typeface.createFromAsset(getAssets(), "fonts/VAKIL01.TTF");
		if (tv != null) tv.setTypeface(face1);
		actionBar.setTitle(text); 
		cd = new ConnectionDetector(getApplicationContext());
		// Offline, only a toast appears and the list stays empty until a refresh succeeds.
		if (cd.isConnectingToInternet()) {
			new showdata().execute();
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
		// ret stays true for the two items handled here; any other item is passed to the
		// superclass.
		boolean ret = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.action_refresh:
			if (cd.isConnectingToInternet()) {
				new showdata().execute();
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
	//To get the pixels from dip
	public int getDipsFromPixel(float pixels)
	{	
		// Get the screen's density scale
		final float scale = getResources().getDisplayMetrics().density;
		// Convert the dps to pixels, based on density scale
		return (int) (pixels * scale + 0.5f);
	}
	/**
	 * Builds a complete HTML page whose head makes the bundled asset font the body font. Before
	 * wrapping, every relative assets/files reference in the body is rewritten to an absolute
	 * address on the content server, so that a WebView showing the page can fetch those files.
	 */
	public String getHtmlData(Context context, String bodyHTML) {
        String head = "<head> <meta http-equiv='content-type' content='text/html;' charset='UTF-8'>"
                + "<style>@font-face {font-family: 'Vakil_01';src: url('file:///android_asset/fonts/VAKIL01.TTF');}"
                + "body {font-family: 'Vakil_01';}"
                + "</style></head>";
        bodyHTML = bodyHTML.replace("assets/files","http://portal.example/cms/assets/files");
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
    }
	
	@Override
	protected void onDestroy() {
		// A load still running at this point leaves no dialog behind.
		if (pDialog != null) pDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Runs onPreExecute and onPostExecute on the main thread and doInBackground on a worker
	 * thread; it takes no input, because the record id comes from main_id.
	 */
	class showdata extends AsyncTask<ArrayList<HashMap<String, String>>, Void, ArrayList<HashMap<String, String>>>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			try { 
				// The dialog cannot be cancelled, so it stays up until onPostExecute or onDestroy
				// dismisses it; any exception thrown while it is being built is swallowed.
				pDialog = new ProgressDialog(AgroService_ExpandedList.this);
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
				inputlist.clear();
				// Request arguments are a flat list of name/value pairs, here the single pair id =
				// main_id.
				inputlist.add("id");inputlist.add(main_id);
				String resultdata = wsc.MobileWebservice("getContent",inputlist);
				listvalue =	new ArrayList<String>();
				// A null response skips parsing and returns the empty list, which onPostExecute
				// treats as nothing to show.
				if(resultdata != null){
					listvalue.add("id");
					listvalue.add("pagetitle");
					listvalue.add("longtitle");
					listvalue.add("description");
					listvalue.add("content");
					ArrayList<String> returnval =wsc.JSONEncoding(resultdata,listvalue);
					// JSONEncoding returns one flat list, so each step of five turns five
					// consecutive values into one map under keys "1" to "5". For example, 10
					// values give maps at icount 0 and 5. If the size is not a multiple of five,
					// get throws, the catch swallows the exception, and the maps built so far are
					// returned.
					for (int icount = 0; icount < returnval.size(); icount += 5) {
						HashMap<String, String> val = new HashMap<String, String>();
						val.put("1",wsc.Decrypt(returnval.get(icount) ));
						val.put("2",wsc.Decrypt(returnval.get(icount + 1)));
						val.put("3",wsc.Decrypt(returnval.get(icount + 2) ));
						val.put("4",wsc.Decrypt(returnval.get(icount + 3)));
						val.put("5",wsc.Decrypt(returnval.get(icount + 4)));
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
			// The dialog is dismissed before the result checks, so it also closes when nothing
			// came back.
			pDialog.dismiss();
			try {
				if(result != null){
					// An empty result leaves the list with whatever adapter it already had.
					if(result.size()>0){
						ArrayList<HashMap<String, String>> main_list = result;
						Typeface tf=Typeface.createFromAsset(getAssets(), "fonts/VAKIL01.TTF");
						note.setTypeface(tf);
						note.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
						note.setTextColor(Color.WHITE);
						note.setText("naaoMQa: vaQau maaihit maaTo Amaara Taola \u00cdI naMbar 1800 123 5000 pr saMpk- krao\u00ba");
						// Connectivity is checked again after the load; if it has dropped,
						// Network_Adapter is bound instead of the records.
						if(cd.isConnectingToInternet()){
						// main_id is passed to the adapter together with the records.
						CustomAdapter1 sd = new CustomAdapter1(getBaseContext(),main_list,main_id);
						listview.setAdapter(sd);
						
						
						}
						else{
							Network_Adapter na = new Network_Adapter(getApplicationContext());
							listview.setAdapter(na);
						}
					}
				}

			} catch (Exception e) {
				e.getMessage();
			}
		}

	}
}
