/*
 * Stand-in for the analytics SDK's tracker. It keeps the fields set and the hits sent in memory,
 * writes each hit to the Android log, and sends nothing.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {

	public final Map<String, String> fields = new HashMap<String, String>();
	public final List<Map<String, String>> hits = new ArrayList<Map<String, String>>();

	/** Sets a field that every later hit carries. */
	public void set(String name, String value) {
		fields.put(name, value);
	}

	/** Sends a hit: the tracker's fields with the hit's own on top. */
	public void send(Map<String, String> hit) {
		Map<String, String> sent = new HashMap<String, String>(fields);
		sent.putAll(hit);
		hits.add(sent);
		Log.i("Analytics", "hit " + sent);
	}
}
