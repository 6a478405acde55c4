/*
 * Stand-in for the analytics SDK's hit builder: it builds the map of a hit's own fields, which a
 * tracker sends.
 */
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

	private final Map<String, String> hit = new HashMap<String, String>();

	/** Starts an app view hit. */
	public static MapBuilder createAppView() {
		return new MapBuilder();
	}

	/** Builds the hit. */
	public Map<String, String> build() {
		return new HashMap<String, String>(hit);
	}
}
