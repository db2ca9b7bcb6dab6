/*
 * Shows the child entries of content id "3" from the web service and opens a second list for a
 * tapped entry. On creation, and on the refresh action, connectivity is checked and the Submit
 * task runs: its background step parses six fields per entry, and its post step binds them to the
 * ListView through LazyAdapter_product. Without a network at creation, a Network_Adapter is shown
 * instead. Tapping a row passes the id held in its title's tag to Product_Second_list.
 */
package com.ellarel.gsfc;

import adapter.ConnectionDetector;
import adapter.LazyAdapter_product;
import adapter.Network_Adapter;

import android.app.ProgressDialog;
import android.content.Intent;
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

import database.Webservicerequest;

import java.util.ArrayList;
import java.util.HashMap;

public class Product extends Fragment {

	ListView list;
	View view_root;
	LazyAdapter_product adapter;
	ConnectionDetector cd;
	ProgressDialog pDialog;
	String id;
	Network_Adapter network;

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view_root = inflater.inflate(R.layout.product_list, container, false);
		// Needed for the fragment's onCreateOptionsMenu and onOptionsItemSelected to be called.
		setHasOptionsMenu(true);
		cd = new ConnectionDetector(getActivity());
		if (cd.isConnectingToInternet()) {
			new Submit().execute();
		} else {
			// The offline branch binds the list here; the online path binds it in
			// Submit.onPostExecute.
			list = (ListView) view_root.findViewById(R.id.product_list);
			network = new Network_Adapter(getActivity());
			list.setAdapter(network);
		}

		return view_root;
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Inflates with the activity's menu inflater rather than the one passed in.
		getActivity().getMenuInflater().inflate(R.menu.mainref, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			// Home finishes the whole host activity, not just this fragment.
			getActivity().finish();
			break;
		case R.id.action_refresh:
			// cd is set in onCreateView, which runs before the menu can be used; each refresh
			// starts a new load and a new dialog.
			if (cd.isConnectingToInternet()) {
				new Submit().execute();
			} else {
				Toast.makeText(getActivity(), "No network found", Toast.LENGTH_LONG).show();
			}
			break;
		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	@Override
	public void onDestroy() {
		// A load still running at this point leaves no dialog behind.
		if (pDialog != null) pDialog.dismiss();
		super.onDestroy();
	}

	class Submit extends AsyncTask<ArrayList<HashMap<String, String>>, Void, ArrayList<HashMap<String, String>>> {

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
			} catch (Exception e) {
				e.getMessage();
			}
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(ArrayList<HashMap<String, String>>... params) {
			ArrayList<HashMap<String, String>> returnvalue = new ArrayList<HashMap<String, String>>();
			Webservicerequest wsc = new Webservicerequest(getActivity());
			try {
				ArrayList<String> inputlist = new ArrayList<String>();
				ArrayList<String> listvalue = new ArrayList<String>();
				inputlist = new ArrayList<String>();
				inputlist.add("id");
				// The parent id "3" is fixed, so this screen always lists the same branch of
				// content.
				inputlist.add("3");

				String resultdata = wsc.MobileWebservice("getContentOChild", inputlist);

				listvalue = new ArrayList<String>();
				if (resultdata != null) {
					listvalue.add("id");
					listvalue.add("pagetitle");
					listvalue.add("longtitle");
					listvalue.add("description");
					listvalue.add("content");
					listvalue.add("value");
					ArrayList<String> returnval = wsc.JSONEncoding(resultdata, listvalue);
					// Each entry is six consecutive strings in listvalue order, stored under keys
					// "1" (id) to "6" (value); 12 strings give 2 maps. A count that is not a
					// multiple of 6 throws, and the catch keeps the entries read so far.
					for (int icount = 0; icount < returnval.size(); icount = icount + 6) {
						HashMap<String, String> val = new HashMap<String, String>();
						val.put("1", wsc.Decrypt(returnval.get(icount)));
						val.put("2", wsc.Decrypt(returnval.get(icount + 1)));
						val.put("3", wsc.Decrypt(returnval.get(icount + 2)));
						val.put("4", wsc.Decrypt(returnval.get(icount + 3)));
						val.put("5", wsc.Decrypt(returnval.get(icount + 4)));
						val.put("6", wsc.Decrypt(returnval.get(icount + 5)));
						returnvalue.add(val);
					}
					return returnvalue;
				}
			} catch (Exception er) {
				er.getMessage();
			}
			return returnvalue;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);

			// The dialog is dismissed before the result check, so it closes on an empty result
			// too. An empty result leaves any previous adapter in place, and a fragment that has
			// left its activity binds nothing.
			pDialog.dismiss();
			// The getActivity() check stops the adapter from being built without a context after
			// the fragment has left its activity.
			if (result != null && result.size() > 0 && getActivity() != null) {
				final ArrayList<HashMap<String, String>> product_list = result;
				list = (ListView) view_root.findViewById(R.id.product_list);

				adapter = new LazyAdapter_product(getActivity(), product_list);
				list.setAdapter(adapter);
				list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

						TextView title = (TextView) view.findViewById(R.id.titlecard);
						// Reads the entry id from the title view's tag; a row without a tag would
						// throw here.
						Product.this.id = title.getTag().toString();
						title.getText().toString();

						Intent intent = new Intent(getActivity(), Product_Second_list.class);
						// Product_Second_list receives the id under the extra key "ids".
						intent.putExtra("ids", Product.this.id);
						startActivity(intent);

					}
				});
			}
		}
	}

}
