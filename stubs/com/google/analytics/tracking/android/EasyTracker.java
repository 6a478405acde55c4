/*
 * Stand-in for the analytics SDK's app tracker. It keeps the activities started and stopped in
 * memory and reports nothing anywhere.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EasyTracker extends Tracker {

	private static EasyTracker tracker;

	public final List<Activity> started = new ArrayList<Activity>();
	public final List<Activity> stopped = new ArrayList<Activity>();

	/** The app's one tracker. */
	public static synchronized EasyTracker getInstance(Context context) {
		if (tracker == null)
			tracker = new EasyTracker();
		return tracker;
	}

	public void activityStart(Activity activity) {
		started.add(activity);
	}

	public void activityStop(Activity activity) {
		stopped.add(activity);
	}
}
