/*
 * Hosts the top-level navigation: a ListView filled from the menus string array, whose clicks map
 * a position to a fragment placed into the root container. The last entry starts the Contactus
 * activity instead. On first creation it opens position 0; after a recreation the fragment manager
 * restores the earlier fragment, so no second copy is added.
 */
package com.ellarel.gsfc;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: the section list (Crops, Products, Agro services, Feedback, Contact us) beside a
 * frame that holds the chosen section. Crops shows first.
 */
public class MainActivity extends FragmentActivity {
	ListView drawer_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.homescreen);
		drawer_list = (ListView) findViewById(R.id.drawer_list);
		drawer_list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.menus)));
		drawer_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showSection(position);
			}
		});
		if (savedInstanceState == null) {
			showSection(0);
		}
	}

	void showSection(int position) {
		Fragment fragment;
		switch (position) {
		case 0:
			fragment = new Crop();
			break;
		case 1:
			fragment = new Product();
			break;
		case 2:
			fragment = new AgroServices();
			break;
		case 3:
			fragment = new Feedback();
			break;
		default:
			// Every position from 4 upward lands here, so a menu entry added without a new case
			// would also open Contactus.
			startActivity(new Intent(this, Contactus.class));
			return;
		}
		getSupportFragmentManager().beginTransaction().replace(R.id.root, fragment).commit();
	}
}
