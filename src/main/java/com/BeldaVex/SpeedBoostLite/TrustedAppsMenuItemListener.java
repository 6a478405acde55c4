/*
 * Menu click handler that switches the activity to drawer position 7, the trusted-apps fragment,
 * and returns true to mark the click handled.
 */
package com.BeldaVex.SpeedBoostLite;

import com.actionbarsherlock.view.MenuItem;

class TrustedAppsMenuItemListener implements MenuItem.OnMenuItemClickListener {
	
	final MainActivity activity;
	
	TrustedAppsMenuItemListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public boolean onMenuItemClick(MenuItem item) {
		activity.selectItem(7);
		return true;
	}

}
