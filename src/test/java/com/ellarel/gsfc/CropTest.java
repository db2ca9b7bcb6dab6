/*
 * Follows the crop chain from the launcher, whose first section is Crops, so no section is picked:
 * a crop group row opens its crops, and a crop opens its named variables.
 */
package com.ellarel.gsfc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

public class CropTest extends AppTest {
	@Test
	public void cropChainShowsTheCropsVariables() throws Exception {
		MainActivity main = startApp();
		ListView crops = (ListView) main.findViewById(R.id.list_view_card);
		assertEquals("Cash crops", text(row(crops, 0), R.id.titlecard));
		Activity cashCrop = tap(crops, 0);
		ListView list = (ListView) cashCrop.findViewById(R.id.list_view_card);
		// The first group holds exactly two crops in the server data.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Cotton", text(row(list, 0), R.id.titlecard));
		Activity details = tap(list, 0);
		ListView variables = (ListView) details.findViewById(R.id.list_view_card_new);
		assertEquals("Sowing", text(row(variables, 0), R.id.name));
		assertEquals("Fertilizer dose", text(row(variables, 1), R.id.name));
	}
}
