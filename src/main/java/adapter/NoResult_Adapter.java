/*
 * Shows one fixed "no results" message as a one-row list: getCount reports the length of itemname,
 * and getView builds a card for that row with grey text in a font loaded from assets. Item lookups
 * return null and every id is 0, so callers can only display the row.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellarel.gsfc.R;

public class NoResult_Adapter extends BaseAdapter {
    Context context;
    /**
     * One entry, so getCount returns 1 and getView is only asked for position 0.
     */
    String[] itemname = {
            "Sorry...No results found...Please try again."
    };

    public NoResult_Adapter(Context activity) {

        context = activity;

    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // convertView is ignored and a new card is inflated on every call; the holder stored as
        // tag is not read back anywhere in this adapter.
        convertView = inflater.inflate(R.layout.noresult_list_card, null);
        final ViewHolder holder = new ViewHolder();

        holder.card = (LinearLayout) convertView.findViewById(R.id.card1);
        holder.title = (TextView) convertView.findViewById(R.id.titlecard);
        holder.title.setTextColor(Color.parseColor("#BBBFBF"));

        holder.img = (ImageView) convertView.findViewById(R.id.imageView1);
        Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/VAKIL01.TTF");
        holder.title.setTypeface(face);

        convertView.setTag(holder);

        holder.title.setText(itemname[position]);

        return convertView;
    }

    public int getCount() {
        return itemname.length;
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder {

        LinearLayout card;
        private TextView title;
        private ImageView img;
    }

}
