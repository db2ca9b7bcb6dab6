/*
 * Lists the child entries of the content id passed in the "ids" extra. The Submit task calls
 * "getContentIChild", decodes five fields per child, then calls "getProductImagePro" for each
 * child to add an image value, giving rows keyed "1" to "6" for a Product_adapter. Tapping a row
 * reads its id from the title view's tag. Titles containing a fixed marker open another instance
 * of this activity one level down, and all others open Product_ExpandedList with the id and the
 * title text.
 */
package com.ellarel.gsfc;

import adapter.ConnectionDetector;
import adapter.Product_adapter;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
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

public class Product_Second_list extends Activity{
ListView list;
Product_adapter adapter2;
/**
 * Holds the id of the most recently tapped row.
 */
String id,new_id="0";
View view_root;
ConnectionDetector cd;
ProgressDialog pDialog;
ActionBar actionBar;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.listviewcard);
	actionBar=getActionBar();
	actionBar.setHomeButtonEnabled(true);
	actionBar.setDisplayHomeAsUpEnabled(true);
	actionBar.setTitle("ACME LTD.");
	actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
	// getExtras() must be non-null; the background task reads "ids" from the intent again by
	// itself.
	String  main_id=getIntent().getExtras().getString("ids");
	cd=new ConnectionDetector(getApplicationContext());
	// Offline, only a toast is shown and nothing is loaded until a refresh.
	if(cd.isConnectingToInternet())
	{
		new Submit().execute();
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
	switch(item.getItemId())
	{
		case android.R.id.home:
			finish();
			break;
		case R.id.action_refresh:
			if(cd.isConnectingToInternet())
			{
				new Submit().execute();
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
@Override
protected void onDestroy() {
// A load still running at this point leaves no dialog behind.
if (pDialog != null) pDialog.dismiss();
super.onDestroy();
}

class Submit extends AsyncTask<ArrayList<HashMap<String,String>>, Void, ArrayList<HashMap<String,String>>>
{
	   protected void onPreExecute() {							    
		    super.onPreExecute();					
				try
				{
					pDialog = new ProgressDialog(Product_Second_list.this);
					pDialog.setMessage("Loading ...");
					pDialog.setIndeterminateDrawable(getApplicationContext()
			                .getResources().getDrawable(R.drawable.red_progress));
					pDialog.setIndeterminate(false);
					// Not cancelable, so the dialog stays until onPostExecute or onDestroy
					// dismisses it.
					pDialog.setCancelable(false);
					pDialog.show();
				}
				catch(Exception er)
				{
					er.getMessage();
				}
				
			}
	   protected ArrayList<HashMap<String,String>> doInBackground(ArrayList<HashMap<String,String>>... param)
		{
			ArrayList<HashMap<String,String>> returnvalue=new ArrayList<HashMap<String,String>> ();
			Webservicerequest wsc=new Webservicerequest(getApplicationContext());
			try
			{
				ArrayList<String> inputlist=new ArrayList<String> ();
				ArrayList<String> listvalue=new ArrayList<String> ();
				inputlist.add("id");
				// The id is read from the launching intent on the background thread, so every
				// refresh asks for the same children.
				Bundle bundles=getIntent().getExtras();
				String dataids=bundles.getString("ids");
				inputlist.add(dataids);
				String resultdata=wsc.MobileWebservice("getContentIChild", inputlist);
				listvalue=new ArrayList<String> ();
				
				if(resultdata!=null) 								
				{
					listvalue.add("id");
					listvalue.add("pagetitle");
					listvalue.add("longtitle");
					listvalue.add("description");
					listvalue.add("content");
					ArrayList<String> returnval=wsc.JSONEncoding(resultdata,listvalue);
					// Five values come back per record in field order, e.g. ten values give two
					// rows starting at 0 and 5; a short final record throws, and the outer catch
					// returns the rows built so far.
					for(int icount=0;icount<returnval.size();icount+=5)
					{
						HashMap<String, String> val=new HashMap<String, String>();
						String ids=wsc.Decrypt(returnval.get(icount));
						val.put("1", ids);
						val.put("2", wsc.Decrypt(returnval.get(icount+1)));
						val.put("3", wsc.Decrypt(returnval.get(icount+2)));
						val.put("4", wsc.Decrypt(returnval.get(icount+3)));
						val.put("5", wsc.Decrypt(returnval.get(icount+4)));
				        // The request and key lists are cleared and refilled for the per-row image
				        // call; this works because returnval already holds the parsed outer
				        // response.
				        inputlist.clear();
						inputlist.add("id");
						inputlist.add(ids);
						String resultdatas=wsc.MobileWebservice("getProductImagePro", inputlist); // call this webservice for image data
						listvalue.clear();
						if(resultdatas!=null) 								
						{
							listvalue.add("value");
							ArrayList<String> returnvals=wsc.JSONEncoding(resultdatas,listvalue);	
							// An image response with no values stores "0", while a null response
							// leaves key "6" absent.
							if(returnvals.size()>0)
							{
								val.put("6", wsc.Decrypt(returnvals.get(0)));
							}
							else
							{
								val.put("6", "0");
							}
						}
					    // Each child costs one extra request, so N children mean N+1 sequential
					    // service calls.
					    returnvalue.add(val);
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
			// With no rows the list keeps its previous adapter, or none.
			if ((result != null)&&(result.size()>0)) {
				
				ArrayList<HashMap<String,String>> cash_crop_list=result;
				// The adapter and click listener are rebuilt on every load, so a refresh replaces
				// both.
				list = (ListView)findViewById(R.id.list_view_card);
				adapter2=new Product_adapter(getApplicationContext(), cash_crop_list,Product_Second_list.this);
				list.setAdapter(adapter2);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				    @Override
				    public void onItemClick(AdapterView<?> parent, View view,int position, long rowId) {
				       
				    	TextView title=(TextView)view.findViewById(R.id.titlecard);
						// Relies on the adapter having tagged the title view with the row id; a
						// null tag throws a NullPointerException.
						id=title.getTag().toString();
						String txt=title.getText().toString(); 
						// Titles containing this fixed marker drill down into another list for the
						// tapped id; this activity ignores "textaction" and keeps its fixed title,
						// while Product_ExpandedList uses it as its title.
						if(txt.contains("sardar nyauT/Isaaola")){
							Intent i = new Intent(getApplicationContext(),Product_Second_list.class);
							i.putExtra("ids", id);
							i.putExtra("textaction", txt);
							startActivity(i);
						}
						else
						{
							Intent i = new Intent(getApplicationContext(),Product_ExpandedList.class);
							i.putExtra("ids", id);
							i.putExtra("textaction", txt);
							startActivity(i);
						}
				   }
				});
			}			
		
		}
}
}
