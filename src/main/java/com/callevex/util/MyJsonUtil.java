/*
 * JSON reads that do not throw for an absent key: each returns its default, "", false or
 * defaultValue, instead.
 */
package com.callevex.util;

import org.json.JSONObject;

public class MyJsonUtil {

	/** The value as a string, "" when absent. */
	public static String toVString(JSONObject json, String key) {
		return json.optString(key, "");
	}

	public static boolean toBoolean(JSONObject json, String key) {
		return json.optBoolean(key, false);
	}

	public static int toInt(JSONObject json, String key, int defaultValue) {
		return json.optInt(key, defaultValue);
	}
}
