/*
 * Talks to the content server over HTTP. MobileWebservice posts form fields and returns the body,
 * and JSONEncoding flattens a JSON array into a list of values, which Decrypt turns into plain
 * text one at a time. testWebService_data builds the form for an image upload and sends it through
 * the same post. Network and JSON failures end as null or a shorter list, while Decrypt throws on
 * bad input.
 */
package database;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Calls the content server's web service. Values inside its JSON answers travel AES-encrypted and
 * Base64-encoded; Decrypt gives their plain text.
 */
public class Webservicerequest {
	static final String SERVICE_URL = "http://portal.example/cmsgu/service/";
	static final String KEY = "Gs7cCms4Key0f16B";
	Context context;

	public Webservicerequest(Context context) {
		this.context = context;
	}

	/**
	 * Posts the list (name, value, name, value ...) form-encoded to the method; returns the answer's
	 * body, or null when the call fails.
	 */
	public String MobileWebservice(String method, ArrayList<String> inputlist) {
		try {
			StringBuilder form = new StringBuilder();
			// Items are read two at a time as name and value; an odd last item has no partner and
			// is skipped, so [a, 1, b] sends only a=1.
			for (int i = 0; i + 1 < inputlist.size(); i += 2) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(inputlist.get(i), "UTF-8")).append('=')
						.append(URLEncoder.encode(inputlist.get(i + 1), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(SERVICE_URL + method).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(30000);
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 returns null without reading the error stream, so callers
			// cannot tell a server error from a failed connection.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// The whole body is collected before it is decoded as UTF-8, so a multi-byte character
			// split across two reads stays intact.
			for (int n; (n = in.read(buffer)) > 0;) {
				body.write(buffer, 0, n);
			}
			in.close();
			return body.toString("UTF-8");
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Reads a JSON array of objects and returns, object by object, the value of each key in the
	 * given order, as one flat list.
	 */
	public ArrayList<String> JSONEncoding(String resultdata, ArrayList<String> listvalue) {
		ArrayList<String> values = new ArrayList<String>();
		try {
			JSONArray array = new JSONArray(resultdata);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				for (String key : listvalue) {
					// optString gives an empty string for a missing key, so every object adds
					// exactly listvalue.size() entries. Two objects with keys [id, name] give
					// [id0, name0, id1, name1], which callers can index as i * size + k.
					values.add(object.optString(key));
				}
			}
		} catch (JSONException e) {
			// On malformed JSON the values gathered before the error are still returned.
			e.getMessage();
		}
		return values;
	}

	public String Decrypt(String value) {
		try {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// The key's UTF-8 bytes form the AES key, and the input is Base64-decoded before
			// decryption with PKCS5 padding removed. Bad Base64, a wrong length or bad padding all
			// become an IllegalArgumentException that carries the value.
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
			return new String(cipher.doFinal(Base64.decode(value, Base64.DEFAULT)), "UTF-8");
		} catch (Exception e) {
			throw new IllegalArgumentException("not an encrypted value: " + value, e);
		}
	}

	/**
	 * Uploads the bitmap as a Base64 JPEG with its name, the sender's mobile and the file type.
	 */
	public String testWebService_data(Bitmap bitmap, String method, String name, String mobile, String type) {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
		ArrayList<String> inputlist = new ArrayList<String>();
		inputlist.add("image");
		// NO_WRAP keeps the Base64 text free of line breaks.
		inputlist.add(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
		inputlist.add("name");
		inputlist.add(name);
		inputlist.add("mobile");
		inputlist.add(mobile);
		inputlist.add("type");
		inputlist.add(type);
		return MobileWebservice(method, inputlist);
	}
}
