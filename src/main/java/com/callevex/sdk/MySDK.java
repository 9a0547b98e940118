package com.callevex.sdk;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.callevex.entry.AdIdModel;
import com.callevex.util.MyJsonUtil;

import org.json.JSONObject;

import java.util.Random;

public class MySDK {
	private static final MySDK sdk = new MySDK();
	private static final Random RANDOM = new Random();
	/**
	 * Null until init runs; getIdModel before then fails inside its try and yields empty ids.
	 */
	private static Context context;

	/** Keeps the application context; MyApplication hands it in at start. */
	public static void init(Context appContext) {
		context = appContext;
	}

	public static MySDK getSDK() {
		return sdk;
	}

	/** A number from 0 to n-1. */
	public static int random(int n) {
		// n must be positive; nextInt throws for zero or less.
		return RANDOM.nextInt(n);
	}

	/** The ad ids of a channel tag in the setting "ad_ids"; "" for an absent tag or key. */
	public static AdIdModel getIdModel(String tag) {
		// Starts empty, so any failure below, an absent tag included, yields "" for both ids.
		JSONObject ids = new JSONObject();
		try {
			ids = new JSONObject(Configure.getConfigParams(context, "ad_ids")).getJSONObject(tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new AdIdModel(MyJsonUtil.toVString(ids, "bid"), MyJsonUtil.toVString(ids, "spoid"));
	}

	public int get(Activity act, String key) {
		// The "mysdk" file is separate from the counters and the config; an unset key reads 0.
		return act.getSharedPreferences("mysdk", Context.MODE_PRIVATE).getInt(key, 0);
	}

	public void put(Activity act, String key, int value) {
		act.getSharedPreferences("mysdk", Context.MODE_PRIVATE).edit().putInt(key, value).apply();
	}

	public void copy(String text, Context context) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText("", text));
	}

	/** Opens the store page of a package. */
	public void toPlay(Context context, String pkg, String channel) {
		// channel is not used here.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
	}
}
