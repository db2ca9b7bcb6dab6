/*
 * Backs an expandable list in which each group is one row map from categories, showing its "2"
 * value as a title, and has exactly one child holding a WebView. Binding a child starts a Getvar
 * task that calls "getVar" with tempid and the row's "1" value and adds the decrypted answer to a
 * shared argument list. Getvar's onPostExecute then picks how to render that answer. Whole numbers
 * make the WebView open Crop_ExpandedList on touch, and unless the row is flagged they are also
 * passed to productimage, which fetches content by that id. Other values are wrapped in HTML that
 * uses the bundled font. The spinner field passes each child's progress bar from getChildView to
 * the Getvar created right after it.
 */
package com.ellarel.gsfc;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import database.Webservicerequest;

import java.util.ArrayList;
import java.util.HashMap;

public class ExpandableListAdapter extends BaseExpandableListAdapter {
	ArrayList<HashMap<String, String>> categories,data;
	Context context;
	/**
	 * Sent as the "id" parameter of every getVar request.
	 */
	String tempid;
	String id;
	ProgressBar spinner;

	public ExpandableListAdapter(Context activity,ArrayList<HashMap<String, String>> category, String tempid,ArrayList<HashMap<String, String>> data1) {
		this.context = activity;
		this.categories = category;
		this.tempid = tempid;
		this.data = data1;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Each group has one child, the group's own row.
		return categories.get(groupPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		try {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// convertView is ignored and a new layout is inflated on every bind, so each bind gets
			// a fresh WebView and spinner and starts a new request.
			convertView = inflater.inflate(R.layout.child_item, null);

			final ViewHolder holder = new ViewHolder();
			holder.web = (WebView) convertView
					.findViewById(R.id.web1);

			convertView.setTag(holder);
			HashMap<String, String> map = new HashMap<String, String>();
			map = categories.get(groupPosition);
			if (holder.web != null) {
				// spinner holds the progress bar of the most recently bound child. Each Getvar
				// task keeps the one that was current when it was created.
				spinner = (ProgressBar)convertView.findViewById(R.id.progressBarby);
				spinner.setVisibility(View.VISIBLE);
				// The tag flags rows whose caption contains either fixed text; for those rows,
				// Getvar's onPostExecute treats the value as an image path or markup and never as
				// a content id.
				if (map.get("2").contains("saMbaMiQat tsavaIr")) {
					spinner.setTag("1");
				}
				else if(map.get("2").contains("]%padna tsavaIr")){
					spinner.setTag("1");
				}
				// The list has the WebView at index 0 and the variable id at index 1; Getvar adds
				// the fetched value at index 2.
				ArrayList<Object> obj = new ArrayList<Object>();
				obj.add(holder.web);
				obj.add(map.get("1"));
				new Getvar().execute(obj);
			}
		} catch (Exception e) {
			e.getMessage();
		}
		return convertView;
	}
	
	class Getvar extends AsyncTask<ArrayList<Object>, Void, ArrayList<Object>[]> {
		/**
		 * This initializer runs when new Getvar() is evaluated, so it takes the progress bar that
		 * getChildView has just set.
		 */
		ProgressBar spinner = ExpandableListAdapter.this.spinner;

		@SuppressWarnings("unchecked")
		@Override
		protected ArrayList<Object>[] doInBackground(
				ArrayList<Object>... params) {
			try {
				String val = String.valueOf(params[0].get(1));
				ArrayList<String> inputlist1 = new ArrayList<String>();
				ArrayList<String> returnval1 = new ArrayList<String>();
				ArrayList<String> listvalue1 = new ArrayList<String>();
				inputlist1.add("id");
				inputlist1.add(tempid);
				inputlist1.add("vId");
				inputlist1.add(val);
				Webservicerequest wsc = new Webservicerequest(context);
				String resultdata1 = wsc.MobileWebservice("getVar",inputlist1);
				listvalue1 = new ArrayList<String>();
				if (resultdata1 != null) {
					listvalue1.add("value");
					returnval1 = wsc.JSONEncoding(resultdata1, listvalue1);
				}
				// If the call returned nothing, returnval1 is empty and get(0) throws; the list
				// keeps two entries, and onPostExecute shows the fallback text.
				params[0].add(wsc.Decrypt(returnval1.get(0)));
			} catch (Exception er) {
				er.getMessage();
			}
			return params;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		public String getHtmlData(Context context, String data) {
			// Relative "assets/files" paths are made absolute against a fixed remote prefix,
			// because the page is loaded with a null base URL.
			data=data.replace("assets/files",
					"http://content.example/cmsgu/assets/files");
			// The style declares the font from the app's assets so that the markup shows in the
			// same typeface as the native views.
			String head = "<head> <meta http-equiv='content-type' content='text/html;' charset='UTF-8'><style>@font-face {font-family: 'Vakil_01';"
					+ "src: url('file:///android_asset/fonts/VAKIL01.TTF');}"
					+ "body {font-family: 'Vakil_01';}"
					+ "</style></head>";
			String htmlData = "<html>" + head + "<body>" + data+ "</body></html>";
			return htmlData;
		}

		@Override
		protected void onPostExecute(final ArrayList<Object>[] result) {
			try {
				if (result != null && result.length > 0) {
					WebView web = (WebView) result[0].get(0);
					web.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
					web.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
					web.getContentHeight();
					web.setVisibility(View.VISIBLE);
				    // A missing value becomes "", which IsNumber rejects, so no touch handler is
				    // added.
				    String strw = result[0].size() > 2 ? String.valueOf(result[0].get(2)) : "";
				    if(IsNumber(strw)){
				    	web.setOnTouchListener(new View.OnTouchListener() {
				    		@Override
				    		public boolean onTouch(View v, MotionEvent event) {
				    			switch (event.getAction()) {
				    			case MotionEvent.ACTION_DOWN:
				    			Intent intent = new Intent(context, Crop_ExpandedList.class);
								intent.putExtra("ids",
										String.valueOf(result[0].get(2)));
				    			// The adapter holds only a Context, which may not be an Activity,
				    			// so the new-task flag is needed to start an activity from it.
				    			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				    			context.startActivity(intent);
								}
				    		// Returning false lets the WebView still handle the touch after the
				    		// launch.
				    		return false;
				    	}
				      });
				    }
				    if (result[0].size() > 2) {
					// A fresh progress bar has no tag, and String.valueOf gives "null", so only
					// rows tagged in getChildView take the else branch.
					if(!String.valueOf(spinner.getTag()).equalsIgnoreCase("1")){
						String val1 = String.valueOf(result[0].get(2));
						if(!IsNumber(val1)){
							web.loadDataWithBaseURL(null, getHtmlData(context, String.valueOf(result[0].get(2))), "text/html", "utf-8", "about:blank");
						}else{
							// A whole-number value is taken as a content id, and productimage
							// replaces the page once it has fetched that content.
							new productimage().execute(web,val1);
						}
					
					}else{
						String valimg = String.valueOf(result[0].get(2));
						// Values with "assets/" are treated as an image path and shown as one img
						// tag with the remote prefix.
						if(valimg.contains("assets/")){
							valimg = "<img src='http://content.example/cmsgu/"+valimg+"' />";
							String head = "<head> <meta http-equiv='content-type' content='text/html;' charset='UTF-8'><style>@font-face {font-family: 'Vakil_01';"
									+ "src: url('file:///android_asset/fonts/VAKIL01.TTF');}"
									+ "body {font-family: 'Vakil_01';}"
									+ "</style></head>";
							String htmlData = "<html>" + head + "<body>"
									+ valimg + "</body></html>";
							web.loadDataWithBaseURL(null, htmlData, "text/html",
									"utf-8", "about:blank");
						}else{
							web.loadDataWithBaseURL(null, getHtmlData(context, valimg), "text/html",
									"utf-8", "about:blank");
						}
					}
					
					web.setTag("1");
				    }else{
				    // Shown when no value was fetched for this row.
				    String strval = "kao[ maaihtI naqaI";
					web.loadDataWithBaseURL(null, getHtmlData(context, strval), "text/html",
								"utf-8", "about:blank");
				    }
					// The spinner is hidden after every branch, but an exception thrown earlier
					// leaves it visible.
					spinner.setVisibility(View.GONE);
				}
			} catch (Exception er) {
				er.getMessage();
			}
		}
	}
	
	public class productimage extends AsyncTask<Object, Void, ArrayList<Object>> {
		
		WebView web;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Object... params) {
			// The WebView is kept in a field so that onPostExecute, on the UI thread, can load
			// into it.
			web = (WebView)params[0];
			ArrayList<Object> returnvalue = new ArrayList<Object>();
			try {
				ArrayList<String> inputlist1 = new ArrayList<String>();
				ArrayList<String> listvalue1 = new ArrayList<String>();
				inputlist1.add("id");
				inputlist1.add(String.valueOf(params[1]));
				Webservicerequest wsc = new Webservicerequest(context);
				String resultdata1 = wsc.MobileWebservice("getContent",
						inputlist1);
				listvalue1 = new ArrayList<String>();
				if (resultdata1 != null) {
					listvalue1.add("id");
					listvalue1.add("pagetitle");
					listvalue1.add("longtitle");
					listvalue1.add("description");
					listvalue1.add("content");
					ArrayList<String> returnval1 = wsc.JSONEncoding(resultdata1,
							listvalue1);
					// Values arrive flat and are grouped in fives in the order of the requested
					// keys; ten values give two maps under keys "1" to "5".
					int cols = 5;
					for (int icount1 = 0; icount1 < returnval1.size(); icount1 = icount1
							+ cols) {
						HashMap<String, String> val = new HashMap<String, String>();
						val.put("1", wsc.Decrypt(returnval1.get(icount1)));
						val.put("2", wsc.Decrypt(returnval1.get(icount1 + 1)));
						val.put("3", wsc.Decrypt(returnval1.get(icount1 + 2)));
						val.put("4", wsc.Decrypt(returnval1.get(icount1 + 3)));
						val.put("5", wsc.Decrypt(returnval1.get(icount1 + 4)));
						returnvalue.add(val);
					}
				}
			} catch (Exception e) {
				e.getMessage();
			}
			return returnvalue;
		}

		public String getHtmlData(Context context, String data) {
			data=data.replace("assets/files",
					"http://content.example/cmsgu/assets/files");
			String head = "<head> <meta http-equiv='content-type' content='text/html;' charset='UTF-8'><style>@font-face {font-family: 'Vakil_01';"
					+ "src: url('file:///android_asset/fonts/VAKIL01.TTF');}"
					+ "body {font-family: 'Vakil_01';}"
					+ "</style></head>";
			String htmlData = "<html>" + head + "<body>" + data+ "</body></html>";
			return htmlData;
		}

		@Override
		protected void onPostExecute(final ArrayList<Object> result) {
			try {
				if (result != null && result.size() > 0) {
					// Only the first map is used, and its "2" entry lines up with the second
					// requested key, pagetitle.
					HashMap<String, String> hash = (HashMap<String, String>) result.get(0);
					web.loadDataWithBaseURL(null, getHtmlData(context, hash
							.get("2")), "text/html", "utf-8", "about:blank");
				}
			} catch (Exception e) {
				e.getMessage();
			}
		}

	}
	
	

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each group has one child, which getChildView fills with a WebView.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return categories.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return categories.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		HashMap<String, String> map;
		ViewHolder holder;
		// Group views are reused, and the font is loaded only when a layout is first inflated;
		// reused views keep it through the holder.
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) this.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			convertView = inflater.inflate(R.layout.group_item, null);

			map = categories.get(groupPosition);
			holder = new ViewHolder();
			holder.item = (TextView) convertView.findViewById(R.id.laptop);
			convertView.setTag(holder);
			Typeface face = Typeface.createFromAsset(context.getAssets(),
					"fonts/VAKIL01.TTF");
			holder.item.setTypeface(face);
		} else {
			holder = (ViewHolder) convertView.getTag();
			map = categories.get(groupPosition);
		}
		holder.item.setText(map.get("2"));
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	public class ViewHolder {
		private TextView item;
		private WebView web;
	}
	
	/**
	 * Accepts only strings that Integer.parseInt takes: "42" and "-7" pass, while "4.2", "", null
	 * and "3000000000", which is over the int range, give false.
	 */
	boolean IsNumber(String num)
	{
	    boolean chk;
	    try
	    {
	        Integer.parseInt(num);
	        chk = true;
	    }
	    catch(Exception er)
	    {
	    	er.getMessage();
	        chk = false;
	    }
	    return chk;
	}

}
