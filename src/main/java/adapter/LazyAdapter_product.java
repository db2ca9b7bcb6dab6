/*
 * Renders product maps as animated cards. Key "3" is the title, key "1" is the title's tag, and
 * key "6" is a path appended to the portal address, from which ImageLoader fetches the card image.
 * Rows are recycled through a ViewHolder kept as the view's tag, so inflation, view lookups and
 * font loading run only for new rows. Tapping the image builds a dialog from the customdialog
 * layout, loads the same image into it and attaches Zoom for touch handling.
 */
package adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentActivity;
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

public class LazyAdapter_product extends BaseAdapter {

	Context context;
	ArrayList<HashMap<String, String>> categories;
	ImageLoader imageLoader;

	/**
	 * The activity serves as the context for inflation, assets and the image dialog.
	 */
	public LazyAdapter_product(FragmentActivity activity,
			ArrayList<HashMap<String, String>> category) {
		this.context = activity;
		this.categories = category;
		imageLoader = new ImageLoader(activity.getApplicationContext());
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

		// New rows get the bundled font once here, and recycled rows keep it through the holder.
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
			holder = (ViewHolder) convertView.getTag();
		}
		map = categories.get(position);
		holder.title.setText(map.get("3"));
		holder.title.setTag(map.get("1"));

		imageLoader.DisplayImage(
				"http://cms.example/portal/"
						+ map.get("6"), holder.img);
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
					// The image is requested again through the shared ImageLoader, using the row's
					// entry read at click time by its captured position.
					imageLoader.DisplayImage(	"http://cms.example/portal/"
							+ categories.get(position).get("6"), imgbtn);
					imgbtn.setOnTouchListener(new Zoom());
					final AlertDialog alert11 = dialog.create();
					alert11.show();
				} catch (Exception e) {
					e.getMessage();
				}
			}

			// Draws the drawable stretched to widthPixels by heightPixels onto a new mutable
			// ARGB_8888 bitmap and returns it; for example, 100 and 50 give a 100x50 bitmap filled
			// by the drawable.
			public Bitmap convertToBitmap(Drawable drawable, int widthPixels, int heightPixels) {
				Bitmap mutableBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(mutableBitmap);
				// Bounds must be set before draw, or the drawable would paint at whatever bounds
				// it had before.
				drawable.setBounds(0, 0, widthPixels, heightPixels);
				drawable.draw(canvas);

				return mutableBitmap;
		        }
		});

		Animation anim = AnimationUtils.loadAnimation(context,
				R.anim.card_animation);
		// The animation plays on every bind, whether or not the row was recycled.
		holder.card.startAnimation(anim);
		return convertView;
	}

	public class ViewHolder {
		FrameLayout card;
		private ImageView img;
		private TextView title;

	}
}
