/*
 * Integer counters by key in the SharedPreferences file "count": an unset key reads 0, and
 * setCount saves with apply, so the disk write happens later.
 */
package com.callevex.util;

import android.content.Context;

/**
 * Counters kept in SharedPreferences.
 */
public class CountPrefs {

	public static int getCount(Context context, String key) {
		return context.getSharedPreferences("count", Context.MODE_PRIVATE).getInt(key, 0);
	}

	public static void setCount(Context context, String key, int count) {
		context.getSharedPreferences("count", Context.MODE_PRIVATE).edit().putInt(key, count).apply();
	}
}
