/*
 * Binds string-keyed maps to rows with a title from key "3" and an HTML body from key "5". getView
 * reuses or inflates the scroll_crop_details layout, sets the title as styled HTML in the bundled
 * Vakil font, and checks connectivity with a new ConnectionDetector. When online, the body is
 * passed through getHtmlData and loaded into the row's WebView. Rows without a body get a fixed
 * placeholder message through the same wrapper.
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

import com.ellarel.gsfc.R;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomAdapter1 extends BaseAdapter{
	private LayoutInflater inflater;
	Context application;
	/**
	 * Each map supplies the title under key "3" and the HTML body under key "5".
	 */
	ArrayList<HashMap<String, String>> result;
	private ImageButton imageView;
	WebView web;
	private ConnectionDetector cd;
	String mainid;
	
	/**
	 * Holds the caller's list by reference and stores mainid unchanged.
	 */
	public CustomAdapter1(Context application, ArrayList<HashMap<String, String>> result, String mainid) {
		this.result=result;
		this.application=application;
		this.mainid=mainid;
	}

	@Override
	public int getCount() {
		return result.size();
	}

	@Override
	public Object getItem(int position) {
		// Position doubles as both item and id; no row data is returned.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	@SuppressLint("ResourceAsColor") 
	public View getView(int position, View convertView, ViewGroup parent) {
	try{
		// The inflater is obtained on first use and kept for later rows.
		if(inflater==null){
			inflater=(LayoutInflater)application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// Reused views arrive with an older row's content, so each branch below replaces the
		// WebView's page.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.scroll_crop_details, null);
		}
		cd = new ConnectionDetector(application);
		TextView name=(TextView) convertView.findViewById(R.id.name);
		WebView txtStatusMsg = (WebView)convertView.findViewById(R.id.txtStatusMsg);
		name.setText(result.get(position).get("3"));
		// Replaces the plain text with the parsed HTML, turning title markup into styling.
		name.setText(Html.fromHtml(result.get(position).get("3")));
		Typeface tf = Typeface.createFromAsset(application.getAssets(),
					"fonts/VAKIL01.TTF");
		name.setTypeface(tf);
		
		final String st=result.get(position).get("5");
		
		if(st!=null){
				
			if (cd.isConnectingToInternet()) {
		        // Unlike CustomAdapter, this path does not clear the WebView's cache or history
		        // before loading.
		        txtStatusMsg.loadDataWithBaseURL(null, getHtmlData(application, String.valueOf(result.get(position).get("5"))), "text/html", "utf-8", "about:blank");
		        txtStatusMsg.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				txtStatusMsg.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		    } else {
		    	// When offline, a toast appears and the WebView is emptied, so a recycled row does
		    	// not keep another row's body.
		    	txtStatusMsg.loadDataWithBaseURL(null, "", "text/html", "utf-8", "about:blank");
		    	Toast.makeText(application,"kao[ naoTvak- naqaI", Toast.LENGTH_LONG).show();
		    }	
		}
		else{
	        // A missing body shows a fixed message wrapped in the same font page, not a blank
	        // view.
	        txtStatusMsg.loadDataWithBaseURL(null, getHtmlData(application, "kao[ maaihtI naqaI"), "text/html", "utf-8", "about:blank");
	        txtStatusMsg.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			txtStatusMsg.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		}
			
	}catch(Exception e){
		e.getMessage();
	}
		
		return convertView;
	}

// Wraps the content in an HTML page that uses the bundled Vakil font and absolute file URLs
public   String getHtmlData(Context context, String data) {

	// Each "assets/files" path is rewritten to an absolute address on the portal server, so images
	// resolve despite the null base URL.
	String s=data.replace("assets/files","http://portal.example/cmsgu/assets/files");
    String head = "<head>"
            + " <meta http-equiv='content-type' content='text/html;'"
            + " charset='UTF-8'>"

            + "<style>"
					+"@font-face {font-family: 'Vakil_01';"+"src: url('file:///android_asset/fonts/VAKIL01.TTF');}"
				+ "body {font-family: 'Vakil_01';}"

                    + "</style>"
            + "</head>";
    // The rewritten data is inserted into the body as is, without escaping.
    String htmlData = "<html>" + head + "<body>" + s + "</body></html>";
    return htmlData;
  }
}
