/*
 * Shows the items of one record whose id arrives in the "ids" extra, with the "textaction" extra
 * as the action bar title. On create and on refresh, if a connection is reported, the showdata
 * task makes up to three kinds of web service calls: "gettemplate_id" resolves a template id,
 * "getdraw_variables1" lists that template's variables, and "getVar" fetches the value of each
 * variable whose caption matches one fixed string. The matching rows, keyed "1" to "4", are bound
 * to a CustomAdapter under a styled note. The progress dialog in pDialog is created by the task
 * and dismissed by the task or by onDestroy.
 */
package com.ellarel.gsfc;

import adapter.ConnectionDetector;
import adapter.CustomAdapter;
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

public class Product_ExpandedList extends Activity{
ListView listview;
TextView note;
private int lastExpandedGroupPosition = -1;
WebView web1;
ActionBar actionBar;
ConnectionDetector cd;
ProgressDialog pDialog;
String main_id,text;
TextView cardimage_title1;
/**
 * Template id from the last lookup; it starts at "0" and, as a field, keeps its value across
 * refreshes when a lookup yields no values.
 */
String tempid ="0";
Product_ExpandedList ref;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.drawtemplate_list);
	listview=(ListView)findViewById(R.id.list_view_card_new);
	note=(TextView)findViewById(R.id.note);
	actionBar=getActionBar();
	actionBar.setHomeButtonEnabled(true);
	actionBar.setDisplayHomeAsUpEnabled(true);
	actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
	
	// getExtras() must be non-null, so starting this activity without extras throws a
	// NullPointerException.
	main_id=getIntent().getExtras().getString("ids");
	text=getIntent().getExtras().getString("textaction");
	View v = getWindow().getDecorView();
    // Looks up the platform's action bar title view by name so the bundled font can be applied;
    // the view may not exist, hence the null check below.
    int resId = getResources().getIdentifier("action_bar_title", "id", "android");
    TextView tv = (TextView) v.findViewById(resId);
    Typeface face1 = Typeface.createFromAsset(getAssets(), "fonts/VAKIL01.TTF");
	if (tv != null) tv.setTypeface(face1);
	actionBar.setTitle(text);
	cd=new ConnectionDetector(getApplicationContext());
	// With no connection only a toast is shown, and the list stays empty until a refresh succeeds.
	if(cd.isConnectingToInternet())
	{
		new showdata().execute();
	}
	else
	{
		Toast.makeText(getApplicationContext(), "No network found",Toast.LENGTH_LONG).show();
	}
	
	
	
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
	getMenuInflater().inflate(R.menu.mainref, menu);	
	return super.onCreateOptionsMenu(menu);
}
@Override
public boolean onOptionsItemSelected( MenuItem item )
{
	// Home closes the activity; refresh reruns the whole load, which creates and shows a new
	// progress dialog.
	switch(item.getItemId())
	{
		case android.R.id.home:
			finish();
			break;
		case R.id.action_refresh:
			if(cd.isConnectingToInternet())
			{
				new showdata().execute();
			}
			else
			{
				Toast.makeText(getApplicationContext(), "No network found",Toast.LENGTH_LONG).show();
			}
			break;
		default:
			return super.onOptionsItemSelected(item);
	}
	return true;
}
@Override
public void onBackPressed() {
    //This is used to finish the current activity...
    super.onBackPressed();
}

/**
 * Multiplies by the screen density and adds 0.5 so the cast rounds to nearest, e.g. 10 at density
 * 1.5 gives 15.5, then 15.
 */
public int getDipsFromPixel(float pixels) {
	// Get the screen's density scale
	final float scale = getResources().getDisplayMetrics().density;

	// Convert the dps to pixels, based on density scale
	return (int) (pixels * scale + 0.5f);
}

/**
 * Wraps an HTML fragment in a full document whose style declares the bundled font from the app
 * assets as the body font.
 */
public String getHtmlData(Context context,String bodyHTML) {
	
	String head = "<head>"
			+ " <meta http-equiv='content-type' content='text/html;' charset='UTF-8'>"
			+ "<style>@font-face {font-family: 'Vakil_01';src: url('file:///android_asset/fonts/VAKIL01.TTF');}"
			+ "body {font-family: 'Vakil_01';}</style>" + "</head>";

	// Rewrites every occurrence of the relative "assets/files" path to an absolute address on the
	// content server, so those files load from there.
	bodyHTML =bodyHTML.replace("assets/files","http://content.example/cmsgu/assets/files");
	String html="<html>" + head + "<body>" + bodyHTML + "</body></html>";

	return html;
}	

@Override
protected void onDestroy() {
// A load still running at this point leaves no dialog behind.
if (pDialog != null) pDialog.dismiss();
super.onDestroy();
}

class showdata extends AsyncTask<ArrayList<HashMap<String,String>>, Void, ArrayList<HashMap<String,String>>>
{
	   protected void onPreExecute() {							    
		    super.onPreExecute();					
				try
				{
					pDialog = new ProgressDialog(Product_ExpandedList.this);
					pDialog.setMessage("Loading ...");
					pDialog.setIndeterminateDrawable(getApplicationContext()
			                .getResources().getDrawable(R.drawable.red_progress));
					pDialog.setIndeterminate(false);
					// Not cancelable, so the user cannot dismiss it while the load runs.
					pDialog.setCancelable(false);
					pDialog.show();
				}
				catch(Exception ex)
				{
					ex.getMessage();
				}
				
			}
	   protected ArrayList<HashMap<String,String>> doInBackground(ArrayList<HashMap<String,String>>... param)
		{
			ArrayList<HashMap<String,String>> returnvalue=new ArrayList<HashMap<String,String>>();
			Webservicerequest wsc=new Webservicerequest(getApplicationContext());
			try
			{
				ArrayList<String> inputlist=new ArrayList<String> ();
				ArrayList<String> listvalue=new ArrayList<String> ();
				ArrayList<String> returnval=new ArrayList<String> ();
				inputlist.add("id"); 
				inputlist.add(main_id);
				// Requests pass alternating key and value entries, here the key "id" followed by
				// main_id.
				String resultdata=wsc.MobileWebservice("gettemplate_id", inputlist);
				listvalue=new ArrayList<String> ();
				returnval=new ArrayList<String> ();
				if(resultdata!=null) 								
				{
					listvalue.add("template"); 
					returnval=wsc.JSONEncoding(resultdata,listvalue);
					// Each pass overwrites tempid, so only the last decoded value is used; with no
					// values, tempid keeps its earlier value.
					for(int icount=0;icount<returnval.size();icount++)
					{
						tempid=wsc.Decrypt(returnval.get(icount));
					}
					
					 inputlist=new ArrayList<String> ();
					 listvalue=new ArrayList<String> ();
					 returnval=new ArrayList<String> ();
					inputlist.add("value");
					inputlist.add(tempid);
					 resultdata=wsc.MobileWebservice("getdraw_variables1", inputlist);
					 listvalue=new ArrayList<String> ();
					 returnval=new ArrayList<String> ();
					if(resultdata!=null) 								
					{
						listvalue.add("tmplvarid");
						listvalue.add("caption");
						listvalue.add("rank");
						returnval=wsc.JSONEncoding(resultdata,listvalue);
						// JSONEncoding yields a flat list of three values per record in field
						// order, e.g. six entries give records at 0 and 3; a size that is not a
						// multiple of three throws and ends the loop through the outer catch.
						for(int icount=0;icount<returnval.size();icount+=3)
						{
							HashMap<String, String> val=new HashMap<String, String>();
							val.put("1", wsc.Decrypt(returnval.get(icount)));
							val.put("2", wsc.Decrypt(returnval.get(icount+1)));
							val.put("3", wsc.Decrypt(returnval.get(icount+2)));
							String caption=val.get("2");
							// Only rows whose decoded caption equals this fixed string, ignoring
							// case, are kept; all others are dropped.
							if(caption.equalsIgnoreCase("]%padna saamaga`I")){
								try
								{
									ArrayList<String> inputlist1=new ArrayList<String> ();
									ArrayList<String> listvalue1=new ArrayList<String> ();
									ArrayList<String> containt=new ArrayList<String> ();
									inputlist1.add("id"); 
									inputlist1.add(main_id);
									inputlist1.add("vId");
									// The row's decoded variable id is sent as "vId" together with
									// the record id.
									inputlist1.add(wsc.Decrypt(returnval.get(icount)));
									String resultdata1=wsc.MobileWebservice("getVar", inputlist1);
									listvalue1=new ArrayList<String> ();
									containt=new ArrayList<String> ();
									if(resultdata1!=null) 								
									{
										listvalue1.add("value");
										containt=wsc.JSONEncoding(resultdata1,listvalue1);
									}
								
									// A null or empty getVar response makes get(0) throw; the
									// inner catch swallows it and the row is still added without
									// key "4".
									val.put("4", wsc.Decrypt(containt.get(0)));
								}
								catch(Exception er)
								{
									er.getMessage();
								}
								returnvalue.add(val);	
							  }
						}		
					}
				}
			}
			catch(Exception er)
			{
				er.getMessage();
			}
			return returnvalue;
		}

		protected void onPostExecute(ArrayList<HashMap<String,String>> result) {
			super.onPostExecute(result);
			pDialog.dismiss();
			// An empty result leaves the note and the list as they were.
			if ((result != null)) {
				try{
				if (result.size() > 0) {
					ArrayList<HashMap<String,String>> main_list=result;
					 Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/VAKIL01.TTF");
					 note.setTypeface(tf);
					 note.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
					 note.setTextColor(Color.WHITE);
					
					 note.setText("naaoMQa: vaQau maaihit maaTo Amaara Taola \u00cdI naMbar 1800 123 5000 pr saMpk- krao\u00ba");
					 // Connectivity is checked again here, so if the connection drops during the
					 // load the fetched rows are replaced by a Network_Adapter.
					 if(cd.isConnectingToInternet())
						{	 
						 CustomAdapter sd= new CustomAdapter(getBaseContext(),main_list,main_id);
		                 listview.setAdapter(sd);
						}
						else
						{
							Network_Adapter na=new Network_Adapter(getApplicationContext());
							listview.setAdapter(na);	
						}
				 }
				}
				catch(Exception er)
				{
					er.getMessage();
				}
			}			
		}
}
}
