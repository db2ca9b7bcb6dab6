/*
 * Binds a list of crop maps to animated image cards: title from key "3", tag from key "1", picture
 * from a fixed base URL plus key "6", with a card animation started on every bind. Tapping a
 * picture opens a dialog that shows the same image with a Zoom touch listener. The ViewHolder is
 * kept in a field shared by all getView calls, and the whole of getView runs inside one catch-all
 * block. A nested AsyncTask can fetch an image name by id from the getProductImage web service and
 * display it through an ImageLoader.
 */
package adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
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

import com.ellarel.gsfc.Cash_crop;
import com.ellarel.gsfc.ImageLoader;
import com.ellarel.gsfc.LoaderImageView;
import com.ellarel.gsfc.R;
import com.ellarel.gsfc.Zoom;

import database.Webservicerequest;

import java.util.ArrayList;
import java.util.HashMap;

public class crop_adapter extends BaseAdapter {
    Context context;
    ImageLoader imageLoader;
    ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

    Cash_crop cs;
    /**
     * Holds the holder of the row most recently bound; every getView call overwrites it, so it
     * only matches the row inside the call that set it.
     */
    ViewHolder holder;

    public crop_adapter(Context activity, ArrayList<HashMap<String,String>> category,Cash_crop cs) {
        context = activity;
        items = category;
        this.cs = cs;
        imageLoader =new ImageLoader(activity.getApplicationContext());
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // Any exception while binding is caught and convertView is returned as it stands, which is
        // the caller's recycled view or null if the failure came before inflation.
        try {
            HashMap<String, String> result = new HashMap<String, String>();

            result = items.get(position);

            // Fresh rows get the layout, views and asset font once; recycled rows reuse the
            // ViewHolder stored in their tag.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.list_item_card_second, null);
                holder = new ViewHolder();
                holder.card = (FrameLayout) convertView.findViewById(R.id.card1);
                holder.title = (TextView) convertView.findViewById(R.id.titlecard);

                holder.img = (LoaderImageView) convertView.findViewById(R.id.feedImage1);
                Typeface face = Typeface.createFromAsset(context.getAssets(), "fonts/VAKIL01.TTF");
                holder.title.setTypeface(face);

                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();
            }


            holder.title.setText(result.get("3"));

            holder.title.setTag(result.get("1"));
            final String url = "http://images.example/cmsgu/" + result.get("6");

            holder.img.setImageDrawable(url);
            // The animation is reloaded and restarted on each bind, including when a recycled row
            // scrolls back into view.
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.card_animation);
            holder.card.startAnimation(animation);
            // Each bind installs a new listener capturing the current url, replacing the one a
            // recycled row had.
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        AlertDialog.Builder dialog;

                        dialog = new AlertDialog.Builder(cs);

                        LayoutInflater inflater = LayoutInflater.from(context);
                        View dialogView = inflater.inflate(R.layout.customdialog1, null);

                        dialog.setView(dialogView);

                        LoaderImageViewnew vm = (LoaderImageViewnew) dialogView.findViewById(R.id.btnimg);
                        vm.setImageDrawable(url);

                        // Index 1 of the dialog's image container must be an ImageView; otherwise
                        // the cast fails and the catch below ends the tap with no dialog.
                        ImageView im = (ImageView) vm.getChildAt(1);

                        im.setOnTouchListener(new Zoom());

                        final AlertDialog dialog1 = dialog.create();
                        dialog1.show();

                    } catch (Exception e) {
                        e.getMessage();
                    }

                }

            });
        }
        catch(Exception e)
        {

        }

        return convertView;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int arg0) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public class ViewHolder {

        FrameLayout card;
        LoaderImageView img;
        private TextView title;
    }

    /**
     * Takes params as id, ImageView and ImageLoader; fetches in the background, then shows the
     * first result's image on the main thread.
     */
    class Getimage extends AsyncTask<Object, Void, ArrayList<HashMap<String, String>>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        ImageView img;
        ImageLoader im;
        @Override
        protected ArrayList<HashMap<String, String>> doInBackground(Object... params) {
            ArrayList<HashMap<String, String>> retunvalue = new ArrayList<HashMap<String, String>>();
            Webservicerequest wsc = new Webservicerequest(context);

            try {
                // Stored in fields because onPostExecute needs them and runs after doInBackground
                // returns.
                img = (ImageView)params[1];
                im = (ImageLoader)params[2];
                ArrayList<String> inputlist = new ArrayList<String>();
                ArrayList<String> listvalue = new ArrayList<String>();
                //For input parameter
                inputlist.add("id");
                // The request is a name/value list, here ["id", id as text].
                inputlist.add(String.valueOf(params[0]));
                //For return parameter
                String resultdata =  wsc.MobileWebservice("getProductImage",inputlist);
                listvalue = new ArrayList<String>();
                // A null reply skips parsing, and the empty list is returned by the final return.
                if (resultdata != null) {
                    listvalue.add("value");
                    // Each string found under "value" in the JSON reply is decrypted and stored
                    // under key "1", one map per string.
                    ArrayList<String> returnval =  wsc.JSONEncoding(resultdata, listvalue);
                    for (int icount = 0; icount < returnval.size(); icount++) {
                        HashMap<String, String> hash = new HashMap<String, String>();
                        hash.put("1",wsc.Decrypt(returnval.get(icount)));

                        retunvalue.add(hash);
                    }


                    return retunvalue;
                }
            }catch(Exception e)
            {
                e.getMessage();
            }
            return retunvalue;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
            super.onPostExecute(result);
            if(result != null)
            {
               String image;
                try{
                // Only index 0 is used; for a result of [{"1":"x.png"}] the URL becomes the base
                // URL followed by x.png.
                if(result.size() > 0)
                {
                    HashMap<String, String> map = result.get(0);
                              image = "http://images.example/cmsgu/"+map.get("1");

                    im.DisplayImage(image,img);


                }}
                catch(Exception e)
                {
                    e.getMessage();
                }
            }
        }
    }
}
