package com.callevex.manager;

import android.app.Activity;

/**
 * Lazy singleton; getSdk returns null until init has run.
 */
public class SdkManager {
	private static SdkManager instance;
	private ISdk sdk;

	/**
	 * The check is unsynchronized, so only the main thread should call this.
	 */
	public static SdkManager getInstance() {
		if (null == instance)
			instance = new SdkManager();
		return instance;
	}

	/** Creates and starts the channel's ad SDK. */
	public void init(Activity act) {
		// Always XiaomiSdk; the channel setting is not consulted.
		sdk = XiaomiSdk.getInstance();
		sdk.init(act);
	}

	public ISdk getSdk() {
		return sdk;
	}

	/** The tag that an entry of the setting "awards" stands for. */
	public String getTagStr(String s) {
		return s.trim();
	}
}
