/*
 * handle routes each request. Service paths go to call, which reads a tab-separated table from the
 * data folder afresh each time and filters it with where. Matching rows become a JSON array
 * through json, with every value passed through encrypt. Other paths map to a file under files/,
 * dropping the first path segment. An exception, an unknown method or a missing file leaves the
 * body null, which is answered with 404. uploads and feedbacks are filled from the server's thread
 * pool and read by the caller.
 */
package cms;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the maker's content server (a CMS), which cannot be had here. It answers the app's
 * web-service methods (POST /cmsgu/service/METHOD, form-encoded) from the data files in its data
 * folder, with the values inside JSON answers AES-encrypted as the app's Webservicerequest expects,
 * keeps and prints each upload and feedback, and serves files/ by the path after a request's first
 * segment, for whatever host the app names. A run points the JVM's HTTP proxy at it.
 */
public class ContentServer implements HttpHandler {
	static final String KEY = "Gs7cCms4Key0f16B";
	static final String SERVICE = "/cmsgu/service/";
	static final String[] RECORD = { "id", "pagetitle", "longtitle", "description", "content", "value" };
	// content.tsv columns: id, parent, pagetitle, longtitle, description, content, template, image
	static final int[] RECORD_COLUMNS = { 0, 2, 3, 4, 5, 7 };
	final File data;
	final HttpServer server;
	/** Each upload's bytes, kept as mobile_IMG_name. */
	public final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();
	/** Each feedback record's fields, in arrival order. */
	public final List<Map<String, String>> feedbacks = new CopyOnWriteArrayList<Map<String, String>>();

	/** Arguments: the port (8080), the data folder (stubs/cms/data). */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		ContentServer server = start(port, new File(args.length > 1 ? args[1] : "stubs/cms/data"));
		System.out.println("Content server stand-in on 127.0.0.1:" + server.port()
				+ "; run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + server.port());
	}

	/** Starts the server on the port (0 takes a free one) with the data in the folder. */
	public static ContentServer start(int port, File data) throws IOException {
		return new ContentServer(port, data);
	}

	ContentServer(int port, File data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = null;
		try {
			if (path.startsWith(SERVICE)) {
				String answer = call(path.substring(SERVICE.length()), form(exchange.getRequestBody()));
				body = answer == null ? null : answer.getBytes(StandardCharsets.UTF_8);
			} else if (path.indexOf('/', 1) > 0 && !path.contains("..")) {
				File file = new File(data, "files" + path.substring(path.indexOf('/', 1)));
				body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
			}
		} catch (Exception e) {
			System.out.println("failed " + path + ": " + e);
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		}
		exchange.close();
	}

	String call(String method, Map<String, String> p) throws Exception {
		switch (method) {
		case "getContentOChild":
		case "getContentOChild1":
			return json(where(table("content"), 1, p.get("id")), RECORD, RECORD_COLUMNS);
		case "getContentIChild":
			return json(where(table("content"), 1, p.get("id")), RECORD, 0, 2, 3, 4, 5);
		case "getContent":
			return json(where(table("content"), 0, p.get("id")), RECORD, 0, 2, 3, 4, 5);
		case "getProductImage":
		case "getProductImagePro":
			return json(where(table("content"), 0, p.get("id")), new String[] { "value" }, 7);
		case "gettemplate_id":
			return json(where(table("content"), 0, p.get("id")), new String[] { "template" }, 6);
		case "getdraw_variables":
		case "getdraw_variables1":
			// tmplvars.tsv columns: id, caption, rank, template
			List<String[]> variables = where(table("tmplvars"), 3, p.get("value"));
			variables.sort(Comparator.comparingInt((String[] row) -> Integer.parseInt(row[2])));
			return json(variables, new String[] { "tmplvarid", "caption", "rank" }, 0, 1, 2);
		case "getVar":
			// tmplvalues.tsv columns: content id, variable id, value
			return json(where(where(table("tmplvalues"), 0, p.get("id")), 1, p.get("vId")), new String[] { "value" }, 2);
		case "getdistric":
			// geo.tsv columns: id, name, district (0 for a district)
			return json(where(table("geo"), 2, "0"), new String[] { "geoid", "geoname" }, 0, 1);
		case "gettaulaka":
			return json(where(table("geo"), 2, p.get("disticiID")), new String[] { "geoid", "geoname" }, 0, 1);
		case "GetContactus":
			return json(table("contact"), new String[] { "Address", "EmailId", "TollFreenumber", "PhoneNumber", "Fax" }, 0, 1, 2, 3, 4);
		case "getversion":
			return new String(Files.readAllBytes(new File(data, "version.txt").toPath()), StandardCharsets.UTF_8).trim();
		case "FileUpload":
			String name = p.get("mobile") + "_IMG_" + p.get("name");
			uploads.put(name, Base64.getMimeDecoder().decode(p.get("image")));
			System.out.println("upload kept: " + name + " (" + uploads.get(name).length + " bytes, " + p.get("type") + ")");
			return "1";
		case "Createfeedback":
			feedbacks.add(p);
			System.out.println("feedback kept: " + p);
			return "1";
		default:
			return null;
		}
	}

	List<String[]> table(String name) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(new File(data, name + ".tsv").toPath(), StandardCharsets.UTF_8)) {
			if (!line.isEmpty() && !line.startsWith("#")) {
				rows.add(line.split("\t", -1));
			}
		}
		return rows;
	}

	static List<String[]> where(List<String[]> rows, int column, String value) {
		List<String[]> found = new ArrayList<String[]>();
		for (String[] row : rows) {
			if (row[column].equals(value)) {
				found.add(row);
			}
		}
		return found;
	}

	/** A JSON array with an object per row: keys[i] holds the encrypted value of columns[i]. */
	static String json(List<String[]> rows, String[] keys, int... columns) throws Exception {
		StringBuilder json = new StringBuilder("[");
		for (String[] row : rows) {
			json.append(json.length() > 1 ? ",{" : "{");
			for (int i = 0; i < columns.length; i++) {
				json.append(i > 0 ? "," : "").append('"').append(keys[i]).append("\":\"").append(encrypt(row[columns[i]])).append('"');
			}
			json.append('}');
		}
		return json.append(']').toString();
	}

	static String encrypt(String value) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
		return Base64.getEncoder().encodeToString(cipher.doFinal(value.getBytes(StandardCharsets.UTF_8)));
	}

	static Map<String, String> form(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : bytes.toString(StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}
}
