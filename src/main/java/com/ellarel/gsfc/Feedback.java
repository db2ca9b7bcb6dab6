/*
 * Collects a feedback form (name, mobile, district, taluka, crop, message and an optional photo)
 * and posts it to the web service. On view creation a District task fills the district spinner,
 * and each district selection starts a Taluka task that refills the taluka spinner for that
 * district's id. The camera button opens an image picker; onActivityResult puts the chosen Uri in
 * the button's tag, where Submit picks it up to upload the picture before posting the record. The
 * send listener runs its checks in a fixed order and starts Submit only when all pass. All three
 * tasks share the pDialog field, and each one replaces it with its own dialog.
 */
package com.ellarel.gsfc;

import adapter.ConnectionDetector;
import adapter.Myspinner;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import database.Webservicerequest;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import nl.changer.polypicker.ImagePickerActivity;

public class Feedback extends Fragment {

	View view_root;
	EditText name, mobile, message;
	ImageButton camera, send;
	String picturePath;
	Bitmap photo;
	/**
	 * Set by Submit to the Base64 text of the scaled picture; the upload call itself is given the
	 * bitmap.
	 */
	String encodedString;

	Spinner district, taluka, crop;
	/**
	 * Shared by the District, Taluka and Submit tasks; each onPreExecute overwrites it, so
	 * onDestroy can dismiss only the most recent dialog.
	 */
	ProgressDialog pDialog;

	private static final int INTENT_REQUEST_GET_IMAGES = 13;
	/**
	 * The request code passed to startActivityForResult; onActivityResult never compares
	 * requestCode, so any OK result carrying the picker's extra is handled.
	 */
	private static final int INTENT_REQUEST_GET_N_IMAGES = 14;

	@Override
	public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view_root = inflater.inflate(R.layout.feedback, container, false);

		name = (EditText) view_root.findViewById(R.id.share_name);
		mobile = (EditText) view_root.findViewById(R.id.share_mobile);
		message = (EditText) view_root.findViewById(R.id.text);
		send = (ImageButton) view_root.findViewById(R.id.submitting);

		district = (Spinner) view_root.findViewById(R.id.district);
		taluka = (Spinner) view_root.findViewById(R.id.taluka);
		crop = (Spinner) view_root.findViewById(R.id.crop);
		camera = (ImageButton) view_root.findViewById(R.id.camera);

		// Runs asynchronously; the district spinner has no adapter until District.onPostExecute
		// binds one.
		new District().execute();
		ArrayList<Myspinner> arr = new ArrayList<Myspinner>();
		// Value "0" marks the placeholder row, which the send check rejects; the other crops have
		// value "" and pass.
		arr.add(new Myspinner("Select Crop", "0", ""));
		arr.add(new Myspinner("Cash", "", ""));
		arr.add(new Myspinner("Cereal", "", ""));
		arr.add(new Myspinner("Oil Seed", "", ""));
		arr.add(new Myspinner("Pulse", "", ""));
		arr.add(new Myspinner("Flower", "", ""));
		arr.add(new Myspinner("Vegetable", "", ""));
		arr.add(new Myspinner("Forage", "", ""));
		arr.add(new Myspinner("Horticulture", "", ""));

		ArrayAdapter<Myspinner> adp = new ArrayAdapter<Myspinner>(getActivity(), R.layout.spinneritem, arr);
		crop.setAdapter(adp);

		camera.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Pick a single image with the polypicker
				 Intent intent = new Intent(getActivity(), ImagePickerActivity.class);
	                // A limit of 1 keeps the picker to a single image, matching the one tag slot
	                // on the camera button.
	                intent.putExtra("nl.changer.changer.nl.polypicker.extra.selection_limit", 1);
	                startActivityForResult(intent, INTENT_REQUEST_GET_N_IMAGES);

			}
		});

		send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in this order: name, mobile, district, taluka, crop, message,
				// network; the first failure shows its toast and stops. For example, mobile
				// "98765" has length 5 < 10 and gives "Please fill mobile number", while any text
				// of 10 or more characters passes.
				if (!name.getText().toString().equalsIgnoreCase("")) {

					if (!mobile.getText().toString().equalsIgnoreCase("") && mobile.getText().toString().length() >= 10) {
						Myspinner spinner_district = (Myspinner) district.getSelectedItem();
						if (!spinner_district.getValue().equalsIgnoreCase("0")) {
							Myspinner spinner_taluka = (Myspinner) taluka.getSelectedItem();
							if (!spinner_taluka.getValue().equalsIgnoreCase("0")) {
								Myspinner spinner_crop = (Myspinner) crop.getSelectedItem();
								if (!spinner_crop.getValue().equalsIgnoreCase("0")) {
									String message1 = message.getText().toString();
									if (message1.length() > 0) {
										ConnectionDetector cd = new ConnectionDetector(getActivity());
										// Connectivity is checked only here at send time, after
										// every form check has passed.
										if (cd.isConnectingToInternet()) {
											new Submit().execute();
										} else {
											Toast.makeText(getActivity(), "No network found", Toast.LENGTH_LONG).show();
										}

									} else {
										Toast.makeText(getActivity(), "Please enter message", Toast.LENGTH_LONG).show();
									}
								} else {
									Toast.makeText(getActivity(), "Please select crop", Toast.LENGTH_LONG).show();
								}
							} else {
								Toast.makeText(getActivity(), "Please select taluka", Toast.LENGTH_LONG).show();
							}
						} else {
							Toast.makeText(getActivity(), "Please select district", Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(getActivity(), "Please fill mobile number", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(getActivity(), "Please fill name", Toast.LENGTH_LONG).show();
				}
			}
		});

		return view_root;
	}

	/**
	 * Writes the bitmap into the device's shared image collection via MediaStore.insertImage and
	 * parses the returned location string into a Uri.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
		String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		return Uri.parse(path);
	}

	/**
	 * Reads the DATA (file path) column of the first row returned for a content Uri; the query
	 * must return at least one row.
	 */
	public String getRealPathFromURI(Uri uri) {
		Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		return cursor.getString(idx);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		
		// Any exception here is caught and dropped, so a malformed result leaves the button's
		// image and tag as they were.
		try{
			if (resultCode == Activity.RESULT_OK) {
			     // Images chosen in the polypicker come back as a Parcelable array
			     Parcelable[] parcelableUris = intent.getParcelableArrayExtra("nl.changer.changer.nl.polypicker.extra.selected_image_uris");
			     if (parcelableUris != null) {
			         Uri[] result = new Uri[parcelableUris.length];
			         // arraycopy turns the Parcelable[] into a Uri[]; an element that is not a Uri
			         // throws, and the catch below swallows it.
			         System.arraycopy(parcelableUris, 0, result, 0, parcelableUris.length);
			         // If several Uris came back, each one overwrites the image and tag, so the
			         // last one wins.
			         for (Uri uri : result) {
			             Log.i("IMG", " uri: " + uri);
			             camera.setImageURI(uri);
			             // The tag hands the Uri to Submit, which reads camera.getTag(); a
			             // successful submit sets it back to null.
			             camera.setTag(uri);
			         }
			     }
			}
		}catch(Exception e){e.getMessage();}

	}

	/**
	 * Scales to a fixed 100x80 whatever the source aspect ratio, compresses it as JPEG at quality
	 * 100 and Base64-encodes it with DEFAULT flags, then logs the whole string at error level.
	 */
	public static String encodeTobase64(Bitmap image) {

		Bitmap immagex = Bitmap.createScaledBitmap(image, 100, 80, true);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		immagex.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray();
		String imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
		Log.e("LOOK", imageEncoded);
		return imageEncoded;
	}

	/**
	 * Decodes with Base64.DEFAULT, the inverse of encodeTobase64. decodeByteArray returns null if
	 * the bytes are not a decodable image.
	 */
	public static Bitmap decodeBase64(String input) {
		byte[] decodedByte = Base64.decode(input, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decodedByte, 0, decodedByte.length);
	}

	/**
	 * Cuts at the last dot: "photo.jpg" gives "photo" and "a.b.c" gives "a.b"; a name with no dot
	 * is returned unchanged, and null returns null.
	 */
	String stripExtension(String filename) {
		if (filename == null) {
			return null;
		}
		int pos = filename.lastIndexOf(".");
		if (pos != -1) {
			filename = filename.substring(0, pos);
		}

		return filename;
	}

	@Override
	public void onDestroy() {
		// A load still running at this point leaves no dialog behind.
		if (pDialog != null) pDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Takes no parameters; fetches the district list and binds it to the district spinner.
	 */
	class District extends AsyncTask<ArrayList<HashMap<String, String>>, Void, ArrayList<HashMap<String, String>>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			try {
				pDialog.setMessage("Loading ...");
				pDialog.setIndeterminateDrawable(getActivity().getResources().getDrawable(R.drawable.red_progress));
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(false);
				pDialog.show();
			} catch (Exception e) {
				e.getMessage();
			}
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(ArrayList<HashMap<String, String>>... params) {
			ArrayList<HashMap<String, String>> returnvalue = new ArrayList<HashMap<String, String>>();
			Webservicerequest wsc = new Webservicerequest(getActivity());
			try {
				ArrayList<String> inputlist = new ArrayList<String>();
				ArrayList<String> listvalue = new ArrayList<String>();
				inputlist = new ArrayList<String>();
				// The getdistric call is sent with an empty argument list.
				String resultdata = wsc.MobileWebservice("getdistric", inputlist);
				listvalue = new ArrayList<String>();
				if (resultdata != null) {
					listvalue.add("geoid");
					listvalue.add("geoname");
					ArrayList<String> returnval = wsc.JSONEncoding(resultdata, listvalue);
					// Reads the flat result in pairs, geoid then geoname; with an odd size,
					// get(icount + 1) throws, the catch below swallows it, and the pairs read
					// before it are kept.
					for (int icount = 0; icount < returnval.size(); icount = icount + 2) {
						HashMap<String, String> val = new HashMap<String, String>();
						// Key "1" holds the decrypted id and key "2" the decrypted name, the
						// layout onPostExecute expects.
						val.put("1", wsc.Decrypt(returnval.get(icount)));
						val.put("2", wsc.Decrypt(returnval.get(icount + 1)));
						returnvalue.add(val);
					}
					return returnvalue;
				}
			} catch (Exception er) {
				er.getMessage();
			}
			// After a null response or an error, the list may be empty, leaving only the
			// placeholder row in the spinner.
			return returnvalue;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);

			try {
				ArrayList<HashMap<String, String>> arr_data = result;
				HashMap<String, String> hash;

				ArrayList<Myspinner> ms = new ArrayList<Myspinner>();
				ms.add(new Myspinner("Select District", "0", " "));
				for (int i = 0; i < arr_data.size(); i++) {
					hash = arr_data.get(i);

					// The name becomes the label and the id becomes the value that the send check
					// and Taluka use.
					ms.add(new Myspinner(hash.get("2"), hash.get("1"), ""));

				}
				ArrayAdapter<Myspinner> arr_adap = new ArrayAdapter<Myspinner>(getActivity(), R.layout.spinneritem, ms);
				district.setAdapter(arr_adap);

				// Each selection, the placeholder with value "0" included, starts a fresh Taluka
				// load for that value.
				district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					
						Myspinner my = (Myspinner) district.getSelectedItem();
						String id_value = my.getValue();
						new Taluka().execute(id_value);
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {

					}
				});

			} catch (Exception e) {
				e.getMessage();
			}
			// Sits outside the try, so the dialog closes even if binding the spinner failed.
			pDialog.dismiss();
		}
	}

	/**
	 * Takes the district id as params[0] and fills the taluka spinner with that district's
	 * talukas.
	 */
	class Taluka extends AsyncTask<String, Void, ArrayList<HashMap<String, String>>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			try {
				pDialog.setMessage("Loading ...");
				pDialog.setIndeterminateDrawable(getActivity().getResources().getDrawable(R.drawable.red_progress));
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(false);
				pDialog.show();
			} catch (Exception e) {
				e.getMessage();
			}
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(String... params) {
			ArrayList<HashMap<String, String>> returnvalue = new ArrayList<HashMap<String, String>>();
			Webservicerequest wsc = new Webservicerequest(getActivity());
			try {
				String districtId = params[0];
				ArrayList<String> inputlist = new ArrayList<String>();
				ArrayList<String> listvalue = new ArrayList<String>();
				inputlist = new ArrayList<String>();
				// The service arguments alternate parameter name and value, here "disticiID"
				// followed by the id.
				inputlist.add("disticiID");
				inputlist.add(districtId);
				String resultdata = wsc.MobileWebservice("gettaulaka", inputlist);
				listvalue = new ArrayList<String>();
				if (resultdata != null) {
					listvalue.add("geoid");
					listvalue.add("geoname");
					ArrayList<String> returnval = wsc.JSONEncoding(resultdata, listvalue);
					// Same pairing as in District: geoid then geoname, with an odd count cut short
					// by the caught exception.
					for (int icount = 0; icount < returnval.size(); icount = icount + 2) {
						HashMap<String, String> val = new HashMap<String, String>();
						val.put("1", wsc.Decrypt(returnval.get(icount)));
						val.put("2", wsc.Decrypt(returnval.get(icount + 1)));
						returnvalue.add(val);
					}
					return returnvalue;
				}
			} catch (Exception er) {
				er.getMessage();
			}
			return returnvalue;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);

			try {
				pDialog.dismiss();

				try {
					ArrayList<HashMap<String, String>> arr_data = result;
					HashMap<String, String> hash;
					ArrayList<Myspinner> ms = new ArrayList<Myspinner>();
					// The "0" placeholder makes the send check demand a real taluka choice after
					// every district change.
					ms.add(new Myspinner("Select Taluka", "0", " "));
					for (int i = 0; i < arr_data.size(); i++) {
						hash = arr_data.get(i);
						ms.add(new Myspinner(hash.get("2"), hash.get("1"), ""));
					}
					ArrayAdapter<Myspinner> arr_adap = new ArrayAdapter<Myspinner>(getActivity(), R.layout.spinneritem, ms);
					// A new adapter on each district change replaces the earlier taluka list,
					// together with any choice made in it.
					taluka.setAdapter(arr_adap);

					taluka.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

						@Override
						public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						}

						@Override
						public void onNothingSelected(AdapterView<?> parent) {

						}
					});
				} catch (Exception e) {
					e.getMessage();
				}

				pDialog.dismiss();
			} catch (Exception e) {
				e.getMessage();
			}
		}
	}

	/**
	 * Reads every form value straight from the views and posts the picture first, then the
	 * feedback record.
	 */
	class Submit extends AsyncTask<ArrayList<HashMap<String, String>>, Void, ArrayList<HashMap<String, String>>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(getActivity());
			try {
				pDialog.setMessage("Loading ...");
				pDialog.setIndeterminateDrawable(getActivity().getResources().getDrawable(R.drawable.red_progress));
				pDialog.setIndeterminate(false);
				pDialog.setCancelable(false);
				pDialog.show();
			} catch (Exception e) {
				e.getMessage();
			}
		}

		@Override
		protected ArrayList<HashMap<String, String>> doInBackground(ArrayList<HashMap<String, String>>... params) {
			ArrayList<HashMap<String, String>> returnvalue = new ArrayList<HashMap<String, String>>();
			try {
				Webservicerequest wsc = new Webservicerequest(getActivity());

				String name1 = name.getText().toString();
				String mobile1 = mobile.getText().toString();
				String message1 = message.getText().toString();

				Myspinner district1 = (Myspinner) district.getSelectedItem();
				String id_district = district1.getValue();

				Myspinner taluka1 = (Myspinner) taluka.getSelectedItem();
				String id_taluka = taluka1.getValue();

				// The crop is sent as the selected item's toString, not as its value.
				String crop1 = crop.getSelectedItem().toString();

				 Uri imageUri = (Uri) camera.getTag();
				String imgname = "";

				// Feedback without a picture is posted with an empty image name.
				if (imageUri != null) {
					String img = imageUri.toString();
					// Takes the text between the last "/" and the last "."; ".../IMG_20.jpg" gives
					// "IMG_20". A Uri with no dot after its last slash, such as ".../media/5",
					// makes the end index fall before the start, so substring throws and Submit
					// ends with an empty result.
					imgname = img.substring(img.lastIndexOf("/") + 1, img.lastIndexOf("."));

					Bitmap bitmap = BitmapFactory.decodeFile(img);
					encodedString = encodeTobase64(bitmap);
					String result;
					if (bitmap  != null){
						// The service returns "1" for a successful upload; the name is sent
						// together with the mobile number and the type "Img".
						result = wsc.testWebService_data(bitmap, "FileUpload", imgname, mobile1, "Img");

						// A failed upload posts no record that points to the missing image.
						if (!result.equalsIgnoreCase("1")) {
							return returnvalue;
						}
					}
				}
				ArrayList<String> inputlist = new ArrayList<String>();

				inputlist = new ArrayList<String>();
				inputlist.add("name");
				inputlist.add(name1);
				inputlist.add("mobile");
				inputlist.add(mobile1);
				inputlist.add("distic");
				inputlist.add(id_district);
				inputlist.add("taluka");
				inputlist.add(id_taluka);
				inputlist.add("crop");
				inputlist.add(crop1);
				inputlist.add("message");
				inputlist.add(message1);
				inputlist.add("image");
				// For example, mobile "9876543210" and imgname "IMG_20" give
				// "9876543210_IMG_IMG_20"; without a picture the field is empty.
				inputlist.add(imageUri != null ? mobile1 + "_IMG_" + imgname : "");

				String resultdata = wsc.MobileWebservice("Createfeedback", inputlist);

				if (resultdata != null) {
					HashMap<String, String> val = new HashMap<String, String>();
					// The raw response is stored under "1", which onPostExecute compares with "1".
					val.put("1", resultdata);
					returnvalue.add(val);
				}
			} catch (Exception er) {
				er.getMessage();
			}
			return returnvalue;
		}

		@Override
		protected void onPostExecute(ArrayList<HashMap<String, String>> result) {
			super.onPostExecute(result);

			try {
				pDialog.dismiss();
				// An empty result (an error or a null response) asks to try again and leaves the
				// form as it is.
				if (result != null && result.size() > 0) {
					// Only a response equal to "1" (case ignored) counts as success; any other
					// text shows the retry toast.
					if (result.get(0).get("1").equalsIgnoreCase("1")) {
						Toast.makeText(getActivity(), "Successfully Submitted", Toast.LENGTH_LONG).show();
						name.setText("");
						mobile.setText("");
						message.setText("");
						// Position 0 is the placeholder in each spinner, so the form goes back to
						// needing fresh choices.
						district.setSelection(0);
						crop.setSelection(0);
						taluka.setSelection(0);
						camera.setImageResource(R.drawable.attachment);
						// Clearing the tag means the next submit sends no picture unless a new one
						// is picked.
						camera.setTag(null);
					} else {
						Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(getActivity(), "Please try again", Toast.LENGTH_LONG).show();
				}
			} catch (Exception e) {
				e.getMessage();
			}

		}
	}

}
