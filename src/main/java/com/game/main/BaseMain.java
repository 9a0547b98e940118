/*
 * Base game activity: onCreate builds a root frame holding the game layer and a banner overlay,
 * sets up the subclass's pay object and the channel ad SDK, shows the banner, preloads a spot ad
 * and puts up the welfare offers. Afterwards lifecycle calls reach the pay object and the SDK.
 * SdkManager.init must run before getSdk is used, since the SDK is created there.
 */
package com.game.main;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.callevex.manager.SdkManager;
import com.zl.properties.ICall;

public abstract class BaseMain extends Activity {
    private IPay pay;

    public abstract boolean isOpen();

    public abstract IPay getPay2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // the game's own view stands in the first layout, the banner shows in the overlay above it
        root.addView(new FrameLayout(this));
        FrameLayout bannerLayout = new FrameLayout(this);
        // The overlay is the root's second child, which AdsTest reads back as the banner layer.
        root.addView(bannerLayout);
        setContentView(root);

        // The pay object comes from the subclass once; pay and exitGame dereference it, so they
        // need onCreate to have run.
        pay = getPay2();
        pay.init();
        SdkManager.getInstance().init(this);
        SdkManager.getInstance().getSdk().showBanner(bannerLayout);
        SdkManager.getInstance().getSdk().loadSpot();
        WelfareManager.getInstance().showWelfareItem(this);
        WelfareManager.getInstance().showWelfareDialog(this);
    }

    public void pay(int type, ICall call) {
        pay.action(type, call);
    }

    public void exitGame() {
        pay.exit(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        pay.onResume();
    }

    @Override
    protected void onPause() {
        pay.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        SdkManager.getInstance().getSdk().onDestory();
        super.onDestroy();
    }
}
