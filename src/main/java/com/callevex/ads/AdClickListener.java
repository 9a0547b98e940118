package com.callevex.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A click on the ad opens its link and closes the dialog.
 */
public class AdClickListener implements View.OnClickListener {
	private final AdDialog dialog;

	public AdClickListener(AdDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dialog.adItem.getLink())));
		// Reported before closeAd, so the game hears click and not close.
		if (dialog.callback != null) {
			dialog.callback.click();
		}
		dialog.closeAd();
	}
}
