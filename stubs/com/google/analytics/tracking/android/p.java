/*
 * Stand-in for the analytics SDK's app tracker, under the shrunk name the app calls. It keeps the
 * activities started and stopped in memory and reports nothing anywhere.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class p extends bf {

	private static p tracker;

	public final List<Activity> started = new ArrayList<Activity>();
	public final List<Activity> stopped = new ArrayList<Activity>();

	/** The app's one tracker. */
	public static synchronized p a(Context context) {
		if (tracker == null)
			tracker = new p();
		return tracker;
	}

	public void a(Activity activity) {
		started.add(activity);
	}

	public void b(Activity activity) {
		stopped.add(activity);
	}
}
