/*
 * Drives MainActivity under Robolectric, checking the start screen, the nine drawer rows, the
 * options menu items, the first-start dialog, drawer toggling and analytics start and stop. Before
 * each test, start creates, starts and resumes a fresh activity through controller. The helpers
 * read the action bar title, the fragment in content_frame and the next started intent. They
 * simulate row clicks, menu items and the home button, idling the main looper so that posted work
 * runs before the assertions.
 */
package com.BeldaVex.SpeedBoostLite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.BeldaVex.GameBooster.R;
import com.BeldaVex.SpeedBoostLite.Fragments.BoostFragment;
import com.BeldaVex.SpeedBoostLite.Fragments.PicksFragment;
import com.BeldaVex.SpeedBoostLite.Fragments.SettingsFragment;
import com.actionbarsherlock.app.ActionBar;
import com.google.analytics.tracking.android.EasyTracker;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * JUnit makes a new test instance for each test, so every test gets its own controller and
	 * activity; configurationChange later goes through this same controller.
	 */
	private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
	private MainActivity activity;

	@Before
	public void start() {
		activity = controller.setup().get();
	}

	private CharSequence title() {
		return activity.getSupportActionBar().getTitle();
	}

	private Fragment shown() {
		// Returns the fragment most recently placed in content_frame, or null if none is there.
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	private Intent started() {
		// Robolectric removes the intent it returns, so each call yields the next started intent,
		// and null once none are left.
		return shadowOf(activity).getNextStartedActivity();
	}

	private void clickRow(int position) {
		// A null view is passed, and the position doubles as the row id.
		activity.drawerList.performItemClick(null, position, position);
		// Fragment transactions commit on the main looper, so idling is needed before shown() sees
		// the new screen.
		shadowOf(getMainLooper()).idle();
	}

	private void clickMenu(int id) {
		// Routes the id through the window's options panel, as a real menu tap would.
		activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0);
		shadowOf(getMainLooper()).idle();
	}

	/** Clicks home, then draws the window between looper steps until the drawer's slide settles. */
	private void clickHome() {
		activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(android.R.id.home));
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		// Fifty steps of 20 ms give one second of looper time, with a draw between steps so the
		// slide can advance and finish.
		for (int step = 0; step < 50; step++) {
			activity.getWindow().getDecorView().draw(new Canvas(bitmap));
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
		}
	}

	@Test
	public void startShowsGameBoosterAndTheNineDrawerRows() {
		assertEquals("Game Booster", title());
		assertTrue(shown() instanceof BoostFragment);
		// The checked row matches the screen shown at start.
		assertEquals(2, activity.drawerList.getCheckedItemPosition());
		// Masking with DISPLAY_HOME_AS_UP checks only that bit among the display options.
		assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		int[] titles = { R.string.memory_boost, R.string.app_master, R.string.game_booster, R.string.privacy_cleaner,
				R.string.file_manager, R.string.wifi_repair, R.string.cpu_controls, R.string.trusted_apps, R.string.settings };
		int[] subtitles = { R.string.manage_ram, R.string.uninstall_apps, R.string.speed_up_games, R.string.protect_your_data,
				R.string.browse_your_data, R.string.fix_data_errors, R.string.throttle_cpu, R.string.liked_apps, R.string.customize };
		assertEquals(9, activity.drawerList.getAdapter().getCount());
		for (int position = 0; position < 9; position++) {
			// Each row is built with no view to reuse, and its title and subtitle must match the
			// resource strings in this same order.
			View row = activity.drawerList.getAdapter().getView(position, null, activity.drawerList);
			assertEquals(activity.getString(titles[position]), ((TextView) row.findViewById(R.id.title)).getText().toString());
			assertEquals(activity.getString(subtitles[position]), ((TextView) row.findViewById(R.id.subtitle)).getText().toString());
		}
	}

	@Test
	public void installDialogShowsOnTheFirstStartOnly() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.install_text), shadowOf(dialog).getTitle());
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// A second launch leaves the latest dialog the same object, so no new dialog was shown
		// after the first start.
		Robolectric.setupActivity(MainActivity.class);
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void otherToolStartsTheInstalledAppOrOpensItsMarketPage() {
		ComponentName launcher = new ComponentName("com.exampleapps.SpeedBoostLite", "com.exampleapps.SpeedBoostLite.Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// Registers an activity that launches, under the package row 0 looks for, so that lookup
		// succeeds and row 0 starts it.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
		clickRow(0);
		assertEquals(launcher, started().getComponent());
		clickRow(3);
		// No app is registered for row 3, so it opens a market details page instead.
		assertEquals(Uri.parse("market://details?id=com.exampleapps.PrivacyCleaner"), started().getData());
	}

	@Test
	public void rowsTwoAndSevenShowTheirScreens() {
		clickRow(7);
		assertTrue(shown() instanceof PicksFragment);
		assertEquals("Trusted Apps", title());
		assertEquals(7, activity.drawerList.getCheckedItemPosition());
		clickRow(2);
		assertTrue(shown() instanceof BoostFragment);
		assertEquals("Game Booster", title());
		assertEquals(2, activity.drawerList.getCheckedItemPosition());
		// Choosing a row also closes the drawer.
		assertFalse(activity.drawerLayout.isDrawerOpen(activity.drawerList));
	}

	@Test
	public void recommendItemShowsTrustedAppsAndNoMarketPage() {
		clickMenu(R.id.action_recommend);
		assertTrue(shown() instanceof PicksFragment);
		assertEquals("Trusted Apps", title());
		// A null here means the item started no intent at all, the market page included.
		assertNull(started());
	}

	@Test
	public void settingsRowAndItemStartTheSettingsScreen() {
		clickRow(8);
		// Settings is a separate activity, reached both from row 8 and from the settings menu
		// item.
		assertEquals(SettingsFragment.class.getName(), started().getComponent().getClassName());
		clickMenu(R.id.action_settings);
		assertEquals(SettingsFragment.class.getName(), started().getComponent().getClassName());
		assertEquals("Settings", Robolectric.setupActivity(SettingsFragment.class).getTitle());
	}

	@Test
	public void supportItemOffersAMailToSupport() {
		clickMenu(R.id.action_support);
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the mail intent it offers in EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "support@apps.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Game Booster Support", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.letter), mail.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateAndUpdateItemsOpenTheMarketPage() {
		// Rate and update both lead to this same page.
		Uri page = Uri.parse("market://details?id=com.exampleapps.GameBooster");
		clickMenu(R.id.action_rate);
		assertEquals(page, started().getData());
		clickMenu(R.id.action_update);
		assertEquals(page, started().getData());
	}

	@Test
	public void homeTogglesTheDrawerWithTheMainTitleWhileOpenThenTheScreenTitleAndTheActivityHandlesTurns() {
		clickRow(7);
		clickHome();
		assertTrue(activity.drawerLayout.isDrawerOpen(activity.drawerList));
		// While the drawer is open, the bar shows the app name instead of the screen title.
		assertEquals(activity.getString(R.string.app_name), title());
		clickHome();
		assertFalse(activity.drawerLayout.isDrawerOpen(activity.drawerList));
		// Closing the drawer brings back the title set by row 7.
		assertEquals("Trusted Apps", title());
		Configuration turned = new Configuration(activity.getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(turned);
		// Robolectric recreates the activity on a configuration change unless the activity
		// declares that it handles the change, so getting the same object shows it handled the
		// rotation itself.
		assertSame(activity, controller.get());
	}

	@Test
	public void trackerSeesTheActivityStartAndStop() {
		// getInstance returns one shared tracker, which keeps the activities passed to its start
		// and stop calls.
		EasyTracker tracker = EasyTracker.getInstance(activity);
		assertTrue(tracker.started.contains(activity));
		assertFalse(tracker.stopped.contains(activity));
		// The activity is only recorded as stopped once it goes through pause and then stop.
		controller.pause().stop();
		assertTrue(tracker.stopped.contains(activity));
	}
}
