/*
 * Renders each map as an animated card with key "3" as the title and an image that ImageLoader
 * fetches from the portal address plus key "6". Rows are recycled through a ViewHolder stored as
 * the view's tag, so view lookups and font loading happen only for new rows. Tapping a card's
 * image opens a dialog that loads the same image into a view with Zoom attached. Key "1" is kept
 * as the title view's tag.
 */
package adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellarel.gsfc.ImageLoader;
import com.ellarel.gsfc.R;
import com.ellarel.gsfc.Zoom;

import java.util.ArrayList;
import java.util.HashMap;

public class LazyAdapter1 extends BaseAdapter {

	Context context;
	ArrayList<HashMap<String, String>> categories;
	ImageLoader imageLoader;

	public LazyAdapter1(Context context,
			ArrayList<HashMap<String, String>> category) {
		this.context = context;
		this.categories = category;
		// ImageLoader receives the application context rather than the context passed in.
		imageLoader = new ImageLoader(context.getApplicationContext());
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		HashMap<String, String> map = new HashMap<String, String>();
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_card, null);
			holder = new ViewHolder();

			holder.card = (FrameLayout) convertView.findViewById(R.id.card1);
			holder.title = (TextView) convertView
					.findViewById(R.id.titlecard);
			holder.img = (ImageView) convertView
					.findViewById(R.id.imageView1);
			Typeface font1 = Typeface.createFromAsset(context
					.getAssets(), "fonts/VAKIL01.TTF");
			holder.title.setTypeface(font1);
			convertView.setTag(holder);
		} else {
			// A recycled view already carries its holder, so only the data binding below runs.
			holder = (ViewHolder) convertView.getTag();
		}

		map = categories.get(position);
		holder.title.setText(map.get("3"));
		holder.title.setTag(map.get("1"));

		imageLoader.DisplayImage(
				"http://cms.example/portal/"
						+ map.get("6"), holder.img);
		// A new listener replaces the old one on each bind, and it reads the entry by its captured
		// position when clicked, so the dialog shows the image for the row's current data.
		holder.img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							context);
					View view = LayoutInflater.from(context).inflate(
							R.layout.customdialog, null);
					dialog.setView(view);
					final ImageView imgbtn = (ImageView) view
							.findViewById(R.id.btnimg);
					imageLoader.DisplayImage(	"http://cms.example/portal/"
							+ categories.get(position).get("6"), imgbtn);
					// Zoom is set as the touch listener on the dialog's image.
					imgbtn.setOnTouchListener(new Zoom());
					final AlertDialog alert11 = dialog.create();
					alert11.show();
				} catch (Exception e) {
					e.getMessage();
				}
			}
		});
		Animation anim = AnimationUtils.loadAnimation(context,
				R.anim.card_animation);
		// The card animation restarts every time a row is bound, recycled rows included.
		holder.card.startAnimation(anim);
		return convertView;
	}

	public class ViewHolder {
		FrameLayout card;
		private ImageView img;
		private TextView title;

	}
}
