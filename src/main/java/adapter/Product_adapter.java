/*
 * Binds a list of product maps to image cards, reusing row views through a ViewHolder kept in each
 * row's tag. Each row's title comes from key "3", its tag from key "1", and its picture is loaded
 * from a fixed base URL plus key "6". Tapping the picture opens a dialog that shows the same URL
 * with a Zoom touch listener on the image. A nested AsyncTask can also ask the getProductImage web
 * service for an image name by id and hand the resulting URL to an ImageLoader.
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
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellarel.gsfc.ImageLoader;
import com.ellarel.gsfc.LoaderImageView;
import com.ellarel.gsfc.Product_Second_list;
import com.ellarel.gsfc.R;
import com.ellarel.gsfc.Zoom;

import database.Webservicerequest;

import java.util.ArrayList;
import java.util.HashMap;

public class Product_adapter extends BaseAdapter {
    Context context;
 ImageLoader imageLoader;
    /**
     * Replaced in the constructor by the list passed in; getView and getCount read that same list
     * object.
     */
    ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();

    Product_Second_list cs;

    public Product_adapter(Context activity, ArrayList<HashMap<String,String>> category,Product_Second_list cs) {
        context = activity;
        items = category;
        this.cs = cs;
        imageLoader =new ImageLoader(activity.getApplicationContext());
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        HashMap<String, String> result = new HashMap<String, String>();

        result = items.get(position);
        final ViewHolder holder;
        // Only a new row inflates the layout and loads the typeface; a recycled row already
        // carries its ViewHolder as tag, so its views and font are reused.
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

        // For a map {"1":"42","3":"Urea","6":"a.jpg"} the title shows Urea, the title view is
        // tagged 42 and the image URL ends in a.jpg.
        holder.title.setText(result.get("3"));
        holder.title.setTag(result.get("1"));
        // Final so the click listener below can capture it; a missing key "6" makes the URL end in
        // the text null.
        final String url = "http://images.example/cmsgu/" + result.get("6");

        holder.img.setImageDrawable(url);

        // A new listener replaces the previous one on each bind, so a recycled row opens the URL
        // of its current position.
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

                    // The second child of the dialog's image container must be an ImageView;
                    // otherwise the cast throws and the catch below ends the tap without showing a
                    // dialog.
                    ImageView im = (ImageView) vm.getChildAt(1);

                    im.setOnTouchListener(new Zoom());

                    final AlertDialog dialog1 = dialog.create();
                    dialog1.show();

                }
                catch(Exception e)
                {
                    e.getMessage();
                }

            }



            // Draws the drawable stretched to the given size into a new ARGB_8888 bitmap; for 100
            // by 50 pixels that is 100 × 50 × 4 = 20000 bytes.
            public Bitmap convertToBitmap(Drawable drawable, int widthPixels, int heightPixels) {

                Bitmap mutableBitmap = Bitmap.createBitmap(widthPixels, heightPixels, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(mutableBitmap);
                drawable.setBounds(0, 0, widthPixels, heightPixels);
                drawable.draw(canvas);

                return mutableBitmap;
            }
        });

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
     * Expects params as an id, an ImageView and an ImageLoader, in that order; the background step
     * fetches and decrypts image names and the main-thread step displays the first one.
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
                // Kept in fields so onPostExecute, which AsyncTask runs on the main thread after
                // doInBackground returns, can use them.
                img = (ImageView)params[1];
                im = (ImageLoader)params[2];
                ArrayList<String> inputlist = new ArrayList<String>();
                ArrayList<String> listvalue = new ArrayList<String>();
                //For input parameter
                inputlist.add("id");
                // Request parameters go as a flat name/value list: ["id", id as text].
                inputlist.add(String.valueOf(params[0]));
                //For return parameter
                String resultdata =  wsc.MobileWebservice("getProductImage",inputlist);
                listvalue = new ArrayList<String>();
                if (resultdata != null) {
                    listvalue.add("value");
                    // Pulls the "value" field from the JSON reply; each extracted string is
                    // decrypted and stored under key "1", one map per string.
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
            // Reached when the reply is null or an exception was caught; the list then holds
            // whatever entries were added before the failure, possibly none.
            return retunvalue;
        }

        @Override
        protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
            super.onPostExecute(result);
            if(result != null)
            {
                String image;
                 try{


                // Only the first entry is shown; an empty list leaves the ImageView as it was.
                if(result.size() > 0)
                {
                    HashMap<String, String> map = result.get(0);
                              image = "http://images.example/cmsgu/"+map.get("1");


                    im.DisplayImage(image,img);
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
