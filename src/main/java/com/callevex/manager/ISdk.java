/*
 * BaseMain calls init before showBanner and loadSpot, and calls onDestory when the activity is
 * destroyed.
 */
package com.callevex.manager;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * A channel's ad SDK.
 */
public interface ISdk {
	void init(Activity act);

	void loadSpot();

	void showSplash(ViewGroup view);

	void showBanner(ViewGroup bannerContainer);

	void showSpot(ViewGroup bannerContainer);

	void closeBanner(ViewGroup bannerContainer);

	void onDestory();
}
