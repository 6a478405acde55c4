/*
 * Checks MainActivity's reaction when the hosts file blocks ads: it sends an analytics hit
 * carrying a "User has AdBlock" field and shows a warning dialog that its positive button closes.
 */
package com.BeldaVex.SpeedBoostLite;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.BeldaVex.GameBooster.R;
import com.google.analytics.tracking.android.EasyTracker;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Runs in a JVM of its own whose /etc/hosts holds an admob line (src/test/adblock/bin/java).
 */
@RunWith(RobolectricTestRunner.class)
public class AdBlockTest {

	@Test
	public void adBlockingHostsSendAHitAndShowADismissableWarning() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// The tracker appends every sent hit to this list in order, so the last entry is the hit
		// sent during start.
		List<Map<String, String>> hits = EasyTracker.getInstance(activity).hits;
		assertTrue(hits.get(hits.size() - 1).containsKey("User has AdBlock"));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.adblock_header), shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the work queued by the click run before the dialog is
		// checked.
		shadowOf(getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
