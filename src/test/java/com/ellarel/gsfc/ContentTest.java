/*
 * End-to-end checks of the content screens against the local server data: the product and
 * agro-service drill-down chains, the crop template and the contact screen. Results are read from
 * list rows and from the HTML loaded into WebViews. Further tests cover two lifecycle cases:
 * screens whose action bar has no custom title view, and screens destroyed while their loading
 * dialog is showing.
 */
package com.ellarel.gsfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class ContentTest extends AppTest {
	static String page(WebView web) {
		// Reads the HTML last passed to loadDataWithBaseURL; Robolectric does not render it, so
		// tests look for text inside the markup.
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void productChainOpensTheNestedGroupAndKeepsOnlyTheCaption() throws Exception {
		ListView products = (ListView) section(1).findViewById(R.id.product_list);
		assertEquals("Fertilizers", text(row(products, 0), R.id.titlecard));
		ListView groups = (ListView) tap(products, 0).findViewById(R.id.list_view_card);
		assertEquals("sardar nyauT/Isaaola", text(row(groups, 0), R.id.titlecard));
		Activity nested = tap(groups, 0);
		assertEquals(Product_Second_list.class, nested.getClass());
		ListView items = (ListView) nested.findViewById(R.id.list_view_card);
		assertEquals("Diammonium phosphate", text(row(items, 1), R.id.titlecard));
		Activity page = tap(items, 1);
		assertEquals(Product_ExpandedList.class, page.getClass());
		ListView captions = (ListView) page.findViewById(R.id.list_view_card_new);
		assertEquals(1, captions.getAdapter().getCount());
		assertEquals("]%padna saamaga`I", text(row(captions, 0), R.id.name));
		assertTrue(page((WebView) row(captions, 0).findViewById(R.id.txtStatusMsg)).contains("phosphorus 46 %"));
		// Rebinding the same row view offline must leave an empty page, so the adapter clears
		// stale content instead of keeping the online HTML.
		assertEquals("", reusedOffline(captions));
	}

	/** Binds row 0 online, then binds it again into the same view after the network is lost. */
	static String reusedOffline(ListView list) {
		View view = row(list, 0);
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = connectivity.getActiveNetworkInfo();
		// A null active network makes ConnectionDetector report offline; the saved info is put
		// back right after, so later steps stay online.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// Passing the earlier view as convertView runs the adapter's recycled-row path.
		list.getAdapter().getView(0, view, list);
		shadowOf(connectivity).setActiveNetworkInfo(online);
		return page((WebView) view.findViewById(R.id.txtStatusMsg));
	}

	@Test
	public void detailScreensOpenWhereTheActionBarHasNoTitleView() {
		Intent intent = new Intent().putExtra("ids", "201").putExtra("textaction", "Cotton");
		for (Class<? extends Activity> screen : Arrays.asList(Crop_ExpandedList.class, Crop_Template.class, Product_ExpandedList.class, AgroService_ExpandNew.class, AgroService_ExpandedList.class)) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent);
			// The Material theme gives a framework action bar, and its title must be the
			// textaction extra on every screen in the list.
			controller.get().setTheme(android.R.style.Theme_Material_Light);
			assertEquals("Cotton", controller.setup().get().getActionBar().getTitle());
		}
	}

	@Test
	public void screensClosedWhileLoadingCloseTheirDialog() {
		List<Runnable> loads = new ArrayList<>();
		// Loads are collected instead of run, so each screen is destroyed while its load is still
		// pending and its loading dialog is still up.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		Intent intent = new Intent().putExtra("ids", "202").putExtra("textaction", "Urea");
		ActivityController<Product_ExpandedList> page = Robolectric.buildActivity(Product_ExpandedList.class, intent).setup();
		Dialog loading = ShadowDialog.getLatestDialog();
		page.pause().stop().destroy();
		// The dialog must be hidden once its activity is destroyed, before any load has finished.
		assertFalse(loading.isShowing());
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		((ListView) main.get().findViewById(R.id.drawer_list)).performItemClick(null, 1, 1);
		idle();
		loading = ShadowDialog.getLatestDialog();
		main.pause().stop().destroy();
		assertFalse(loading.isShowing());
		// The held loads run only after both screens are gone, so a result that arrives after
		// destruction must not throw.
		loads.forEach(Runnable::run);
		idle();
	}

	@Test
	public void agroServicesRouteByTitle() throws Exception {
		ListView services = (ListView) section(2).findViewById(R.id.list_agroservices);
		// Rows 1 and 2 of the services list each lead to a different activity class, chosen by the
		// title of the row.
		ListView labs = (ListView) tap(services, 0).findViewById(R.id.list_view_card);
		assertEquals("Water testing", text(row(labs, 1), R.id.titlecard));
		Activity inner = tap(labs, 1);
		ListView lab = (ListView) inner.findViewById(R.id.list_view_card);
		assertEquals("Taking a water sample", text(row(lab, 0), R.id.name));
		assertTrue(((TextView) inner.findViewById(R.id.note)).getText().length() > 0);
		Activity training = tap(services, 1);
		assertEquals(AgroService_ExpandNew.class, training.getClass());
		ListView courses = (ListView) training.findViewById(R.id.list_view_card_new);
		assertEquals("How to register", text(row(courses, 1), R.id.name));
		Activity other = tap(services, 2);
		assertEquals(AgroService_ExpandedList.class, other.getClass());
		ListView record = (ListView) other.findViewById(R.id.list_view_card_new);
		assertEquals("Kisan helpline", text(row(record, 0), R.id.name));
		assertTrue(page((WebView) row(record, 0).findViewById(R.id.txtStatusMsg)).contains("1800 123 5000"));
		assertEquals("", reusedOffline(record));
		// Both the lab page and the generic record page must clear their rows when rebound
		// offline.
		assertEquals("", reusedOffline(lab));
	}

	@Test
	public void cropTemplateOpensFromAnIntentAndFetchesEachValue() throws Exception {
		Intent intent = new Intent().putExtra("ids", "201").putExtra("textaction", "Cotton");
		Activity template = Robolectric.buildActivity(Crop_Template.class, intent).setup().get();
		idle();
		ListView variables = (ListView) template.findViewById(R.id.list_view_card_new);
		android.view.View dose = row(variables, 1);
		// Drained after row 1 is bound because each template value is fetched separately once its
		// row is bound.
		idle();
		assertEquals("Fertilizer dose", text(dose, R.id.cardimage_title1));
		assertTrue(page((WebView) dose.findViewById(R.id.web1)).contains("http://cms.example/portal/assets/files/cotton-guide.txt"));
	}

	@Test
	public void contactUsShowsTheFirstRecordWithTheAddressOnLines() throws Exception {
		Activity contact = Robolectric.setupActivity(Contactus.class);
		idle();
		// Only the first contact record is used, with its address parts placed on separate lines.
		assertEquals("Sample Fertilizers Co.\n1 Example Road\nVadodara 390001\nGujarat", text(contact.getWindow().getDecorView(), R.id.address));
		assertEquals("1800 123 5000", text(contact.getWindow().getDecorView(), R.id.tollfree));
	}
}
