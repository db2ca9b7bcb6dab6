/*
 * Drives the feedback form in section 3: typing into its fields, choosing spinner entries,
 * attaching a picture through the camera button's picker activity, and pressing submit, then
 * reading the toast. One test checks what the server kept for sends with and without a picture and
 * that the form resets. The other checks the order of the validation messages and the retry
 * message when the server's answer is not accepted.
 */
package com.ellarel.gsfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.InetSocketAddress;
import java.util.Map;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class FeedbackTest extends AppTest {
	MainActivity main;
	ViewGroup form;

	void openForm() {
		main = section(3);
		form = (ViewGroup) main.findViewById(R.id.root);
	}

	/** Takes a picture with the camera button through the picker, as a user would. */
	void pickPicture() throws Exception {
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		pictures.mkdirs();
		// A small real JPEG is written to the public pictures directory so the picker has a file
		// named field to list.
		ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(pictures, "field.jpg"));
		form.findViewById(R.id.camera).performClick();
		ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		Activity picker = open(request.intent);
		// Inside the picker's content root, the second child is the ListView of files and the
		// first is clicked to confirm the chosen row.
		ViewGroup screen = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
		ListView list = (ListView) screen.getChildAt(1);
		list.performItemClick(row(list, 0), 0, 0);
		screen.getChildAt(0).performClick();
		// The picker's result code and intent are delivered to the main activity's
		// onActivityResult, as they would be when the picker finishes.
		shadowOf(main).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	void choose(int spinner, int position) {
		((Spinner) form.findViewById(spinner)).setSelection(position);
		// Draining after each choice lets dependent spinners, such as the talukas of a district,
		// fill before the next choice.
		idle();
	}

	void type(int field, String text) {
		((EditText) form.findViewById(field)).setText(text);
	}

	void fill(String name, String mobile, int district, int taluka, int crop, String message) {
		type(R.id.share_name, name);
		type(R.id.share_mobile, mobile);
		choose(R.id.district, district);
		choose(R.id.taluka, taluka);
		choose(R.id.crop, crop);
		type(R.id.text, message);
	}

	String send() {
		ShadowToast.reset();
		form.findViewById(R.id.submitting).performClick();
		idle();
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void pickedPictureAndFormReachTheServer() throws Exception {
		openForm();
		pickPicture();
		fill("Ramesh", "9876543210", 2, 2, 1, "Leaves turn yellow");
		assertEquals("Olpad", ((Spinner) form.findViewById(R.id.taluka)).getItemAtPosition(1).toString());
		assertEquals("Successfully Submitted", send());
		Map<String, String> kept = server.feedbacks.get(server.feedbacks.size() - 1);
		assertEquals("Ramesh", kept.get("name"));
		// The server keeps the field names as sent, including distic; district 2 arrives as 2 and
		// its chosen taluka as 22.
		assertEquals("2", kept.get("distic"));
		assertEquals("22", kept.get("taluka"));
		assertEquals("Cash", kept.get("crop"));
		assertEquals("Leaves turn yellow", kept.get("message"));
		// The upload is named from the mobile number and the picked file's base name, and the
		// feedback record carries the same name.
		assertEquals("9876543210_IMG_field", kept.get("image"));
		assertTrue(server.uploads.get("9876543210_IMG_field").length > 0);
		assertEquals("", ((EditText) form.findViewById(R.id.share_name)).getText().toString());
		assertEquals(0, ((Spinner) form.findViewById(R.id.district)).getSelectedItemPosition());

		fill("Suresh", "9876500000", 1, 1, 2, "No picture this time");
		assertEquals("Successfully Submitted", send());
		kept = server.feedbacks.get(server.feedbacks.size() - 1);
		assertEquals("Suresh", kept.get("name"));
		// No picture was picked for the second send, so the earlier picture is not reused and the
		// image field is empty.
		assertEquals("", kept.get("image"));
	}

	@Test
	public void checksRunInFormOrderAndAnotherAnswerAsksToTryAgain() throws Exception {
		openForm();
		assertEquals("Please fill name", send());
		type(R.id.share_name, "Ramesh");
		type(R.id.share_mobile, "98765");
		// A five-digit number fails the check, so the mobile number is checked for more than just
		// being present.
		assertEquals("Please fill mobile number", send());
		type(R.id.share_mobile, "9876543210");
		assertEquals("Please select district", send());
		choose(R.id.district, 1);
		assertEquals("Please select taluka", send());
		choose(R.id.taluka, 1);
		assertEquals("Please select crop", send());
		choose(R.id.crop, 3);
		assertEquals("Please enter message", send());
		type(R.id.text, "Leaves turn yellow");
		pickPicture();
		// This server answers every request with status 200 and the one-byte body 0, which the
		// form does not take as success; it must ask to try again and keep what was typed.
		HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		refusing.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 1);
			exchange.getResponseBody().write('0');
			exchange.close();
		});
		refusing.start();
		useServer(refusing.getAddress().getPort());
		assertEquals("Please try again", send());
		assertEquals("Ramesh", ((EditText) form.findViewById(R.id.share_name)).getText().toString());
		refusing.stop(0);
	}
}
