/*
 * Adapter from the ISdk interface to the Xiaomi Mimo ad SDK for banner and interstitial (spot)
 * ads. The single shared instance needs init first, which stores the activity, the ad-id model and
 * an inner FrameLayout used as the banner host. Ad workers are created lazily, one per type, and
 * their listeners report every event to UMGameAgent under names such as mi_ad_spot_load. The spot
 * listener keeps isReady in step with load results. showSpot stamps lastSpotShowTime so that
 * loadSpot holds off reloading for three seconds.
 */
package com.callevex.manager;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoAdListener;
import com.callevex.entry.AdIdModel;
import com.callevex.sdk.MySDK;
import com.callevex.util.PChannel;
import com.umeng.analytics.game.UMGameAgent;
import com.xiaomi.ad.common.pojo.AdType;

public class XiaomiSdk implements ISdk {
	private static XiaomiSdk xiaomi;
	private static String TAG = "Xiaomi-my";
	private Activity mAct;
	private AdIdModel ai;
	/**
	 * Created on first use and reused until onDestory recycles and clears them.
	 */
	IAdWorker mBannerAd, mSpotAd;
	FrameLayout bannerContainer;
	/**
	 * Set true by the spot listener on load and false on dismissal or failure; banner events do
	 * not touch it.
	 */
	boolean isReady = false;
	/**
	 * Time of the latest showSpot call in milliseconds; starting at 0 lets the first loadSpot pass
	 * the delay check.
	 */
	long lastSpotShowTime=0;

	private XiaomiSdk() {

	}

	public static XiaomiSdk getInstance() {
		if (null == xiaomi)
			xiaomi = new XiaomiSdk();
		return xiaomi;
	}

	@Override
	public void init(Activity act) {
		mAct = act;
		ai = MySDK.getIdModel(PChannel.TAG_MI);
		bannerContainer = new FrameLayout(mAct);
	}

	private void initBanner(ViewGroup viewGroup) {
		try {
			if (null == mBannerAd) {
		// The banner worker is bound to the container given on first creation; later calls keep
		// that binding.
		mBannerAd = AdWorkerFactory.getAdWorker(mAct,
				viewGroup, new MimoAdListener() {
					@Override
					public void onAdPresent() {
						log("banner onAdPresent");
						showAdCount("banner", "show");
					}

					@Override
					public void onAdClick() {
						log("banner onAdClick");
						showAdCount("banner", "click");
					}

					@Override
					public void onAdDismissed() {
						log("banner onAdDismissed");
						showAdCount("banner", "close");
					}

					@Override
					public void onAdFailed(String s) {
						log("banner onAdFailed msg:" + s);
						showAdCount("banner", "fail");
					}

					@Override
					public void onAdLoaded() {
						log("banner onAdLoaded");
						showAdCount("banner", "load");
					}
				}, AdType.AD_BANNER);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void loadSpot() {
		try {
			if (null == mSpotAd) {
		mSpotAd = AdWorkerFactory.getAdWorker(mAct,
				(ViewGroup) mAct.getWindow().getDecorView(), new MimoAdListener() {
					@Override
					public void onAdPresent() {
						// 广告的View已展现出来（可以统计广告的展现）
						log("spot onAdPresent");
						showAdCount("spot", "show");
					}

					@Override
					public void onAdClick() {
						log("spot onAdClick");
						showAdCount("spot", "click");
					}

					@Override
					public void onAdDismissed() {
						log("spot onAdDismissed");
						isReady = false;
						showAdCount("spot", "close");
					}

					@Override
					public void onAdFailed(String s) {
						log("spot onAdFailed :"+s);
						isReady = false;
						showAdCount("spot", "fail");
					}

					@Override
					public void onAdLoaded() {
						isReady = true;
						log("spot onAdLoaded");
						showAdCount("spot", "load");
					}
				}, AdType.AD_INTERSTITIAL);
			}
			// Loads only when the SDK is up, nothing is already loaded, and more than 3000 ms have
			// passed since showSpot. For example, a showSpot at t=10000 followed by loadSpot at
			// t=11500 gives 1500, so no load.
			if(MimoSdk.isSdkReady() && !isReady
					&& (System.currentTimeMillis()-lastSpotShowTime)>3000
					){
				log("loadAd spot");
			mSpotAd.load(ai.getSpoid());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	void showAdCount(String type,String event){
		// Event names join type and event: type "banner" with event "click" gives
		// mi_ad_banner_click.
		UMGameAgent.onEvent(mAct, String.format("mi_ad_%s_%s", type,event));
	}

	private void log(String msg) {
		Log.d(TAG, msg);
	}

	@Override
	public void showSplash(ViewGroup view) {
		
	}

	@Override
	public void showBanner(ViewGroup bannerContainer) {
		log("showBanner bannerContainer:"+this.bannerContainer);
		showAdCount("banner","start");
		// The id model is fetched again on each call. An empty banner id stops here, after the
		// start event has already been counted.
		ai = MySDK.getIdModel(PChannel.TAG_MI);
		if("".equals(ai.getBid()))
			return;
		try{
		// The parameter shadows the field: this.bannerContainer is the inner host from init, and
		// bannerContainer is the caller's view. The inner host is emptied, then placed at the
		// bottom center of the caller's view. Any failure while attaching it is swallowed so
		// loading still runs.
		this.bannerContainer.removeAllViews();
		bannerContainer.removeAllViews();
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL;
		bannerContainer.addView(this.bannerContainer, params);
		}catch(Exception e){}
		try {
			if (null == mBannerAd)
				initBanner(this.bannerContainer);
			// The load is skipped while the SDK is not ready; nothing here retries it.
			if(MimoSdk.isSdkReady())
			mBannerAd.loadAndShow(ai.getBid());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showSpot(ViewGroup bannerContainer) {
		// Stamped first, so when mSpotAd is still null, the loadSpot below creates the worker but
		// skips its own load because under 3000 ms have passed. The else branch then requests the
		// load directly.
		lastSpotShowTime = System.currentTimeMillis();
		log("showSpot isReady:"+isReady);
		ai = MySDK.getIdModel(PChannel.TAG_MI);
		if("".equals(ai.getSpoid()))
			return;
		showAdCount("spot","start");
		try {
			if (null == mSpotAd)
				loadSpot();
			// This is the worker's own ready state, not the isReady field.
			if (mSpotAd.isReady()) {
				mSpotAd.show();
			} else {
				if (MimoSdk.isSdkReady())
					mSpotAd.load(ai.getSpoid());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void closeBanner(ViewGroup bannerContainer) {

		// Clears the caller's view, which detaches the inner host that showBanner placed there.
		bannerContainer.removeAllViews();
	}

	@Override
	public void onDestory() {
		// Each recycle has its own try, so a failure or a null worker does not skip the other.
		// Clearing both lets the next show build fresh workers.
		try{
		mBannerAd.recycle();}catch(Exception e){}
		try{
		mSpotAd.recycle();}catch(Exception e){}
		mBannerAd = null;
		mSpotAd = null;
	}

	private void removeAd(final ViewGroup view, boolean isDelay) {		
		log("removeAd splashad isDelay:"+isDelay);
		if(!isDelay)
			view.removeAllViews();
		else{
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				log("removeAd splashad");
				view.removeAllViews();
			}
		}, 5000);
		}
	}
}
