package com.BeldaVex.SpeedBoostLite.Fragments;

import android.os.Bundle;

import com.BeldaVex.GameBooster.R;
import com.actionbarsherlock.app.SherlockPreferenceActivity;

/**
 * The settings screen; MainActivity starts it as an activity.
 */
public class SettingsFragment extends SherlockPreferenceActivity {

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.settings);
	}
}
