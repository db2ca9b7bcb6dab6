/*
 * Shows each map as a custom_list row, with key "2" as the name, key "1" as the name view's tag
 * and key "3" as the comment. getItem returns null and getItemId returns 0 for every position, so
 * callers must read row data through the views or their tags.
 */
package adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellarel.gsfc.R;

import java.util.ArrayList;
import java.util.HashMap;

public class Customlist_Adapter extends BaseAdapter {

	ArrayList<HashMap<String, String>> categories;
	LayoutInflater inflater;
    int[] resourceIds;
    
	public Customlist_Adapter(ArrayList<HashMap<String, String>> category, FragmentActivity activity, int[] resourceIds) {
		
		this.categories=category;
		this.resourceIds = resourceIds;
		inflater = activity.getLayoutInflater();
	}

	@Override
	public int getCount() {

		try {
			if (categories.size() != 0) {

			}
		} catch (Exception e) {
			
			e.getMessage();
		}
		// The count is the list size, so an empty list shows no rows and a null list throws here,
		// outside the try.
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
		// A fresh row is inflated on every call and convertView is never reused.
		View view = inflater.inflate(R.layout.custom_list, null);
		HashMap<String, String> map = new HashMap<String, String>();

		map = categories.get(position);

		ImageView imageView = (ImageView) view.findViewById(R.id.avatar);
		
		TextView txtName = (TextView) view.findViewById(R.id.name);
		TextView mComment = (TextView) view.findViewById(R.id.comment);

		txtName.setText(map.get("2"));
		// The item id travels on the name view as its tag, so code holding that view can recover
		// it.
		txtName.setTag(map.get("1"));
		mComment.setText(map.get("3"));

		return view;
	}

}
