/*
 * Lists the child records of the id given in the "ids" extra, under an action bar titled with the
 * "textaction" extra in an asset font. onCreate stores the id in main_id before starting showdata.
 * That task reads the id in the background, calls getContentOChild1, and decrypts six values per
 * record into maps. On the UI thread the task styles the note view and binds CustomAdapter1 with
 * main_id, or Network_Adapter if the connection has dropped. The refresh item reruns the same
 * task; getDipsFromPixel scales a size by screen density and getHtmlData wraps HTML content in a
 * page using the same font.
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

public class AgroService_ExpandNew extends Activity {

	private int  lastExpandedGroupPosition = -1;
	WebView web1;
	TextView cardimage_title1;
	/**
	 * Set in onCreate before showdata starts, then read by doInBackground and passed to
	 * CustomAdapter1, so a refresh reuses the same id.
	 */
	String main_id;
	ListView listview;
	ConnectionDetector cd;
	ProgressDialog pDialog;
	String text;
	ActionBar actionBar;
	/**
	 * Found in onCreate and styled only once a load returns records.
	 */
	TextView note;
	String tempid="0";
	 
	 protected void onCreate(Bundle savedInstanceState)
	    {

	             super.onCreate(savedInstanceState);
	            
	             setContentView(R.layout.drawtemplate_list);
	             
	             listview = (ListView) findViewById(R.id.list_view_card_new);
	             note=(TextView)findViewById(R.id.note);

		    	 actionBar = getActionBar();
		    	  actionBar.setHomeButtonEnabled(true);
		    	  actionBar.setDisplayHomeAsUpEnabled(true);
		    	  // Enabling Up / Back navigation		    	  	   
		    	  actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
		    	  // Both extras come from the launching intent, which must carry extras;
		    	  // getExtras() is null otherwise and onCreate throws.
		    	  main_id=getIntent().getExtras().getString("ids");	
		    	  text=getIntent().getExtras().getString("textaction");
		    	  // The search starts at the decor view so it covers the action bar, which sits
		    	  // outside the content layout.
		    	  View v = getWindow().getDecorView();
		    	  // Looks up the platform's action bar title view by resource name. If no such
		    	  // view exists, tv is null and the title keeps the platform font.
		    	  int resId = getResources().getIdentifier("action_bar_title", "id", "android");
		    	  TextView tv = (TextView) v.findViewById(resId);
		    	 

		    	  Typeface face1= Typeface.createFromAsset(getAssets(),"fonts/VAKIL01.TTF"); 
		    	  if (tv != null) tv.setTypeface(face1);
		   
		       // Set after the typeface; the title text comes from the "textaction" extra and is
		       // null if the caller left that extra out.
		       actionBar.setTitle(text);	   
		   		       cd=new ConnectionDetector(getApplicationContext());
		   		    	 if (cd.isConnectingToInternet()) {		   		    	 
		   		    		 new showdata().execute();
		   		               
		   		    	 }
		   		    	 
		   		    	 else {
		   		    		 Toast.makeText(getApplicationContext(), "No network found", Toast.LENGTH_LONG).show();
		   		    	
		   		    		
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
	  switch (item.getItemId()) 
	  {
	          case android.R.id.home:	     
	        	 
	  	  	    finish(); 
	  	  	    break;		             
		 case R.id.action_refresh:	
			 
			 if (cd.isConnectingToInternet()) {
				 // A new instance each time, since an AsyncTask executes only once.
				 new showdata().execute();
	               
	    	 }
	    	 
	    	 else {
	    		 Toast.makeText(getApplicationContext(), "No network found", Toast.LENGTH_LONG).show();
	            
		       }	
		    	 break;
	   
	  default:
	   return super.onOptionsItemSelected(item);
	  }
	  return true;
	 }
	 @Override
	  public void onBackPressed() 
	  {   	  
	  
	           super.onBackPressed();
	    	
	  
	  }   
	 
	 /**
	  * The input is multiplied by the density and 0.5 is added before the cast truncates, which
	  * rounds to the nearest pixel: at density 1.5, 15 gives 22.5 + 0.5 = 23. So the argument is
	  * scaled as a dp value and the result is in pixels.
	  */
	 public int getDipsFromPixel(float pixels)
	 {
	  // Get the screen's density scale
	  final float scale = getResources().getDisplayMetrics().density;
	  // Convert the dps to pixels, based on density scale
	  return (int) (pixels * scale + 0.5f);
	 }
	
	 

	 @Override
	 protected void onDestroy() {
	 	// A load still running at this point leaves no dialog behind.
	 	if (pDialog != null) pDialog.dismiss();
	 	super.onDestroy();
	 }

	 class showdata extends AsyncTask<ArrayList<HashMap<String, String>>, Void, ArrayList<HashMap<String,String>>>
	   {
	    
    @Override
     protected void onPreExecute() 
         {
             super.onPreExecute();
             try
             {  
            	 
                 pDialog = new ProgressDialog(AgroService_ExpandNew.this);								
 	   		   pDialog.setMessage("Loading ...");		   		  
 	   		  pDialog.setIndeterminateDrawable(getApplicationContext().getResources().getDrawable(R.drawable.red_progress));
              pDialog.setIndeterminate(false);
              // Not cancelable, so only onPostExecute or onDestroy closes it.
              pDialog.setCancelable(false);
              pDialog.show();
                
            }catch(Exception e){
                 
                 e.getMessage();
            }
           
     }

     @Override
     protected ArrayList<HashMap<String,String>> doInBackground(ArrayList<HashMap<String, String>>... params) 
     {   
    	   
    	 // Returned on all paths, never null; a null response or a thrown exception returns the
    	 // records built up to that point.
    	 ArrayList<HashMap<String,String>> main_list=new ArrayList<HashMap<String,String>>();
    	 Webservicerequest wsc=new Webservicerequest(getApplicationContext());
    	 try
    	 {
    		 
    		 
    		 ArrayList<String> inputlist=new ArrayList<String>();
             
             inputlist.add("id");           
             // Uses the main_id field set in onCreate instead of rereading the intent.
             inputlist.add(main_id);
             String resultdata=wsc.MobileWebservice("getContentOChild1", inputlist);
              
             ArrayList<String> listvalue=new ArrayList<String>();
              if(resultdata!=null){
                 listvalue.add("id");
                 listvalue.add("pagetitle");
                 listvalue.add("longtitle");
                 listvalue.add("description");
                 listvalue.add("content");
                 listvalue.add("value");
              
                
                
                 ArrayList<String> returnval=wsc.JSONEncoding(resultdata, listvalue);
                
                 // each record spans six consecutive values
                 for (int icount = 0; icount < returnval.size(); icount+=6) {
                     // The flat result holds six values per record in listvalue's order: 12 values
                     // build records at 0 and 6, keyed "1" to "6". A count that is not a multiple
                     // of six throws on get, and the catch below keeps the earlier records.
                     HashMap<String, String> val=new HashMap<String, String>();
                                
                     val.put("1", wsc.Decrypt(returnval.get(icount)));
                     val.put("2", wsc.Decrypt(returnval.get(icount+1)));
                     val.put("3", wsc.Decrypt(returnval.get(icount+2)));
                     val.put("4", wsc.Decrypt(returnval.get(icount+3)));
                     val.put("5", wsc.Decrypt(returnval.get(icount+4)));
                     val.put("6", wsc.Decrypt(returnval.get(icount+5)));
                    
                     main_list.add(val);                
                                                     
                 }
                 return main_list;
                  
        
              }
              else
              {
    		  
                 return main_list;
              }
         }
         catch(Exception er)
         {
           er.getMessage();
         }
         return main_list;
      
     }

     protected void onPostExecute(ArrayList<HashMap<String,String>> result)
     {         
         super.onPostExecute(result);
      
         // Dismissed before any check, so even an empty or failed load closes the dialog.
         pDialog.dismiss();
         if(result !=null)
         {
        	 // Any exception while styling the note or binding the list is swallowed here, leaving
        	 // the list as it was.
        	 try
       	  {
        	  if(result.size()>0)
        	  {
        		  final ArrayList<HashMap<String,String>> main_list=result;
        		  Typeface tf= Typeface.createFromAsset(getAssets(),"fonts/VAKIL01.TTF"); 
					 note.setTypeface(tf);
					 note.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
					 note.setTextColor(Color.WHITE);
					 note.setText("naaoMQa: vaQau maaihit maaTo Amaara Taola \u00cdI naMbar 1800 123 5000 pr saMpk- krao\u00ba");
					   
			    	 // Connectivity is checked again at display time; if it dropped during the
			    	 // request, Network_Adapter replaces the fetched records.
			    	 if (cd.isConnectingToInternet()) {		   		    	 
			    		
			    		 // CustomAdapter1 also receives the parent id, and is built with the base
			    		 // context rather than the application context.
			    		 CustomAdapter1 sd=new CustomAdapter1(getBaseContext(),main_list,main_id);			    		
			    		 listview.setAdapter(sd);		    				    		       
			    	 }
			    	 
			    	 else {
			    		 Network_Adapter na=new Network_Adapter(getApplicationContext());
			    		 listview.setAdapter(na);
			    		
		           }
	    		 
        	  }
        	  
       	  }
       	  
       	  catch(Exception e)
       	  {
       		  e.getMessage();
       	  }
         }
     }

   }
	 public String getHtmlData(Context context, String data) {
		 String d1=data.replace("assets/files", "http://cms.example/content/assets/files");
		 String head = "<head> <meta http-equiv='content-type' content='text/html;' charset='UTF-8'>"
					+ "<style>@font-face {font-family: 'Vakil_01';"
					+ "src: url('file:///android_asset/fonts/VAKIL01.TTF');}"
					+ "body {font-family: 'Vakil_01';}</style></head>";
		 String htmlData = "<html>" + head + "<body>" + d1 + "</body></html>";
		 return htmlData;
	 }
}
