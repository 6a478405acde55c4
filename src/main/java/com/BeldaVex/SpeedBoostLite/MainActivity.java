/*
 * Hosts the navigation drawer and the content frame. onCreate builds nine parallel title, subtitle
 * and icon arrays, hands them to DrawerAdapter and routes row clicks through
 * DrawerItemClickListener. That listener either leaves for another app or calls selectItem to swap
 * fragments or start settings. selectItem records the screen title through setTitle, and
 * MainDrawerToggle reads title and mainTitle to swap the action bar text as the drawer opens and
 * closes. Each onResume scans the hosts file and may show a dialog.
 */
package com.BeldaVex.SpeedBoostLite;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Window;
import android.widget.ListView;

import com.BeldaVex.GameBooster.R;
import com.BeldaVex.SpeedBoostLite.Fragments.BoostFragment;
import com.BeldaVex.SpeedBoostLite.Fragments.PicksFragment;
import com.BeldaVex.SpeedBoostLite.Fragments.SettingsFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

@SuppressLint("InlinedApi")
public class MainActivity extends SherlockFragmentActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
      /* VARS FOR THE DRAWER */
	CharSequence mainTitle;
    /**
     * Parallel arrays indexed by drawer position, filled in onCreate and read by selectItem for
     * the action bar title.
     */
    String[] titles;
    String[] subtitles;
    int[] icons;
    /**
     * Title of the current screen, set through setTitle and put back by MainDrawerToggle when the
     * drawer closes; mainTitle is shown while the drawer is open.
     */
    CharSequence title;
    DrawerLayout drawerLayout;
    ListView drawerList;
    ActionBarDrawerToggle drawerToggle;
    DrawerAdapter adapter;
    
    /* FRAGMENT VARS */
    Fragment gameBoosterFragment = new BoostFragment();
    /**
     * Both fragments are created once with the activity, and the same instance is passed to
     * replace on every selection.
     */
    Fragment trustedAppsFragment = new PicksFragment();
	
	private void showInstallDialog() {
        final Resources res = getResources();
        // A private preference file holds one flag, so the install dialog appears only until it
        // has been shown once.
        SharedPreferences firstTime = getSharedPreferences("FirstTime", MODE_PRIVATE);
        final SharedPreferences.Editor ed = firstTime.edit();
        boolean dialogShown = firstTime.getBoolean("dialogShown", false);
        if (!dialogShown) {
            AlertDialog installDialog = new AlertDialog.Builder(this).create();
            installDialog.setTitle(res.getString(R.string.install_text));
            installDialog.setMessage(res.getString(R.string.install_description));
            installDialog.setIcon(R.drawable.ic_launcher);
            installDialog.setButton(AlertDialog.BUTTON_POSITIVE, res.getString(R.string.ok), new DismissDialogListener(this));
            installDialog.show();
            // The flag is written as soon as the dialog shows, whether or not the button is
            // pressed; commit writes it synchronously.
            ed.putBoolean("dialogShown", true);
            ed.commit();
        }
    }
    
	   /**
	    * Only positions 2, 7 and 8 have a case, so any other position commits an empty
	    * transaction. Position 8 starts settings as a separate activity, so its transaction is
	    * empty too, yet that row is still checked and the drawer closes.
	    */
	   void selectItem(int position) {
	        // Show the screen that belongs to the chosen drawer position
	        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
	        switch (position) {
			case 2: // GameBooster
				transaction.replace(R.id.content_frame, gameBoosterFragment);
				// setTitle is overridden below to record the title for the drawer toggle as well
				// as show it.
				this.setTitle(titles[position]);
				break;
			case 7: // Trusted Apps
				transaction.replace(R.id.content_frame, trustedAppsFragment);
				this.setTitle(titles[position]);
				break;
			case 8: // Settings
				startActivity(new Intent().setClass(this, SettingsFragment.class));
				overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
				break;
			}
	        
	        // Commit the transaction
	        transaction.commit();
	        // Highlight the selected item and close the drawer
	        drawerList.setItemChecked(position, true);
	        drawerLayout.closeDrawer(drawerList);
	    }
	   
	   void openUrl(final String url) {
		// Shared by drawer clicks and menu items; the system picks which installed app views the
		// URI, and the same slide transition plays as for other screen changes.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	   overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
	   }
	   
	   final boolean isPackageInstalled(final String packagename) {
	    final PackageManager packageManager = getPackageManager();
	    try {
	        // Only the exception matters: the returned PackageInfo is discarded, and
	        // NameNotFoundException means the package is absent.
	        packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
	    } catch (final PackageManager.NameNotFoundException e) {
	        return false;
	    }
	    return true;
	} 

    @Override
	public void onAttachedToWindow() {
    	super.onAttachedToWindow();
		
		Window window = getWindow();
		// Requests a 32-bit RGBA surface format for the window.
		window.setFormat(PixelFormat.RGBA_8888);
	}
    
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle has to see configuration changes to keep its drawer indicator in step.
        drawerToggle.onConfigurationChanged(newConfig);
    }

	@Override
    public void onCreate(final Bundle savedInstanceState){
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.drawer_main);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Set the title
        mainTitle = title = getTitle();
        getSupportActionBar().setBackgroundDrawable(getResources().getDrawable(R.drawable.action_bar_background));
        /* DRAWER INITIATION */
        Resources res = getResources();
        // The order here defines drawer positions. DrawerItemClickListener and selectItem
        // hard-code indices into it, so reordering any of the three arrays means changing those
        // numbers too.
        this.titles = new String[] {  res.getString(R.string.memory_boost), res.getString(R.string.app_master), res.getString(R.string.game_booster), res.getString(R.string.privacy_cleaner), res.getString(R.string.file_manager), res.getString(R.string.wifi_repair), res.getString(R.string.cpu_controls), res.getString(R.string.trusted_apps), res.getString(R.string.settings) };
        this.subtitles = new String[] {  res.getString(R.string.manage_ram), res.getString(R.string.uninstall_apps), res.getString(R.string.speed_up_games), res.getString(R.string.protect_your_data), res.getString(R.string.browse_your_data), res.getString(R.string.fix_data_errors), res.getString(R.string.throttle_cpu), res.getString(R.string.liked_apps), res.getString(R.string.customize) };
        this.icons = new int[] { R.drawable.ic_boost, R.drawable.ic_app, R.drawable.ic_picks, R.drawable.ic_privacy, R.drawable.ic_file, R.drawable.ic_signal, R.drawable.ic_cpu, R.drawable.ic_action_good, R.drawable.ic_action };
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        this.drawerList = (ListView) findViewById(R.id.listview_drawer);        
    	// Set a custom shadow that overlays the main content when the drawer opens
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
        // Set the adapter for the list view
        adapter = new DrawerAdapter(this, titles, subtitles, icons);
        drawerList.setAdapter(adapter);
        // Set the list's click listener
        drawerList.setOnItemClickListener(new DrawerItemClickListener(this));
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Drawer Toggle
        drawerToggle = new MainDrawerToggle(this, this, drawerLayout, R.drawable.ic_navigation_drawer, R.string.app_name, R.string.app_name);
        // Registering the toggle as the drawer listener is what drives its onDrawerOpened and
        // onDrawerClosed title swaps.
        drawerLayout.setDrawerListener(drawerToggle);
        // With saved state, the fragment manager restores the previous fragment, so position 2 is
        // selected only on a fresh start.
        if (null == savedInstanceState) {
        	// Start on the GameBooster Fragment
            selectItem(2);
        } 
        // Called on every create; the preference flag inside decides whether anything shows.
        showInstallDialog();
    }
    
    public boolean onCreateOptionsMenu(Menu menu) {
    	// Inflate the menu; this adds items to the action bar if it is present.
    	getSupportMenuInflater().inflate(R.menu.main, menu);
    	// Grab and set the trusted apps menu item listener
    	MenuItem rec = menu.findItem(R.id.action_recommend);
    	// The listener opens position 7 and returns true, marking the click as handled.
    	rec.setOnMenuItemClickListener(new TrustedAppsMenuItemListener(this));
    	return super.onCreateOptionsMenu(menu);
    }
  
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    // Handle action buttons
	    switch (item.getItemId()) {
	    case android.R.id.home:
	    	// The home button opens or closes the drawer directly, based on its current state.
	    	if (this.drawerLayout.isDrawerOpen(drawerList)) {
	    		this.drawerLayout.closeDrawer(drawerList);
	    	} else {
	    		this.drawerLayout.openDrawer(drawerList);
	    	}
            break;
	    case R.id.action_settings:
			startActivity(new Intent().setClass(this, SettingsFragment.class));
			overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
	        break;
	    case R.id.action_support:
			// Builds a send intent prefilled with recipient, subject and body text from resources,
			// then offers a chooser of apps that can send it.
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("plain/text");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "support@apps.example" });
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Game Booster " + getResources().getString(R.string.support));
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.letter));
            startActivity(Intent.createChooser(emailIntent, getResources().getString(R.string.email_body) + "..."));
            overridePendingTransition(R.anim.push_in_right, R.anim.push_out_left);
	        break;
	    case R.id.action_recommend:
	    	this.openUrl("market://search?q=pub:ExampleApps");
	        break;
	    case R.id.action_rate:
	    	this.openUrl("market://details?id=com.exampleapps.GameBooster");
	        break;
	    case R.id.action_update:
	    	this.openUrl("market://details?id=com.exampleapps.GameBooster");
	        break;
	    default:
	      break;
	    }
	    // Every branch falls through to the superclass, whose result is returned.
	    return super.onOptionsItemSelected(item);
	}
    
    @Override
    protected void onPause() {
    	 super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    @Override
    public void onResume() {
      super.onResume();
      try{
          // Look for ad blocking entries in the hosts file
          BufferedReader reader = new BufferedReader(new InputStreamReader(
              new FileInputStream("/etc/hosts")));
          String line;
          for (;;)
          {
            line = reader.readLine();
            // readLine returns null at end of file, which ends the scan when no line matched.
            if (line == null)
              break;
            if (line.contains("admob"))
            {
              Tracker tracker = EasyTracker.getInstance(this);
              tracker.set("User has AdBlock", "Home Screen");
              tracker.send(MapBuilder.createAppView().build());
              AlertDialog.Builder builder = new AlertDialog.Builder(this);
              builder.setMessage(getResources().getString(R.string.adblock_body));
              builder.setTitle(getResources().getString(R.string.adblock_header));
              builder.setPositiveButton(getResources().getString(R.string.dismiss), new DismissDialogListener(this));
              builder.create().show();
              break;
            }

          } 

          reader.close();
          return;
        } catch (IOException e)
        {
          // A read failure is only logged, and resume carries on without the check.
          e.printStackTrace();
          return;
        }
    }

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	}
    
    @Override
    public void onStart() {
    	super.onStart();
    	// This is paired with the activityStop call in onStop; keep both or neither.
    	EasyTracker.getInstance(this).activityStart(this);
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    	EasyTracker.getInstance(this).activityStop(this);
    }
    
    @Override
	public void setTitle(CharSequence title) {
        this.title = title;
        getSupportActionBar().setTitle(this.title);
    }

}
