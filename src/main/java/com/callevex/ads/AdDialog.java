/*
 * Full-screen image ad dialog. loadAd picks a random spot ad from the configured list, raises a
 * per-link display count, and passes image fetching to ImageLoader with an ImageLoadListener bound
 * to this dialog. onCreate builds the views in code: a centered container holding the ad image, a
 * close button at top right and a logo at bottom right. It reads the bitmap field at that moment.
 * Clicks on the image and the close button go to AdClickListener and CloseClickListener, each
 * given this dialog.
 */
package com.callevex.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.callevex.entry.AdItem;
import com.callevex.sdk.Configure;
import com.callevex.sdk.MySDK;
import com.callevex.util.CountPrefs;
import com.callevex.util.Logger;
import com.callevex.util.Utils;

import java.util.List;

public class AdDialog extends Dialog {
	private ViewGroup adContainer;
	AdItem adItem;
	Activity activity;
	ImageView closeButton;
	ImageView adImage;
	Bitmap bitmap;
	boolean hasLoaded = false;
	AdCallback callback = null;

	public AdDialog(Activity context) {
		// The theme is looked up at runtime by the style name "dialog_splash" through
		// Utils.getStyleId, not through a compile-time resource id.
		super(context, Utils.getStyleId(context, "dialog_splash"));
		activity = context;
	}

	/**
	 * 隐藏窗口标题
	 */
	private void hideTitle() {
		// Android rejects window feature requests made after content is added, which is why
		// onCreate calls this before addContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public void showAd() {
		show();
	}

	public void loadAd(Context context, AdCallback callback) {
		this.callback = callback;
		List<AdItem> adItems = Configure.getSpotAds_simage(activity);
		Logger.log("", "=======================ssmy2======loadAD============"
				+ adItems.size());
		// With no spot ads configured, the caller gets error() and no image is fetched; closeAd
		// then does nothing unless the dialog is already showing.
		if (adItems.size() < 1) {
			if (this.callback != null) {
				this.callback.error();
			}
			closeAd();
			return;
		}

		// The count for the chosen link is raised before the image is fetched, so it counts
		// selections, not successful loads: a link at 4 becomes 5 even if its image later fails.
		adItem = adItems.get(MySDK.random(adItems.size()));
		String link = adItem.getLink();
		int show = CountPrefs.getCount(activity, link);
		CountPrefs.setCount(activity, link, show + 1);

		new ImageLoader()
				.load(getContext(), adItem.getImageUrl(), new ImageLoadListener(this));

	}

	public void closeAd() {
		Logger.log("", "=======================ssmy2======closeAd============");
		// Checking isShowing lets loadAd and other callers invoke this whether or not the dialog
		// was ever shown.
		if (isShowing()) {
			dismiss();
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideTitle();
		DisplayMetrics dm = new DisplayMetrics();
		// Screen metrics come from the activity's display and are used only to scale the close
		// icon.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

		FrameLayout mainLayout = new FrameLayout(getContext());
		ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);

		addContentView(mainLayout, contentParams);
		adContainer = new FrameLayout(getContext());
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		mainLayout.addView(adContainer, params);
		adImage = new ImageView(activity);
		adImage.setAdjustViewBounds(true);
		adImage.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		adImage.setBackgroundColor(Color.BLUE);
		adContainer.addView(adImage);
		// Takes whatever the bitmap field holds when onCreate first runs; a null leaves the image
		// view empty.
		adImage.setImageBitmap(bitmap);
		adImage.setOnClickListener(new AdClickListener(this));

		closeButton = new ImageView(activity);

		params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.TOP | Gravity.RIGHT;
		adContainer.addView(closeButton, params);
		closeButton.setOnClickListener(new CloseClickListener(this));
		Bitmap closeBitmap = BitmapFactory.decodeResource(
				activity.getResources(),
				activity.getResources().getIdentifier("gdt_bnclose", "drawable",
						activity.getPackageName()));
		// If the drawable is not found, decodeResource returns null and the close button is left
		// without an image.
		if (closeBitmap != null) {
			// The icon is scaled in proportion to screen width against a 350 px reference: on a
			// 1080 px wide screen the scale is about 3.09, so a 20 px icon becomes about 62 px.
			float scale = dm.widthPixels / 350f;
			Matrix matrix = new Matrix();
			matrix.postScale(scale, scale);
			Bitmap scaledClose = Bitmap.createBitmap(closeBitmap, 0, 0,
					closeBitmap.getWidth(), closeBitmap.getHeight(), matrix, true);
			closeButton.setImageBitmap(scaledClose);
		}
		
		ImageView logoImage = new ImageView(activity);
		logoImage.setImageResource(activity.getResources().getIdentifier("gdt_logo", "drawable",activity.getPackageName()));
		params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
		adContainer.addView(logoImage, params);
		
		// Touches outside the ad do not dismiss it.
		setCanceledOnTouchOutside(false);

	}
}
