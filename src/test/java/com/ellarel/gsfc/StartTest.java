/*
 * Checks the launcher after start-up. The drawer list holds the five section titles in order, the
 * crops list's second row reads Cereals, and choosing the last section starts the Contactus
 * activity.
 */
package com.ellarel.gsfc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import org.junit.Test;

public class StartTest extends AppTest {
	@Test
	public void launcherListsTheSectionsAndShowsCropsFirst() throws Exception {
		MainActivity main = startApp();
		ListView sections = (ListView) main.findViewById(R.id.drawer_list);
		String[] titles = { "Crops", "Products", "Agro services", "Feedback", "Contact us" };
		for (int i = 0; i < titles.length; i++) {
			assertEquals(titles[i], sections.getAdapter().getItem(i));
		}
		ListView crops = (ListView) main.findViewById(R.id.list_view_card);
		assertEquals("Cereals", text(row(crops, 1), R.id.titlecard));
		// Position 4 is "Contact us" in the titles above. A null view still reaches the list's
		// item-click listener, which starts the next activity.
		sections.performItemClick(null, 4, 4);
		assertEquals(Contactus.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
