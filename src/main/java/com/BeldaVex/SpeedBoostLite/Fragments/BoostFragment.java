/*
 * Supplies the screen shown at drawer row 2 and at start, inflating its layout as the fragment's
 * view.
 */
package com.BeldaVex.SpeedBoostLite.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.BeldaVex.GameBooster.R;

public class BoostFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false returns the view unattached, because the fragment manager adds it to
		// container itself.
		return inflater.inflate(R.layout.fragment_boost, container, false);
	}
}
