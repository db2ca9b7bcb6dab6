/*
 * Lists crop entries fetched from a web service and opens a detail screen for the one tapped.
 * onCreateView always starts Updateapp, which at most once per calendar day asks the server for
 * its version and opens the Update screen when that version is higher. It then starts Submit when
 * a connection is reported, or binds a Network_Adapter to the list otherwise. Submit fills the
 * list with LazyAdapter1 from six-field rows, and the refresh item reruns it. Two local database
 * tables carry state between launches: "alert" holds the last check date and "moup" holds a newer
 * server version.
 */
package com.ellarel.gsfc;

import adapter.ConnectionDetector;
import adapter.LazyAdapter1;
import adapter.Network_Adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import database.Databaseutill;
import database.GetData;
import database.Webservicerequest;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import login.Update;

public class Crop extends Fragment{ListView list;
LazyAdapter1 adapter2;
String id;
Network_Adapter network;
ConnectionDetector cd;
ProgressDialog pDialog;
Databaseutill db;
View view_root;
GetData get;	
public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
view_root=inflater.inflate(R.layout.listviewcard, container, false);
setHasOptionsMenu(true);
cd = new ConnectionDetector(getActivity());
// This runs whatever the connection state, because AlertUpdateCall checks the connection itself
// before making any request.
new Updateapp().execute();
if (cd.isConnectingToInternet()) { 
new Submit().execute();
}else{
list=(ListView)view_root.findViewById(R.id.list_view_card);	
network=new Network_Adapter(getActivity());
list.setAdapter(network);
}return view_root;
}

@Override
public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
getActivity().getMenuInflater().inflate(R.menu.mainref, menu);
super.onCreateOptionsMenu(menu, inflater);	   
}@Override
public boolean onOptionsItemSelected(MenuItem item) {
// Handle presses on the action bar items
boolean returnvale = true;
switch (item.getItemId()) {
// Refresh reloads the list only when online. Offline, the current adapter is kept and a toast is
// shown.
case R.id.action_refresh:
if (cd.isConnectingToInternet()) { 
new Submit().execute();
}else{
Toast.makeText(getActivity(), "No network found", Toast.LENGTH_LONG).show();
}
break;
case android.R.id.home:
{
getActivity().finish();
}
break;
default:
returnvale=super.onOptionsItemSelected(item);
}return returnvale;
}
class Updateapp  extends AsyncTask<String, Void, String> {

@Override
protected String doInBackground(String... params) {
String retval="0";try{

Databaseutill db=Databaseutill.getDBAdapterInstance(getActivity());//Getting current date
String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
boolean b=db.checkDataBase();
if(b==false)
{
db.checkDataBase();
}db.openDataBase();
// A missing "alert" table means no check has been recorded yet, so the version check runs now.
if(db.tb_exist("alert")==false)
{retval=AlertUpdateCall();
}
// This is still true here, since AlertUpdateCall only touches the "moup" table. The table is
// created with today's date, so later runs take the else branch.
if(db.tb_exist("alert")==false)
{
String query="create table alert (id text)";
db.execQuery(query); 
String queryin="insert into alert (id) values ('"+currentDate+"')";
db.execQuery(queryin);}else{
// Check the server version at most once a day
String query="select id from alert";
Cursor cursor = db.selectData(query);
if(null != cursor) 
{if(!cursor.isClosed()  && cursor.moveToFirst()){			
String dataM=cursor.getString(0);
db.close();
SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
Date date1 = sdf.parse(dataM);
String newDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());	
Date date2 = sdf.parse(newDate);					
// Both dates are yyyy-MM-dd strings parsed to midnight, so the comparison is by day. A date stored
// on any earlier day gives a negative result and triggers the check, while the same day skips it.
// The table is then dropped and recreated with today's date, so it holds a single row.
if (date1.compareTo(date2) < 0) {
retval=AlertUpdateCall();
db.openDataBase();

String query1="drop table alert";
db.execQuery(query1);

String query2="create table alert (id text)";
db.execQuery(query2); 

String queryin="insert into alert (id) values ('"+newDate+"')";
db.execQuery(queryin);
} 
}}
cursor.close();	
db.close();
}

}catch(Exception e){e.getMessage();
}return retval;
}
@Override
protected void onPreExecute() {
super.onPreExecute();
}@Override
protected void onPostExecute(String result) {
try
{
// Only "1", returned when a newer server version was stored, opens Update. Every other path
// returns "0", including any exception.
if(result.length()>0)
{if(result.equalsIgnoreCase("1"))
{

Intent intent=new Intent(getActivity(),Update.class);
startActivity(intent);
}
}

}catch(Exception er)
{
er.getMessage();
}
}}
/**
 * Returns "1" only when the server version, parsed as a double, exceeds the installed versionName
 * parsed the same way. For example, server "1.3" against installed "1.2" stores 1.3 in "moup" and
 * returns "1". Once "moup" exists, or when no connection is reported, no request is made and "0"
 * is returned. A version text that is not a plain number, such as "1.2.1", makes parseDouble throw
 * and also yields "0".
 */
private String AlertUpdateCall(){String retval="0";	
try
{
Databaseutill db=Databaseutill.getDBAdapterInstance(getActivity());
if(db.tb_exist("moup")==false)
{
ConnectionDetector cd = new ConnectionDetector(getActivity());
if (cd.isConnectingToInternet()) { 
Webservicerequest  wsc=new Webservicerequest(getActivity());
ArrayList<String> inputlist;	
inputlist = new ArrayList<String>();
String  resultdata=wsc.MobileWebservice("getversion",inputlist);
PackageManager manager = getActivity().getPackageManager();
PackageInfo info = manager.getPackageInfo(
getActivity().getPackageName(), 0);
String versionName = info.versionName;
double retuenv=Double.parseDouble(resultdata);

// Server version is newer than the installed one
if(retuenv>Double.parseDouble(versionName))
{

db.openDataBase();
String query="drop table moup";
db.execQuery(query);

String query1="create table moup (id text)";
db.execQuery(query1); 
String queryin="insert into moup (id) values ('"+retuenv+"')";
db.execQuery(queryin);
db.close();
retval="1";
}
}
}

}catch(Exception e)
{
e.getMessage();
}
return retval;
}
@Override
public void onDestroy() {
// A load still running at this point leaves no dialog behind.
if (pDialog != null) pDialog.dismiss();
super.onDestroy();
}

class Submit extends AsyncTask<ArrayList<HashMap<String,String>>, Void, ArrayList<HashMap<String,String>>> {
@Override
protected void onPreExecute() {
super.onPreExecute();
try{// Showing progress dialog
pDialog = new ProgressDialog(getActivity());
pDialog.setMessage("Loading ...");pDialog.setIndeterminateDrawable(getActivity().getResources().getDrawable(R.drawable.red_progress));
pDialog.setIndeterminate(false);
pDialog.setCancelable(false);
pDialog.show();
}
catch(Exception er){er.getMessage();

}
}
@Override
protected ArrayList<HashMap<String,String>> doInBackground(ArrayList<HashMap<String,String>>... params) {
ArrayList<HashMap<String, String>> returnvalue =new ArrayList<HashMap<String,String>>();Webservicerequest  wsc=new Webservicerequest(getActivity());try
{ 
ArrayList<String> inputlist;
inputlist = new ArrayList<String>();
// Entries go in name-then-value order, so this sends id with the value 2.
inputlist.add("id");
inputlist.add("2");
String resultdata=wsc.MobileWebservice("getContentOChild",inputlist);
ArrayList<String> listvalue = new ArrayList<String>();
if(resultdata!=null){listvalue.add("id");
listvalue.add("pagetitle");
listvalue.add("longtitle");
listvalue.add("description");
listvalue.add("content");
listvalue.add("value");
ArrayList<String> returnval = wsc.JSONEncoding(resultdata,listvalue);
// Rows are six entries long, in the order of listvalue, and are stored under keys "1" to "6";
// twelve entries give two rows. A short tail makes get throw, and the catch returns the rows built
// so far.
for(int icount=0;icount<returnval.size();icount+=6)
{
HashMap<String, String> val=new HashMap<String, String>();
val.put("1", wsc.Decrypt(returnval.get(icount)));
val.put("2", wsc.Decrypt(returnval.get(icount+1)));
val.put("3", wsc.Decrypt(returnval.get(icount+2)));
val.put("4", wsc.Decrypt(returnval.get(icount+3)));
val.put("5", wsc.Decrypt(returnval.get(icount+4)));
val.put("6", wsc.Decrypt(returnval.get(icount+5)));
returnvalue.add(val);
}return returnvalue;
}
}catch(Exception er)
{
er.getMessage();
}return returnvalue;
}

@Override
protected void onPostExecute(ArrayList<HashMap<String,String>> result) {
super.onPostExecute(result);
pDialog.dismiss();
// A null or empty result leaves whatever adapter the list already has. A fragment that has left
// its activity binds nothing.
if(result!=null && getActivity()!=null)
{if(result.size()>0)
{
ArrayList<HashMap<String, String>> crop_list=result;
// The list view is looked up here because the online path of onCreateView never assigns it.
list=(ListView)view_root.findViewById(R.id.list_view_card);
adapter2 = new LazyAdapter1(getActivity(), crop_list);
list.setAdapter(adapter2);

list.setOnItemClickListener(new AdapterView.OnItemClickListener() {	
@Override
public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,	long arg3) {

// If the tag is missing, toString throws and the catch swallows it. The id from the previous tap,
// or null on the first, is then sent to Cash_crop under "ids".
TextView title=(TextView)arg1.findViewById(R.id.titlecard);
try
{id=title.getTag().toString();
}catch(Exception e)
{
e.getMessage();
}
Intent intent=new Intent(getActivity(),Cash_crop.class);
intent.putExtra("ids", id);
startActivity(intent);
}
});
}}
}
}
}
