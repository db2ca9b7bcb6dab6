/*
 * Renders search results as cards that show key "2" in the calibri font and keep key "1" as the
 * title's tag. Each getView call inflates a new card and builds a new holder, so nothing is reused
 * between calls. When the title equals one of eight fixed category names, ignoring case, the image
 * background is set to the launcher drawable; any other title leaves the layout's default. Any
 * exception, such as a null key "2", is swallowed, and the view built so far is returned.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellarel.gsfc.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LazyAdapter_Search extends BaseAdapter {

	Context context;
	ArrayList<HashMap<String, String>> categories;

	public LazyAdapter_Search(Context context,
			ArrayList<HashMap<String, String>> category) {
		this.context = context;
		this.categories = category;
	}

	@Override
	public int getCount() {
		return categories.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		try {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			// A new row is inflated on every call and convertView is ignored.
			convertView = inflater.inflate(R.layout.list_item_card, null);

			HashMap<String, String> map = new HashMap<String, String>();

			// The holder is stored as the view's tag, although getView never reads it back.
			ViewHolder holder = new ViewHolder();
			holder.card = (FrameLayout) convertView.findViewById(R.id.card1);
			holder.title = (TextView) convertView
					.findViewById(R.id.titlecard);
			holder.img = (ImageView) convertView
					.findViewById(R.id.imageView1);
			Typeface font1 = Typeface.createFromAsset(context
					.getAssets(), "fonts/calibri.ttf");
			holder.title.setTypeface(font1);
			convertView.setTag(holder);

			map = categories.get(position);
			holder.title.setText(map.get("2"));
			holder.title.setTag(map.get("1"));

			
			// These are independent ifs rather than else-ifs, and every branch sets the same
			// drawable, so a match on any of the names has the same effect.
			if(map.get("2").equalsIgnoreCase("રોકડયાપાક")) {
				holder.img.setBackgroundResource(R.drawable.gsfc_ic_launcher);
			} 

			if(map.get("2").equalsIgnoreCase("ધાન્યપાક")) {
				holder.img.setBackgroundResource(R.drawable.gsfc_ic_launcher);
			} 

			if(map.get("2").equalsIgnoreCase("ઘાસચારાપાક")) {
				holder.img.setBackgroundResource(R.drawable.gsfc_ic_launcher);
			} 
			if(map.get("2").equalsIgnoreCase("ફુલપાક")) {
				holder.img.setBackgroundResource(R.drawable.gsfc_ic_launcher);
			} 
			if(map.get("2").equalsIgnoreCase("ફળપાક")) {
				holder.img.setBackgroundResource(R.drawable.gsfc_ic_launcher);
			}
			if(map.get("2").equalsIgnoreCase("તૈલી પાક")) {
				holder.img.setBackgroundResource(R.drawable.gsfc_ic_launcher);
			} 
			if(map.get("2").equalsIgnoreCase("કઠોળ પાક")) {
				holder.img.setBackgroundResource(R.drawable.gsfc_ic_launcher);
			} 
			if(map.get("2").equalsIgnoreCase("શાકભાજીના પાક")) {
				holder.img.setBackgroundResource(R.drawable.gsfc_ic_launcher);
			} 
		} catch (Exception e){
			e.getMessage();
		}
		return convertView;
	}

	public class ViewHolder {
		FrameLayout card;
		private ImageView img;
		private TextView title;

	}
}
