/*
 * Binds a list of string-keyed maps to rows that each show a title and an HTML body. getView
 * reuses or inflates the scroll_crop_details layout and renders key "3" as styled text in the
 * bundled Vakil font. When key "5" is present and ConnectionDetector reports a connection, it
 * wraps that body with getHtmlData and loads it into the row's WebView.
 */
package adapter;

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

public class AgroCash_CustomAdaptor extends BaseAdapter{
	private LayoutInflater inflater;
	Context application;
	/**
	 * Row data, read by string keys: "3" is the title and "5" is the HTML body.
	 */
	ArrayList<HashMap<String, String>> result;
	private ImageButton imageView;
	WebView web;
	private ConnectionDetector cd;
	String mainid;
	
	/**
	 * Keeps the given list itself rather than a copy, so later changes to it show up in getCount.
	 */
	public AgroCash_CustomAdaptor(Context applicationContext, ArrayList<HashMap<String, String>> result) {
		this.application=applicationContext;
		this.result=result;
		}

	@Override
	public int getCount() {
		return result.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position boxed as an Integer, not the row's map; getItemId likewise returns
		// the position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	try{
		// The inflater is looked up on the first getView and reused for every later row.
		if(inflater==null){
			inflater=(LayoutInflater)application.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// A recycled view keeps its old content, which is why every branch below loads something
		// into the WebView.
		if(convertView==null){
			convertView = inflater.inflate(R.layout.scroll_crop_details, null);
		}
		cd = new ConnectionDetector(application);
		TextView name=(TextView) convertView.findViewById(R.id.name);
		final WebView txtStatusMsg = (WebView) convertView.findViewById(R.id.txtStatusMsg); 
		name.setText(result.get(position).get("3"));
		// The second setText replaces the first, so HTML tags in the title become styled text.
		name.setText(Html.fromHtml(result.get(position).get("3")));
		Typeface tf = Typeface.createFromAsset(application.getAssets(),
					"fonts/VAKIL01.TTF");
		name.setTypeface(tf);
		final String st=result.get(position).get("5");
		// If column "5" is null, or there is no connection, the WebView is emptied, so a recycled
		// row does not keep another row's body.
		if(st!=null){
			// Content loads only when a connection is reported. Otherwise a toast is shown.
			if (cd.isConnectingToInternet()) {
			        // With a null base URL, relative links in the body have no server to resolve
			        // against, so getHtmlData first makes asset paths absolute.
			        txtStatusMsg.loadDataWithBaseURL(null, getHtmlData(application, String.valueOf(result.get(position).get("5"))), "text/html", "utf-8", "about:blank");
			        txtStatusMsg.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
					txtStatusMsg.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
			    } else {
			    	txtStatusMsg.loadDataWithBaseURL(null, "", "text/html", "utf-8", "about:blank");
			    	Toast.makeText(application,"kao[ naoTvak- naqaI", Toast.LENGTH_LONG).show();
			    }		
		}
		else{
			txtStatusMsg.loadDataWithBaseURL(null, "", "text/html", "utf-8", "about:blank");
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

	// Every "assets/files" occurrence becomes an absolute address under the server's cmsgu folder.
	// For example, src='assets/files/a.jpg' turns into that same path on the server.
	String s=data.replace("assets/files","http://portal.example/cmsgu/assets/files");
    // The font-face rule points at the packaged asset file, so the page text uses the same font as
    // the native title.
    String head = "<head>"
            + " <meta http-equiv='content-type' content='text/html;'"
            + " charset='UTF-8'>"

            + "<style>"
            		+"@font-face {font-family: 'Vakil_01';"+"src: url('file:///android_asset/fonts/VAKIL01.TTF');}"
           			 +"body {font-family: 'Vakil_01';}"
                    + "</style>"
            + "</head>";
    String htmlData = "<html>" + head + "<body>" + s + "</body></html>";
    return htmlData;
  }
}
