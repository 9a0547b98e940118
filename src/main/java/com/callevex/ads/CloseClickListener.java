/*
 * A tap closes the ad dialog first and only then tells the game's callback, when one is set.
 */
package com.callevex.ads;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
	private final AdDialog dialog;

	public CloseClickListener(AdDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.closeAd();
		if (dialog.callback != null) {
			dialog.callback.close();
		}
	}
}
