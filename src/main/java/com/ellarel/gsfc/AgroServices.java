/*
 * Lists the child entries of a fixed parent id and opens a detail screen for the one tapped.
 * onCreateView inflates the layout and starts Submit when online; offline it binds Network_Adapter
 * at once. Submit shows a progress dialog, fetches and decrypts six fields per entry on a worker
 * thread, then binds them through LazyAdapter1 and installs a click listener. That listener reads
 * the entry id from the title view's tag and picks the target activity by the title text, passing
 * both on as the ids and textaction extras.
 */
package com.ellarel.gsfc;

import adapter.ConnectionDetector;
import adapter.LazyAdapter1;
import adapter.Network_Adapter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import java.util.ArrayList;
import java.util.HashMap;

public class AgroServices extends Fragment {	
	ListView list;
	LazyAdapter1 adapter2;
	View view_root;
	Databaseutill db;
	GetData get;
	String id;
	Network_Adapter network;
	ConnectionDetector cd;
	ProgressDialog pDialog;
	public AgroServices() {			
	}
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view_root = inflater.inflate(R.layout.agroservices, container, false);
		// Without this call the framework never invokes onCreateOptionsMenu, and the refresh item
		// would not appear.
		setHasOptionsMenu(true);  
		cd = new ConnectionDetector(getActivity());
		if(cd.isConnectingToInternet()){
			new Submit().execute();
		}
		else{
			// The list view is looked up here only for the offline case; onPostExecute looks it up
			// again before binding loaded data.
			list=(ListView)view_root.findViewById(R.id.list_agroservices);
			network= new Network_Adapter(getActivity());
			list.setAdapter(network);
		}
		return view_root;

	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu,MenuInflater inflater) {
		getActivity().getMenuInflater().inflate(R.menu.mainref, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			getActivity().finish();
			break;
		case R.id.action_refresh:
			// cd is assigned in onCreateView, so refresh depends on the view having been created
			// first.
			if (cd.isConnectingToInternet()) {
				new Submit().execute();
			} else {
				Toast.makeText(getActivity(),"No network found",Toast.LENGTH_LONG).show();
			}
			break;
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}
	
	@Override
	public void onDestroy() {
		// A load still running at this point leaves no dialog behind.
		if (pDialog != null) pDialog.dismiss();
		super.onDestroy();
	}

	class Submit extends AsyncTask<ArrayList<HashMap<String, String>>, Void, ArrayList<HashMap<String, String>>>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			
			try { 
				pDialog = new ProgressDialog(getActivity());
				pDialog.setMessage("Loading ...");
				pDialog.setIndeterminateDrawable(getActivity().getResources().getDrawable(R.drawable.red_progress));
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
			Webservicerequest wsc =	new Webservicerequest(getActivity());
			try {
				ArrayList<String> inputlist = new ArrayList<String>();
				ArrayList<String> listvalue = new ArrayList<String>();
				inputlist.clear();
				// Asks for the children of a fixed parent id, passed as one id name/value pair.
				inputlist.add("id");inputlist.add("175");
				String resultdata = wsc.MobileWebservice("getContentOChild1",inputlist);
				listvalue =	new ArrayList<String>();
				if(resultdata != null){
					listvalue.add("id");listvalue.add("pagetitle");
					listvalue.add("longtitle");listvalue.add("description");
					listvalue.add("content");listvalue.add("value");
					ArrayList<String> returnval =wsc.JSONEncoding(resultdata,listvalue);
					// Each record here has six values, matching the six field names, so 12 values
					// give maps at icount 0 and 6 under keys "1" to "6". If a trailing group is
					// short, get throws, the exception is swallowed, and the maps built so far are
					// returned.
					for (int icount = 0; icount < returnval.size(); icount += 6) {
						HashMap<String, String> val = new HashMap<String, String>();
						val.put("1",wsc.Decrypt(returnval.get(icount) ));
						val.put("2",wsc.Decrypt(returnval.get(icount + 1)));
						val.put("3",wsc.Decrypt(returnval.get(icount + 2) ));
						val.put("4",wsc.Decrypt(returnval.get(icount + 3)));
						val.put("5",wsc.Decrypt(returnval.get(icount + 4)));
						val.put("6",wsc.Decrypt(returnval.get(icount + 5)));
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
			// The dialog is dismissed first, so it closes even when the result is empty or the
			// fragment has left its activity.
			pDialog.dismiss();
			// A fragment that has left its activity binds nothing.
			if(result != null && getActivity() != null){
				if(result.size()>0){
					ArrayList<HashMap<String, String>> crop_list = result;
					list = (ListView) view_root.findViewById(R.id.list_agroservices);
					adapter2 = new LazyAdapter1(getActivity(),crop_list);
					list.setAdapter(adapter2);
					list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> arg0,View arg1, int arg2, long arg3){
							String txt;
							TextView title = (TextView) arg1.findViewById(R.id.titlecard);
							try{
								// If the title has no tag, the exception is swallowed and id keeps
								// the value from the previous click, or null if there was none.
								id = title.getTag().toString();
							}catch(Exception e){
								e.getMessage();
							}
							txt = title.getText().toString();
							// Two fixed title texts each route to their own activity; every other
							// title opens AgroService_ExpandedList, which needs both extras set
							// here.
							if (txt.contains("jmaIna Anao paNaI cakasaNaI p`yaaogaSaaLa")){
								Intent intent = new Intent(getActivity(),AgroCash_crop.class);
							intent.putExtra("ids", id);
							intent.putExtra("textaction", txt);
							startActivity(intent);
							}else if (txt.contains("yauvaa KoDUt talaIma kaya-k`ma")){
								Intent intent = new Intent(getActivity(),AgroService_ExpandNew.class);
								intent.putExtra("ids", id);
								intent.putExtra("textaction", txt);
								startActivity(intent);
							}
							else{
								Intent intent = new Intent(getActivity(),AgroService_ExpandedList.class);
								intent.putExtra("ids", id);
								intent.putExtra("textaction", txt);
								startActivity(intent);
							}	
						}

					});
				}
			}
		}
	}
}
