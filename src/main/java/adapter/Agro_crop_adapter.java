/*
 * Fills a card list from string-keyed maps: each card shows a title from key "3", carries key "1"
 * as the title's tag, and loads an image from the server path in key "6". Cards use a ViewHolder
 * stored as the view's tag, so recycled views skip findViewById. Tapping a card's image opens a
 * dialog on the AgroCash_crop activity showing a 260x260 copy of the loaded picture. The nested
 * Getimage task asks the web service for a product's image path and hands the first result to
 * ImageLoader for display.
 */
package adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellarel.gsfc.AgroCash_crop;
import com.ellarel.gsfc.ImageLoader;
import com.ellarel.gsfc.LoaderImageView;
import com.ellarel.gsfc.R;

import database.Webservicerequest;

import java.util.ArrayList;
import java.util.HashMap;

public class Agro_crop_adapter extends BaseAdapter {

	Context context;
	ArrayList<HashMap<String, String>> categories;
	/**
	 * Built from the application context in the constructor; Getimage is given its own loader
	 * through its params.
	 */
	ImageLoader imageLoader;
	/**
	 * Shared across getView calls and overwritten on each call, so it only means the row currently
	 * being bound.
	 */
	ViewHolder holder;
	 /**
	  * Used as the dialog's context, because an AlertDialog needs an activity window to show in.
	  */
	 AgroCash_crop cs;

	public Agro_crop_adapter(Context activity,
			ArrayList<HashMap<String, String>> category,AgroCash_crop cs) {

		this.context = activity;
		this.categories = category;
		this.cs=cs;
		imageLoader = new ImageLoader(activity.getApplicationContext());

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
    try{
		HashMap<String, String> map = new HashMap<String, String>();
		map = categories.get(position);

		if (convertView == null) {

			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated with a null parent, so the layout's root size attributes are not applied by
			// the list.
			convertView = li.inflate(R.layout.list_item_card_second, null);

			holder = new ViewHolder();

			holder.card = (FrameLayout) convertView.findViewById(R.id.card1);
			holder.title = (TextView) convertView.findViewById(R.id.titlecard);
			holder.img = (LoaderImageView) convertView.findViewById(R.id.feedImage1);
			// The typeface is created only when a new view is inflated; recycled views keep the
			// one already set.
			Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/VAKIL01.TTF");
			holder.title.setTypeface(face);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(map.get("3"));
		// Stores the row's key "1" on the title view as its tag.
		holder.title.setTag(map.get("1"));
		
		// A missing key "6" is appended as the text "null", giving a URL that ends in "null".
		String url="http://portal.example/cmsgu/"+map.get("6");
		holder.img.setImageDrawable(url);
		
		// The animation is reloaded and restarted on every bind, including recycled views.
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.card_animation);
		holder.card.startAnimation(animation);

		// A fresh listener is set on each bind and replaces the previous one, so a recycled view
		// always acts on its current image.
		holder.img
				.setOnClickListener(new View.OnClickListener(){

					@Override
					public void onClick(View v) {
						try{
							 	LoaderImageView ovm;
							 	ImageView vm;
								AlertDialog.Builder dialog=new AlertDialog.Builder(cs);
								View view = LayoutInflater.from(context).inflate(R.layout.customdialog, null);
								dialog.setView(view);
								// The clicked view is the card's LoaderImageView; its child at
								// index 1 is cast to ImageView to reach the loaded drawable.
								ovm = (LoaderImageView) v;
								
								vm=(ImageView)view.findViewById(R.id.btnimg);
								// If the cast fails or no drawable is loaded yet, the catch below
								// swallows the error and no dialog opens.
								vm.setImageBitmap(convertToBitmap(((ImageView) ovm.getChildAt(1)).getDrawable(), 260, 260));

								AlertDialog dialog1 =  dialog.create();
								dialog1.show();
							}catch(Exception e){
								e.getMessage();
							}
					}
					 // The drawable's bounds are set to the full target size, so the picture is
					 // stretched to 260x260 whatever its aspect ratio.
					 public Bitmap convertToBitmap(Drawable drawable, int widthPixels, int heightPixels) {
				         Bitmap mutableBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
				         Canvas canvas = new Canvas(mutableBitmap);
				         drawable.setBounds(0, 0, widthPixels, heightPixels);
				         drawable.draw(canvas);

				         return mutableBitmap;
				     }
				});
		}catch(Exception e){}
		return convertView;
	}


	@Override
	public int getCount() {

		return categories.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null and getItemId returns 0 for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
public class ViewHolder {
		
		private TextView title;
		FrameLayout card;
		
		LoaderImageView img;
	}
/**
 * Expects params in order: [0] the product id, [1] the ImageView to fill, and [2] the ImageLoader
 * to draw with.
 */
class Getimage extends AsyncTask<Object, Void,ArrayList<HashMap<String, String>>>{
	ImageView img;
	ImageLoader im;
	@Override
	protected void onPreExecute(){
	super.onPreExecute();
	}
	@Override
	protected ArrayList<HashMap<String, String>> doInBackground(Object... params) {
		ArrayList<HashMap<String, String>> retunvalue=new ArrayList<HashMap<String,String>>();
		 // Uses the adapter's context field, reachable because Getimage is an inner class.
		 Webservicerequest wsc=new Webservicerequest(context);
		try{
			img=(ImageView)params[1];
			im=(ImageLoader)params[2];
	
			// The request list alternates names and values: "id", then the id as text.
			ArrayList<String> inputlist=new ArrayList<String>();
			inputlist.add("id");
			inputlist.add(String.valueOf(params[0]));	

			String resultdata=wsc.MobileWebservice("getProductImage", inputlist);
			ArrayList<String> listvalue=new ArrayList<String>();
			if(resultdata != null){

			// JSONEncoding pulls the "value" fields; each is decrypted and stored under key "1",
			// one map per value.
			listvalue.add("value");	
			ArrayList<String> returnval=wsc.JSONEncoding(resultdata, listvalue);
			for(int icount=0; icount<returnval.size();icount++)
			{
				HashMap<String, String> hash=new HashMap<String, String>();
				hash.put("1",wsc.Decrypt(returnval.get(icount)));
				retunvalue.add(hash); 
				}

			return retunvalue;
		}

		}
		catch(Exception e)
		{
			e.getMessage();
		}
		// When the service returns null or any step throws, the list is returned empty, so
		// onPostExecute draws nothing.
		return retunvalue;
	}
	@Override
	protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
		super.onPostExecute(result);
		// Only the first result is used: its path is appended to the server base and drawn into
		// the ImageView on the UI thread.
		if(result!=null){
		try{
			if(result.size()>0){
			HashMap<String, String> map=result.get(0);
			String url="http://portal.example/cmsgu/"+map.get("1");
			im.DisplayImage(url, img);

		}
		}
		catch(Exception e)
		{
			e.getMessage();
		}
		}
	}
}
}
