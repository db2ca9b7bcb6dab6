/*
 * Checks Webservicerequest against the content server. An unknown method yields null. JSONEncoding
 * flattens gettaulaka's answer into one list of still-encrypted values, row by row and in the
 * order of the keys given. Text that is not JSON gives an empty list.
 */
package com.ellarel.gsfc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import database.Webservicerequest;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class WebservicerequestTest extends AppTest {
	@Test
	public void failedCallsGiveNullAndValuesComeFlatInKeyOrder() {
		Webservicerequest wsc = new Webservicerequest(RuntimeEnvironment.getApplication());
		assertNull(wsc.MobileWebservice("noSuchMethod", new ArrayList<String>()));
		String body = wsc.MobileWebservice("gettaulaka", new ArrayList<String>(Arrays.asList("disticiID", "1")));
		ArrayList<String> values = wsc.JSONEncoding(body, new ArrayList<String>(Arrays.asList("geoname", "geoid")));
		// Two rows times two keys gives four values: Padra and its geoid, then Karjan and its
		// geoid.
		assertEquals(4, values.size());
		assertEquals("Padra", wsc.Decrypt(values.get(0)));
		assertEquals("11", wsc.Decrypt(values.get(1)));
		assertEquals("Karjan", wsc.Decrypt(values.get(2)));
		assertEquals(0, wsc.JSONEncoding("not json", values).size());
		useServer(1);
		assertNull(wsc.MobileWebservice("getdistric", new ArrayList<String>()));
	}
}
