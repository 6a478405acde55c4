package com.BeldaVex.SpeedBoostLite;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

// Drawer Toggle
class MainDrawerToggle extends ActionBarDrawerToggle {
	
	/**
	 * Provides the title shown while the drawer is open, and the screen's title restored when it closes.
	 */
	final MainActivity activity;
	
	MainDrawerToggle(MainActivity activity, Activity hostActivity, DrawerLayout layout, int drawerImageRes, int openDescRes, int closeDescRes) {
        super(hostActivity, layout, drawerImageRes, openDescRes, closeDescRes);
		this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View view) {
    	activity.getSupportActionBar().setTitle(activity.title);
    	super.onDrawerClosed(view);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.getSupportActionBar().setTitle(activity.mainTitle);
        super.onDrawerOpened(drawerView);
    }
}
