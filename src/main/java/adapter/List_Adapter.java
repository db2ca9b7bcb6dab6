/*
 * Shows rows of a title and a web view whose body is fetched per row from the getVar web service.
 * getView sets key "2" as the title, then packs the row's web view and the item id from key "1"
 * into a list. That list becomes both the web view's tag and the argument of a Getvar task. In the
 * background the task sends tempid and the id, reads the "value" field of the JSON reply, decrypts
 * it and appends it to the same list. onPostExecute loads the result as HTML only if the web
 * view's tag is still that list.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellarel.gsfc.R;

import database.Webservicerequest;

import java.util.ArrayList;
import java.util.HashMap;

public class List_Adapter extends BaseAdapter {

	Context context;
	ArrayList<HashMap<String, String>> categories;
	/**
	 * Sent as the "id" parameter of every getVar request this adapter makes.
	 */
	String tempid;

	public List_Adapter(Context context,
			ArrayList<HashMap<String, String>> category, String tempid) {
		this.context = context;
		this.categories = category;
		this.tempid = tempid;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		try {
			HashMap<String, String> map = new HashMap<String, String>();

			ViewHolder holder = null;

			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				convertView = inflater.inflate(R.layout.row, null);

				// The map is read in both branches, so each bind uses the entry for the current
				// position.
				map = categories.get(position);

				holder = new ViewHolder();

				holder.card = (LinearLayout) convertView.findViewById(R.id.card1);
				holder.title = (TextView) convertView
						.findViewById(R.id.cardimage_title1);
				holder.web = (WebView) convertView.findViewById(R.id.web1);
				Typeface font1 = Typeface.createFromAsset(context
						.getAssets(), "fonts/VAKIL01.TTF");
				holder.title.setTypeface(font1);

				convertView.setTag(holder);
			} else {

				holder = (ViewHolder) convertView.getTag();
				map = categories.get(position);
			}

			// set text

			holder.title.setText(map.get("2"));
			if (holder.web != null) {

				// The web view and the item id are passed to the task, which appends the loaded content
				ArrayList<Object> obj = new ArrayList<Object>();
				obj.add(holder.web);
				obj.add(map.get("1"));
				// The web view remembers its latest task, so an earlier task for a recycled row
				// leaves it alone.
				holder.web.setTag(obj);
				// Each bind starts a new task, so scrolling back to a row fetches its body again.
				new Getvar().execute(obj);
			}
		} catch (Exception er) {
			er.getMessage();
		}
		return convertView;
	}

	/**
	 * Fetches a row's body with getVar and shows it in the row's web view.
	 */
	class Getvar extends AsyncTask<ArrayList<Object>, Void, ArrayList<Object>[]> {

		@Override
		protected ArrayList<Object>[] doInBackground(
				ArrayList<Object>... params) {
			try {

				// Index 1 holds the item id that getView placed after the web view.
				final String val = String.valueOf(params[0].get(1));

				ArrayList<String> inputvalues = new ArrayList<String>();

				ArrayList<String> getvalues = new ArrayList<String>();

				inputvalues.add("id");
				inputvalues.add(tempid);

				inputvalues.add("vId");
				inputvalues.add(val);

				Webservicerequest wsc = new Webservicerequest(context);
				// Parameters are passed as a flat list of name and value pairs in order: "id" then
				// "vId".
				String result = wsc.MobileWebservice(
						"getVar", inputvalues);

				ArrayList<String> getdatafromservicerequest = new ArrayList<String>();
				// With a null reply, getvalues stays empty and get(0) below throws. The catch
				// swallows it, so the list keeps only two entries and onPostExecute shows the
				// fallback text.
				if (result != null) {
					getdatafromservicerequest.add("value");
					getvalues = wsc.JSONEncoding(
							result, getdatafromservicerequest);
				}

				params[0].add(wsc.Decrypt(getvalues.get(0)));

			} catch (Exception er) {
				er.getMessage();
			}
			// The array is returned whether or not the fetch worked, and success is signalled only
			// by the list's size.
			return params;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		private String getHtmlData(Context context,String data)
	    {
	        // Relative asset paths gain the portal prefix, because the page is loaded with a null
	        // base URL, and the body uses the bundled font.
	        String replace=data.replace("assets/files", "http://cms.example/portal/assets/files");
	        String head = "<head> "
	                + "<meta http-equiv='content-type' content='text/html;' charset='UTF-8'>"
	                + "<style>" +
	                "@font-face {" +
	                "font-family: 'Vakil_01';" +
	                "src: url('file:///android_asset/fonts/VAKIL01.TTF');" +
	                "}" +
	                "body {" +
	                "font-family: 'Vakil_01';" +
	                "}" +
	                "</style></head>";
	        String htmlData = "<html>" + head + "<body>" + replace + "</body></html>";
	        return htmlData;
	    }
		@Override
		protected void onPostExecute(ArrayList<Object>[] result) {
			try {

				if (result != null && result.length > 0) {

					WebView web = (WebView) result[0].get(0);
					// This compares references: a recycled web view that now carries a newer list
					// makes this older result return early.
					if (web.getTag() != result[0]) {
						return;
					}

					// If the fetch failed, index 2 is missing and the fixed fallback text is shown.
					web.loadDataWithBaseURL(null, getHtmlData(context, result[0].size() > 2 ? String.valueOf(result[0].get(2)) : "kao[ maaihtI naqaI"), "text/html", "utf-8",
							"about:blank");
					// After loading, the tag becomes the string "1", so any other task still
					// pending for this view also fails the check above.
					web.setTag("1");
    			    web.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
					web.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    			    web.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

				}
			} catch (Exception er) {
				er.getMessage();
			}
		}
	}

	public class ViewHolder {
		LinearLayout card;
		private TextView title;
		private WebView web;

	}
}
