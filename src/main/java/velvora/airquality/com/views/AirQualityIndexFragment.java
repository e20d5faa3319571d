/*
 * Shows the air quality index screen: newInstance builds a bare fragment with no arguments, and
 * onCreateView titles the host activity before inflating the index layout.
 */
package velvora.airquality.com.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.sparetheair.android.R;

public class AirQualityIndexFragment extends SherlockFragment{

	//# <Function> newInstance: Factory method for a new fragment
	public static AirQualityIndexFragment newInstance() {
		return new AirQualityIndexFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Runs on every view creation, so the title is set again when this fragment's view is
		// rebuilt.
		getActivity().setTitle(R.string.airquality_index);
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_air_quality_index, container, false);
	}
}
