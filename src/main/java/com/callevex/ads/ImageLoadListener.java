/*
 * Handles the ad image's fetch result: null reports only error, while a bitmap is stored and
 * flagged as loaded before loaded is reported, so the callback sees a ready dialog.
 */
package com.callevex.ads;

import android.graphics.Bitmap;

public class ImageLoadListener implements ImageLoader.Listener {
	private final AdDialog dialog;

	public ImageLoadListener(AdDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onLoad(Bitmap bitmap) {
		if (bitmap == null) {
			if (dialog.callback != null) {
				dialog.callback.error();
			}
			return;
		}
		dialog.bitmap = bitmap;
		dialog.hasLoaded = true;
		if (dialog.callback != null) {
			dialog.callback.loaded();
		}
	}
}
