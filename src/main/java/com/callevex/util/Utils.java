/*
 * Lookups against the running app: a style resource id by name, whether a package is installed,
 * and launching a package.
 */
package com.callevex.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class Utils {

	public static int getStyleId(Context context, String name) {
		// getIdentifier returns 0 when no style has that name.
		return context.getResources().getIdentifier(name, "style", context.getPackageName());
	}

	public static boolean isInstalled(Context context, String pkg) {
		try {
			context.getPackageManager().getPackageInfo(pkg, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/** Launches an installed app. */
	public static void RunApp(Context context, String pkg) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(pkg);
		// getLaunchIntentForPackage gives null for an absent package or one without a launcher
		// activity, and then nothing starts.
		if (intent != null) {
			context.startActivity(intent);
		}
	}
}
