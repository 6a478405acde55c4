/*
 * Routes drawer row clicks by position. Positions 0 and 1, and 3 through 6, each belong to a
 * separate app. If that app is installed it is launched with a slide animation; otherwise its
 * store page opens through MainActivity.openUrl. Positions 2, 7 and 8 go to
 * MainActivity.selectItem. The positions follow the order of the titles array built in
 * MainActivity.onCreate.
 */
package com.BeldaVex.SpeedBoostLite;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.BeldaVex.GameBooster.R;

class DrawerItemClickListener implements AdapterView.OnItemClickListener {
	
	final MainActivity activity;
	
	DrawerItemClickListener(MainActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Rows 0 and 1 share one target package.
		if (position == 0 || position == 1) {
			// isPackageInstalled asks the package manager at click time, so an app installed
			// meanwhile is launched rather than shown in the store.
			if(activity.isPackageInstalled("com.exampleapps.SpeedBoostLite")) {
				final Intent LaunchApp = activity.getPackageManager().getLaunchIntentForPackage("com.exampleapps.SpeedBoostLite");
				activity.startActivity(LaunchApp);
				activity.overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
			} else {
				// openUrl starts an ACTION_VIEW intent for this market URI.
				activity.openUrl("market://details?id=com.exampleapps.SpeedBoostLite");
			}
}
// These are separate ifs rather than else-ifs; because each tests a different value, a click still
// runs at most one branch.
if (position == 3) {
	if(activity.isPackageInstalled("com.exampleapps.PrivacyCleaner")) {
		final Intent LaunchApp = activity.getPackageManager().getLaunchIntentForPackage("com.exampleapps.PrivacyCleaner");
		activity.startActivity(LaunchApp);
		activity.overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
	} else {
		activity.openUrl("market://details?id=com.exampleapps.PrivacyCleaner");
	}
}
if (position == 4) {
	if(activity.isPackageInstalled("com.exampleapps.Explorer")) {
		final Intent LaunchApp = activity.getPackageManager().getLaunchIntentForPackage("com.exampleapps.Explorer");
		activity.startActivity(LaunchApp);
		activity.overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
	} else {
		activity.openUrl("market://details?id=com.exampleapps.Explorer");
	}
}

if (position == 5) {
	if(activity.isPackageInstalled("com.exampleapps.WifiBooster")) {
		final Intent LaunchApp = activity.getPackageManager().getLaunchIntentForPackage("com.exampleapps.WifiBooster");
		activity.startActivity(LaunchApp);
		activity.overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
	} else {
		activity.openUrl("market://details?id=com.exampleapps.WifiBooster");
	}
}

if (position == 6) {
	if(activity.isPackageInstalled("com.exampleapps.SpeedBoost")) {
		final Intent LaunchApp = activity.getPackageManager().getLaunchIntentForPackage("com.exampleapps.SpeedBoost");
		activity.startActivity(LaunchApp);
		activity.overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
	} else {
		activity.openUrl("market://details?id=com.exampleapps.SpeedBoost");
	}
}
// Game Booster, Trusted Apps and Settings are handled by the activity itself
if (position == 2 || position == 7 || position == 8) {
	activity.selectItem(position);
}
	}
}
