package com.callevex.config;

import android.content.Context;

/**
 * The app's parameters, kept in the SharedPreferences file "config".
 */
public class ConfigStore {
	public static final String PREFS = "config";

	public static String getString(Context context, String key) {
		// An absent key reads as the empty string, never null.
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
	}
}
