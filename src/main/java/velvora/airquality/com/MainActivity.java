/*
 * Hosts the forecast screen: on first creation it inflates the main layout and commits a new
 * AirQualityFragment into the fragment container.
 */
package velvora.airquality.com;

import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.sparetheair.android.R;

import velvora.airquality.com.views.AirQualityFragment;

public class MainActivity extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// Only on a fresh start; after recreation the fragment manager restores the existing
		// fragment, so adding again would stack a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
				.add(R.id.fragment_container, AirQualityFragment.newInstance())
				.commit();
		}
	}
}
