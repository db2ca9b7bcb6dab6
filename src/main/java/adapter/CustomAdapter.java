/*
 * Binds string-keyed maps to rows with a title and an HTML body, reading the title from key "2"
 * and the body from key "4". Each getView reuses or inflates scroll_crop_details, sets the title
 * as styled HTML in the bundled Vakil font, and checks connectivity with a new ConnectionDetector.
 * Online, the WebView's cache and history are cleared before the wrapped body loads. A row without
 * a body shows a fixed placeholder message wrapped by getHtmlData.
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

public class CustomAdapter extends BaseAdapter{
	private LayoutInflater inflater;
	Context application;
	/**
	 * Row maps read by key: "2" holds the title and "4" the HTML body.
	 */
	ArrayList<HashMap<String, String>> result;
	private ImageButton imageView;
	WebView web;
	private ConnectionDetector cd;
	String mainid;
	
	/**
	 * Stores the list by reference and keeps mainid as given.
	 */
	public CustomAdapter(Context application, ArrayList<HashMap<String, String>> result, String mainid) {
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
		// Both this and getItemId return the position itself rather than row data.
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
		// Fetched once, on the first call, then reused.
		if(inflater==null){
			inflater=(LayoutInflater)application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// Recycled views keep their previous WebView content, so each branch below loads fresh
		// content.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.scroll_crop_details, null);
		}
		cd = new ConnectionDetector(application);
		TextView name=(TextView) convertView.findViewById(R.id.name);
		WebView txtStatusMsg = (WebView)convertView.findViewById(R.id.txtStatusMsg);
		name.setText(result.get(position).get("2"));
		// Overwrites the plain text just set, so markup in the title is shown as styling.
		name.setText(Html.fromHtml(result.get(position).get("2")));
		Typeface tf = Typeface.createFromAsset(application.getAssets(),
					"fonts/VAKIL01.TTF");
		name.setTypeface(tf);
		final String st=result.get(position).get("4");
		
		if(st!=null){
			if (cd.isConnectingToInternet()) {
				// Clearing the cache and history before the load keeps an earlier body from being
				// shown or reached by going back in a reused WebView.
				txtStatusMsg.clearCache(true);
				txtStatusMsg.clearHistory();
                // getHtmlData makes asset paths absolute, which matters because the base URL here
                // is null.
                txtStatusMsg.loadDataWithBaseURL(null, getHtmlData(application, String.valueOf(result.get(position).get("4"))), "text/html", "utf-8", "about:blank");
                txtStatusMsg.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        		txtStatusMsg.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            } else {
		    	// With no connection, a toast is shown and the WebView is emptied, so a recycled
		    	// row does not keep another row's body.
		    	txtStatusMsg.loadDataWithBaseURL(null, "", "text/html", "utf-8", "about:blank");
		    	Toast.makeText(application,"kao[ naoTvak- naqaI", Toast.LENGTH_LONG).show();
		    }	
		}
		else{
			txtStatusMsg.clearCache(true);
			txtStatusMsg.clearHistory();
            // A null body is replaced by a fixed message in the same font wrapper, not by an empty
            // page.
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
public String getHtmlData(Context context, String data) {

	// Turns each "assets/files" path into an absolute one on the portal server, e.g.
	// 'assets/files/x.png' becomes that path under its cmsgu folder.
	String s=data.replace("assets/files","http://portal.example/cmsgu/assets/files");
    String head = "<head>"
            + " <meta http-equiv='content-type' content='text/html;'"
            + " charset='UTF-8'>"

            + "<style>"
					+"@font-face {font-family: 'Vakil_01';"+"src: url('file:///android_asset/fonts/VAKIL01.TTF');}"
				+ "body {font-family: 'Vakil_01';}"

                    + "</style>"
            + "</head>";
    // The data goes into the body unchanged apart from that path rewrite.
    String htmlData = "<html>" + head + "<body>" + s + "</body></html>";
    return htmlData;
  }
}
