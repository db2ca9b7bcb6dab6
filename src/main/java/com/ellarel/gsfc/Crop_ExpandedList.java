/*
 * Shows the template variables and their values for one content id, received in the "ids" extra,
 * under a title from the "textaction" extra in a bundled font. When a connection is reported,
 * showdata chains web requests off the main thread. gettemplate_id yields the template id,
 * getdraw_variables lists that template's variables, and one getVar per variable fetches its
 * value. The resulting maps go to a CustomAdapter together with the content id, and a fixed note
 * is styled above the list. The refresh item reruns the load, and pDialog is shared by the task
 * and onDestroy.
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

public class Crop_ExpandedList extends Activity{
ConnectionDetector cd;
ProgressDialog pDialog;
ListView listview;
String main_id,text,tempid="0";
private int lastExpandedGroupPosition = -1;
ActionBar actionBar;
WebView web1;
TextView cardimage_title1,note;
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.drawtemplate_list);
listview=(ListView)findViewById(R.id.list_view_card_new);
note=(TextView)findViewById(R.id.note);
actionBar = getActionBar();actionBar.setHomeButtonEnabled(true);
actionBar.setDisplayHomeAsUpEnabled(true);
actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));	main_id=getIntent().getExtras().getString("ids");
text=getIntent().getExtras().getString("textaction");
View v = this.getWindow().getDecorView();
// The platform's action bar title view is found by resource name. When the lookup fails, the view
// is null and the default typeface stays.
int resId = getResources().getIdentifier("action_bar_title", "id", "android");
TextView tv = (TextView) v.findViewById(resId);
Typeface face1 = Typeface.createFromAsset(getAssets(), "fonts/VAKIL01.TTF");
if (tv != null) tv.setTypeface(face1);
actionBar.setTitle(text);
cd = new ConnectionDetector(getApplicationContext());if (cd.isConnectingToInternet()) { new showdata().execute();}
else
{
Toast.makeText(getApplicationContext(), "No network found", Toast.LENGTH_LONG).show();
}

}@Override
public boolean onCreateOptionsMenu(Menu menu) {
getMenuInflater().inflate(R.menu.mainref, menu);
return super.onCreateOptionsMenu(menu);
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
boolean returnvalue = true;
switch (item.getItemId()) {
case R.id.action_refresh:
if (cd.isConnectingToInternet()) { 
new showdata().execute();
}
else
{
Toast.makeText(getApplicationContext(), "No network found", Toast.LENGTH_LONG).show();
}
break;
case android.R.id.home:
finish();
break;
default:
returnvalue = super.onOptionsItemSelected(item);
break;
}
return returnvalue;
}
public void onBackPressed() {
super.onBackPressed();
}
/**
 * Multiplies by the display density and adds 0.5, so the truncating cast rounds to the nearest
 * whole number. For example, 10 at density 1.5 gives 15.5, which becomes 15.
 */
public int getDipsFromPixel(float pixels){
// Get the screen's density scale
final float scale = getResources().getDisplayMetrics().density;
// Convert the dps to pixels, based on density scale
return (int) (pixels * scale + 0.5f);
}
public String getHtmlData(Context context,String data) {
data = data.replace("assets/files", "http://content.example/cmsgu/assets/files");
String head = "<head> <meta http-equiv='content-type' content='text/html;'" +
" charset='UTF-8'><style>@font-face {" +
"font-family: 'Vakil_01';" +
"src: url('file:///android_asset/fonts/VAKIL01.TTF');"+
"}" +
"body {" +
"font-family: 'Vakil_01';" +
"}" +
"</style></head>";
String htmlData = "<html>" + head +"<body>" + data + "</body></html>";
return htmlData;
}
@Override
protected void onDestroy() {
// A load still running at this point leaves no dialog behind.
if (pDialog != null) pDialog.dismiss();
super.onDestroy();
}

class showdata extends AsyncTask<ArrayList<HashMap<String,String>>, Void, ArrayList<HashMap<String,String>>> {
@Override
protected void onPreExecute() {
super.onPreExecute();// Showing progress dialog
try{
pDialog = new ProgressDialog(Crop_ExpandedList.this);
pDialog.setMessage("Loading ...");pDialog.setIndeterminateDrawable(getApplicationContext().getResources().getDrawable(R.drawable.red_progress));
pDialog.setIndeterminate(false);
pDialog.setCancelable(false);
pDialog.show();
}catch(Exception er){er.getMessage();}
}
@Override
protected ArrayList<HashMap<String,String>> doInBackground(ArrayList<HashMap<String,String>>... params) {ArrayList<HashMap<String, String>> returnvalue =new ArrayList<HashMap<String,String>>();
Webservicerequest  wsc=new Webservicerequest(getApplicationContext());try
{ 
ArrayList<String> inputlist;
inputlist = new ArrayList<String>();
inputlist.add("id");
inputlist.add(main_id);
String resultdata=wsc.MobileWebservice("gettemplate_id",inputlist);

ArrayList<String> listvalue = new ArrayList<String>();
if(resultdata!=null){

listvalue.add("template");ArrayList<String> returnval = wsc.JSONEncoding(resultdata,listvalue);
// If several templates are returned, the last one wins. With none, tempid keeps its value from a
// previous load or its initial "0".
for(int icount=0;icount<returnval.size();icount++)
{tempid=wsc.Decrypt(returnval.get(icount));	
}

ArrayList<String> inputlist12;
inputlist12 = new ArrayList<String>();
inputlist12.add("value");
inputlist12.add(tempid);
String resultdata12=wsc.MobileWebservice("getdraw_variables",inputlist12);

ArrayList<String> listvalue1 = new ArrayList<String>();
if(resultdata12!=null){
listvalue1.add("tmplvarid");
listvalue1.add("caption");
listvalue1.add("rank");
ArrayList<String> returnval1 = wsc.JSONEncoding(resultdata12,listvalue1);
// Rows are three entries long (variable id, caption, rank) and are stored under keys "1" to "3".
// The fourth key is filled per row by a separate getVar request, so N variables cost N + 2
// requests in all.
for(int icount=0;icount<returnval1.size();icount+=3)
{

HashMap<String, String> val=new HashMap<String, String>();
val.put("1", wsc.Decrypt(returnval1.get(icount)));
val.put("2", wsc.Decrypt(returnval1.get(icount+1)));
val.put("3", wsc.Decrypt(returnval1.get(icount+2)));


// Fetch the value of this template variable
try{
// Failures here stay inside the row. A null or empty getVar reply makes get(0) throw, so key "4"
// is left unset, but the row is still added.
ArrayList<String> inputlist1;inputlist1 = new ArrayList<String>();
inputlist1.add("id"); 
inputlist1.add(main_id);
inputlist1.add("vId");
inputlist1.add(wsc.Decrypt(returnval1.get(icount)));
String resultdata1=wsc.MobileWebservice("getVar",inputlist1);
ArrayList<String> listvalue2 = new ArrayList<String>();
ArrayList<String> containt=new ArrayList<String>();
if(resultdata1!=null){
listvalue2.add("value");
containt = wsc.JSONEncoding(resultdata1,listvalue2);
}val.put("4", wsc.Decrypt(containt.get(0)));

}catch(Exception r){r.getMessage();}


returnvalue.add(val);



}return returnvalue;
}}}catch(Exception er){er.getMessage();
}
return returnvalue;	}
@Override
protected void onPostExecute(ArrayList<HashMap<String,String>> result) {
super.onPostExecute(result);
// The dialog is dismissed before the try, so a failure while binding still closes it.
pDialog.dismiss();if(result!=null){
try{
if(result.size()>0){
ArrayList<HashMap<String, String>> main_list=result;Typeface tf = Typeface.createFromAsset(getAssets(),"fonts/VAKIL01.TTF");
note.setTypeface(tf);
note.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
note.setTextColor(Color.WHITE);
note.setText("naaoMQa: vaQau maaihit maaTo Amaara Taola \u00cdI naMbar 1800 123 5000 pr saMpk- krao\u00ba");
// Connectivity is checked again at bind time. If it dropped during the load, Network_Adapter is
// bound instead of the fetched rows.
if(cd.isConnectingToInternet()){
CustomAdapter sd = new CustomAdapter(getBaseContext(),main_list,main_id);
listview.setAdapter( sd );}
else
{
Network_Adapter na=new Network_Adapter(getApplicationContext());
listview.setAdapter(na);
}
}}catch(Exception e)
{
e.getMessage();
}
}
}
}
}
