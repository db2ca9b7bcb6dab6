/*
 * Fills a card list from string-keyed maps for the AgroCash_crop_inner screen: each card shows the
 * title in key "3", tags the title with key "1", and loads the server image named by key "6". New
 * views get a ViewHolder stored as their tag, which recycled views read back. Tapping an image
 * builds a dialog on that activity with a 260x260 bitmap drawn from the loaded picture. The nested
 * Getimage task queries the web service for a product image path and passes the first answer to
 * ImageLoader.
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

import com.ellarel.gsfc.AgroCash_crop_inner;
import com.ellarel.gsfc.ImageLoader;
import com.ellarel.gsfc.LoaderImageView;
import com.ellarel.gsfc.R;

import database.Webservicerequest;

import java.util.ArrayList;
import java.util.HashMap;

public class Agro_crop_adapter_inner extends BaseAdapter {

	Context context;
	ArrayList<HashMap<String, String>> categories;
	/**
	 * Created once from the application context; Getimage receives its own loader as a parameter
	 * instead.
	 */
	ImageLoader imageLoader;
	/**
	 * One field reused by every getView call, holding the holder of whichever row is being bound.
	 */
	ViewHolder holder;
	 /**
	  * The activity the image dialog is built on; an AlertDialog must be attached to an activity
	  * window.
	  */
	 AgroCash_crop_inner cs;

	public Agro_crop_adapter_inner(Context activity,
			ArrayList<HashMap<String, String>> category,AgroCash_crop_inner cs) {

		this.context = activity;
		this.categories = category;
		this.cs=cs;
		imageLoader = new ImageLoader(activity.getApplicationContext());

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
    try{
		HashMap<String, String> map = new HashMap<String, String>();
		map = categories.get(position);

		if (convertView == null) {

			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so the list does not apply the root's layout attributes.
			convertView = li.inflate(R.layout.list_item_card_second, null);

			holder = new ViewHolder();

			holder.card = (FrameLayout) convertView.findViewById(R.id.card1);
			holder.title = (TextView) convertView.findViewById(R.id.titlecard);
			holder.img = (LoaderImageView) convertView.findViewById(R.id.feedImage1);
			// Set only on newly inflated views; a recycled card already carries this typeface.
			Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/VAKIL01.TTF");
			holder.title.setTypeface(face);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.title.setText(map.get("3"));
		// Keeps key "1" on the title view as its tag.
		holder.title.setTag(map.get("1"));
		// If key "6" is absent, string concatenation yields a URL ending in "null".
		String url="http://portal.example/cmsgu/"+map.get("6");
		holder.img.setImageDrawable(url);
		
		// Loaded and started on every bind, so recycled cards animate again as they reappear.
		Animation animation = AnimationUtils.loadAnimation(context,
				R.anim.card_animation);
		holder.card.startAnimation(animation);
         
	
		// Each bind sets a new listener over the old one, so the dialog shows whatever image the
		// view holds when tapped.
		holder.img
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						try{
							LoaderImageView ovm;
							ImageView vm;
								AlertDialog.Builder dialog=new AlertDialog.Builder(cs);
								LayoutInflater inflater = LayoutInflater.from(context);
								View view = inflater.inflate(R.layout.customdialog, null);
								dialog.setView(view);
								// The click target is the LoaderImageView itself; its child at
								// index 1 is taken as the ImageView holding the picture.
								ovm = (LoaderImageView) v;
								
								vm=(ImageView)view.findViewById(R.id.btnimg);
								// A failed cast or a missing drawable throws here; the catch
								// swallows it and the dialog is never shown.
								vm.setImageBitmap(convertToBitmap(((ImageView) ovm.getChildAt(1)).getDrawable(), 260, 260));

								AlertDialog dialog1 =  dialog.create();
								dialog1.show();
							}catch(Exception e){
								e.getMessage();
							}
					}
					 // Sets the drawable's bounds to the whole bitmap, so a 400x200 picture is
					 // squeezed into 260x260 rather than letterboxed.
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
		// Gives null for every item and 0 for every id, whatever the position.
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
 * Reads params positionally: [0] product id, [1] target ImageView, [2] ImageLoader.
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
		 // Takes the enclosing adapter's context, which this inner class can reach directly.
		 Webservicerequest wsc=new Webservicerequest(context);
		try{
			img=(ImageView)params[1];
			im=(ImageLoader)params[2];
	
			// Name and value pairs in sequence: the parameter name "id", then the id converted to
			// text.
			ArrayList<String> inputlist=new ArrayList<String>();
			inputlist.add("id");
			inputlist.add(String.valueOf(params[0]));	

			String resultdata=wsc.MobileWebservice("getProductImage", inputlist);
			ArrayList<String> listvalue=new ArrayList<String>();
			if(resultdata != null){

			// Each "value" field from the JSON answer is decrypted and put under key "1" in its
			// own map.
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
		// A null response or any exception leaves the list empty, and onPostExecute then skips
		// drawing.
		return retunvalue;
	}
	@Override
	protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
		super.onPostExecute(result);
		// Uses just the first map; its path joined to the server base is displayed in the
		// ImageView on the UI thread.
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
