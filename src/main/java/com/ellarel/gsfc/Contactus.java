/*
 * Shows one set of contact details fetched from a web service. onCreate binds five text views and
 * starts Submit only when ConnectionDetector reports a connection; otherwise it shows a toast and
 * the views keep their layout text. Submit shows a non-cancelable dialog and requests GetContactus
 * off the main thread. It decodes the reply into maps keyed "1" to "5" and fills the views from
 * the first map. The pDialog field is shared by Submit and onDestroy, so the dialog is also closed
 * when the activity is destroyed.
 */
package com.ellarel.gsfc;

import adapter.ConnectionDetector;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import database.Webservicerequest;

import java.util.ArrayList;
import java.util.HashMap;

public class Contactus extends Activity{ActionBar actionBar;
TextView email,tollfree,contact,address,fax;
ImageView back;
ProgressDialog pDialog;
@Override
protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.contactus_simple);
actionBar = getActionBar();actionBar.setTitle("Sample Fertilizers Co.");
actionBar.setHomeButtonEnabled(true);
actionBar.setDisplayHomeAsUpEnabled(true);
actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#000000")));
address=(TextView)findViewById(R.id.address);
email=(TextView)findViewById(R.id.email);
tollfree=(TextView)findViewById(R.id.tollfree);
contact=(TextView)findViewById(R.id.phone);
fax=(TextView)findViewById(R.id.fax);
ConnectionDetector cd = new ConnectionDetector(getApplicationContext());if (cd.isConnectingToInternet()) { new Submit().execute();}
else
{
Toast.makeText(getApplicationContext(), "No network found", Toast.LENGTH_LONG).show();
}
}
public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
inflater.inflate(R.menu.main, menu);
}@Override
public boolean onOptionsItemSelected(MenuItem item) {
boolean returnvalue = true;
switch (item.getItemId()) {
// Up navigation in the action bar closes this screen rather than starting a parent activity. Other
// items go to the default handling, whose result is returned.
case android.R.id.home:
finish();
break;
default:
returnvalue = super.onOptionsItemSelected(item);
break;
}

return returnvalue;}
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

class Submit extends AsyncTask<ArrayList<HashMap<String,String>>, Void, ArrayList<HashMap<String,String>>> {
@Override
protected void onPreExecute() {
super.onPreExecute();// Showing progress dialog
// Created on the main thread and kept in the field, so onPostExecute and onDestroy both dismiss
// this same instance.
pDialog = new ProgressDialog(Contactus.this);
try{
pDialog.setMessage("Loading ...");pDialog.setIndeterminateDrawable(getApplicationContext().getResources().getDrawable(R.drawable.red_progress));
pDialog.setIndeterminate(false);
// The dialog is not cancelable, so a back press cannot close it; it stays until onPostExecute or
// onDestroy dismisses it.
pDialog.setCancelable(false);
pDialog.show();
}catch(Exception er){er.getMessage();}
}
@Override
protected ArrayList<HashMap<String,String>> doInBackground(ArrayList<HashMap<String,String>>... params) {
ArrayList<HashMap<String, String>> returnvalue =new ArrayList<HashMap<String,String>>();
try{Webservicerequest  wsc=new Webservicerequest(getApplicationContext());ArrayList<String> inputlist;
inputlist = new ArrayList<String>();
// No arguments are sent, so the input list stays empty.
String resultdata=wsc.MobileWebservice("GetContactus",inputlist);
ArrayList<String> listvalue = new ArrayList<String>();listvalue.add("Address");
listvalue.add("EmailId");
listvalue.add("TollFreenumber");
listvalue.add("PhoneNumber");
// JSONEncoding yields a flat list, read here five entries per record in the order of listvalue.
// For example, ten entries give two maps, each with the decrypted Address under "1" and the Fax
// under "5". A count not divisible by five makes get throw, and the catch returns the maps built
// so far.
listvalue.add("Fax");ArrayList<String> returnval = wsc.JSONEncoding(resultdata,listvalue);for(int icount=0;icount<returnval.size();icount+=5)
{HashMap<String, String> val=new HashMap<String, String>();val.put("1", wsc.Decrypt(returnval.get(icount)));
val.put("2", wsc.Decrypt(returnval.get(icount+1)));
val.put("3", wsc.Decrypt(returnval.get(icount+2)));
val.put("4", wsc.Decrypt(returnval.get(icount+3)));
val.put("5", wsc.Decrypt(returnval.get(icount+4)));returnvalue.add(val);
}return returnvalue;}catch(Exception e){
e.getMessage();	
}

return returnvalue;}

@Override
protected void onPostExecute(ArrayList<HashMap<String,String>> result) {
super.onPostExecute(result);
try{pDialog.dismiss();
// Only the first record is shown, and an empty list makes get(0) throw, which the catch swallows,
// leaving the views unchanged. Commas become line breaks, so "Block A, Main Road" renders on two
// lines through Html.fromHtml.
if(result!=null){String addre=result.get(0).get("1").replace(",", "<br/>");
String emai=result.get(0).get("2");
String toll=result.get(0).get("3");
String phon=result.get(0).get("4");
String faxx=result.get(0).get("5");
address.setText(Html.fromHtml(addre));
email.setText(emai);
tollfree.setText(toll);
contact.setText(phon);
fax.setText(faxx);}}catch(Exception e){
e.getMessage();
}
}
}
}
