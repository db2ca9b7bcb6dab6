/*
 * Shows a single fixed row reading "No Network Found" in the calibri font, built from the
 * netwok_list_card layout. The row count is the length of itemname, so the list has exactly one
 * row.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellarel.gsfc.R;

public class Network_Adapter extends BaseAdapter {

	Context context;
	String[] itemname = { "No Network Found" };

	public Network_Adapter(Context context) {
		this.context = context;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated on every call.
		view = inflater.inflate(R.layout.netwok_list_card, null);

		ViewHolder holder = new ViewHolder();

		holder.card = (LinearLayout) view.findViewById(R.id.card1);
		holder.title = (TextView) view
				.findViewById(R.id.titlecard);
		holder.img = (ImageView) view
				.findViewById(R.id.imageView1);
		Typeface font1 = Typeface.createFromAsset(context
				.getAssets(), "fonts/calibri.ttf");
		holder.title.setTypeface(font1);
		view.setTag(holder);

		// position indexes itemname directly, so it must stay below getCount, which here allows
		// only 0.
		holder.title.setText(itemname[position]);

		return view;
	}

	@Override
	public int getCount() {
		return itemname.length;
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	public class ViewHolder {
		LinearLayout card;
		private ImageView img;
		private TextView title;
	}
}
