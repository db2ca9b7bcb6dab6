/*
 * Builds list rows that pair an HTML-styled title with a web view showing each item's body, read
 * from maps keyed by the strings "2" and "4". getView inflates or reuses a row and sets the title
 * in a bundled font. It then takes one of three paths: post a load of the item content to the
 * hosting activity's UI thread, empty the web view and show a toast when offline, or load a fixed
 * placeholder when key "4" is null. getHtmlData wraps text in an HTML page that uses the same
 * bundled font. Exceptions in getView are caught, and the row is returned in whatever state it
 * reached.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.ellarel.gsfc.Product_ExpandedList;
import com.ellarel.gsfc.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomAdapter2 extends BaseAdapter {
	ArrayList<HashMap<String, String>> result;
	Context application;
	/**
	 * Hosting activity; its runOnUiThread carries the web view load when the device is connected.
	 */
	Product_ExpandedList ref;
	WebView web;
	String mainid;
	private LayoutInflater inflater = null;
	private ImageButton imageButton;
	private ConnectionDetector connectionDetector;

	public CustomAdapter2(Context mainActivity,
			ArrayList<HashMap<String, String>> data2,String mainid,Product_ExpandedList ref) {
		result = data2;
		application = mainActivity;
		this.mainid=mainid;
		this.ref=ref;
	}

	@Override
	public int getCount() {
		return result.size();
	}

	@Override
	public Object getItem(int arg0) {
		return arg0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			// The inflater is looked up once and kept in the field for later calls.
			if (inflater == null)
				inflater = (LayoutInflater) application
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.scroll_crop_details, null);
			}
			// A new detector is created on every call and stored in the field; its
			// isConnectingToInternet result chooses between the two branches below.
			connectionDetector = new ConnectionDetector(application);
			final TextView name = (TextView) convertView.findViewById(R.id.name);
			final WebView txtStatusMsg=(WebView) convertView.findViewById(R.id.txtStatusMsg);

			name.setText(result.get(position).get("2"));
			// The second setText replaces the first and renders key "2" as HTML, so tags such as
			// <b> become styling rather than visible text.
			name.setText(Html.fromHtml(result.get(position).get("2")));
			// The font is read from assets on every getView call, including for recycled rows.
			Typeface font1 = Typeface.createFromAsset(
					application.getAssets(), "fonts/VAKIL01.TTF");
			name.setTypeface(font1);
			

			String statusValue = result.get(position).get("4");
			// If key "4" is null, a fixed placeholder page is loaded. If key "4" has content but
			// there is no connection, a toast is shown and the web view is emptied.
			if(statusValue!=null) {
				if(connectionDetector.isConnectingToInternet()){
					ref.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// The Runnable captures position and reads the list entry when it
							// runs, not when it was posted.
							txtStatusMsg.loadDataWithBaseURL(null, getHtmlData(application, String.valueOf(result.get(position).get("4"))), "text/html", "utf-8", "about:blank");
							// The software layer, no-cache mode and high render priority are
							// applied after loading, the same as on the placeholder path.
							txtStatusMsg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
							txtStatusMsg.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
							txtStatusMsg.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
						}
					});
				} else {
					txtStatusMsg.loadDataWithBaseURL(null, "", "text/html", "utf-8", "about:blank");
					Toast.makeText(application, "kao[ naoTvak- naqaI", Toast.LENGTH_LONG).show();
				}
				
			} else {
				txtStatusMsg.loadDataWithBaseURL(null, getHtmlData(application, "kao[ maaihtI naqaI"), "text/html", "utf-8", "about:blank");
				txtStatusMsg.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				txtStatusMsg.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				txtStatusMsg.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
				
			}
		
		} catch (Exception er) {
			// If inflation itself failed, convertView is still null here and null is returned.
			er.getMessage();
		}
		return convertView;
	}

	// Wraps the content in an HTML page that uses the bundled font and absolute file links
	public String getHtmlData(Context context,String data)
    {
        // Relative "assets/files" references gain the portal prefix, because the page is loaded
        // with a null base URL and could not resolve them otherwise; for example
        // src="assets/files/a.png" becomes an absolute address.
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
}
