/*
 * Stand-in for the analytics SDK's hit builder, under the shrunk name the app calls: it builds
 * the map of a hit's own fields, which a tracker sends.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class au {

	private final Map<String, String> hit = new HashMap<String, String>();

	/** Starts a hit. */
	public static au b() {
		return new au();
	}

	/** Builds the hit. */
	public Map<String, String> a() {
		return new HashMap<String, String>(hit);
	}
}
